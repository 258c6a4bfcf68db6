package com.s.ek;

import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.SimpleLogger;
import com.stripe.loggingmodels.ApplicationTrace;
import com.stripe.loggingmodels.ApplicationTraceResult;

/** The EMV tone emitter that the audio module provides: it plays the tones that its factory makes. */
public final class ToneEmitter implements EmvAudioToneEmitter {
    private final ToneFactory toneFactory;
    private final SimpleLogger<ApplicationTrace, ApplicationTraceResult> logger;

    public ToneEmitter(ToneFactory toneFactory, SimpleLogger<ApplicationTrace, ApplicationTraceResult> logger) {
        this.toneFactory = toneFactory;
        this.logger = logger;
    }
}
