package com.stripe.hardware.audio

/**
 * Plays the EMV tones of a card read; the audio module provides the implementation.
 */
interface EmvAudioToneEmitter
