package com.melnonex.audio;

import android.media.AudioManager;

import com.s.ek.ToneFactory;

/** The tone factory of the audio module, over the platform's AudioManager. */
public final class ToneFactoryImpl implements ToneFactory {
    private final AudioManager audioManager;

    public ToneFactoryImpl(AudioManager audioManager) {
        this.audioManager = audioManager;
    }
}
