package com.s.ek;

/** Makes the tones of a card read (com.melnonex.audio.ToneFactoryImpl, over the AudioManager). */
public interface ToneFactory {
}
