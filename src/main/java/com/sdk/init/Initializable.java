/*
 * Types that are set up through a single init call.
 */
package com.sdk.init;

public interface Initializable {
    void init();
}
