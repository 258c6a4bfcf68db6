package com.s.platform;

/** A platform that PlatformRegistry initialises when it is registered. */
public interface Platform {
    void init();
}
