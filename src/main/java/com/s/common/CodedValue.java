/*
 * Mutable pair of an arbitrary value and an integer code.
 */
package com.s.common;

public class CodedValue {
    public Object value;
    public int code;
    public CodedValue(Object value, int code) {
        this.value = value;
        this.code = code;
    }
}
