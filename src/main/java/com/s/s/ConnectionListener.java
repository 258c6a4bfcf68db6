/*
 * Callback run when enableWithCallback's connector reports an established connection.
 */
package com.s.s;

public interface ConnectionListener {

    void onConnected();
}
