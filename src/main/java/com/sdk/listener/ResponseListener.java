package com.sdk.listener;

/** Told when the cardholder has responded on the device. */
public interface ResponseListener {
    void onResponse();
}
