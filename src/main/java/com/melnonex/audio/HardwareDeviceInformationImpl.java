package com.melnonex.audio;

import android.app.Application;

/** The device information of the audio module, read through the application. */
public final class HardwareDeviceInformationImpl implements HardwareDeviceInformation {
    private final Application application;

    public HardwareDeviceInformationImpl(Application application) {
        this.application = application;
    }
}
