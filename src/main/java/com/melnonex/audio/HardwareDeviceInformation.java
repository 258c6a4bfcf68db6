package com.melnonex.audio;

/** What the audio module knows of the device it plays on. */
public interface HardwareDeviceInformation {
}
