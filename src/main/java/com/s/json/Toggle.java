/*
 * A single-method contract for switching an implementation on or off.
 */
package com.s.json;

public interface Toggle {
    void setEnabled(boolean enabled);
}
