/*
 * Dagger module that builds the audio tone objects. The tone factory wraps the platform
 * AudioManager, and the tone emitter is built from that factory plus a logger, so the emitter
 * depends on the factory binding. Dagger may cache or rebuild the Reusable bindings, while the
 * emitter is kept once per component.
 */
package com.melnonex.audiomodule;

import android.app.Application;
import android.media.AudioManager;

import com.melnonex.audio.HardwareDeviceInformation;
import com.melnonex.audio.HardwareDeviceInformationImpl;
import com.s.ek.ToneEmitter;
import com.s.ek.ToneFactory;
import com.melnonex.audio.ToneFactoryImpl;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import javax.inject.Singleton;

import kotlin.jvm.internal.Reflection;

@Module
public final class AudioModule {
    @Provides
    @Reusable
    public final ToneFactory provideToneFactory(AudioManager audioManager) {
        return new ToneFactoryImpl(audioManager);
    }

    @Provides
    @Reusable
    public final HardwareDeviceInformation provideHardwareDeviceInformation(
        Application application
    ) {
        return new HardwareDeviceInformationImpl(application);
    }

    @Provides
    @Singleton
    public final EmvAudioToneEmitter provideToneEmitter(
        ToneFactory toneFactory,
        LoggerFactory loggerFactory
    ) {
        // The logger is made for ToneEmitter's Kotlin class, not for this module.
        return new ToneEmitter(toneFactory,
            loggerFactory.create(Reflection.getOrCreateKotlinClass(ToneEmitter.class)));
    }
}
