package com.sdk.device;

import com.sdk.listener.ResponseListener;

/** The reader device the flow runs on. */
public interface DeviceInfo {
    void addListener(ResponseListener listener);

    /** Lets go of what the flow holds on the device (its listeners). */
    void release();
}
