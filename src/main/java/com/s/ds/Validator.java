/*
 * A yes-or-no check on one value of the given type.
 */
package com.s.ds;

public interface Validator<DataToValidate> {
    boolean validate(DataToValidate data);
}
