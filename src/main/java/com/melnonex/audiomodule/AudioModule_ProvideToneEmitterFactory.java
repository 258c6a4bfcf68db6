/*
 * Dagger factory that produces the tone emitter. It pulls a tone factory and a logger factory from
 * their providers and passes them to the module's provideToneEmitter. The static create and
 * provideToneEmitter methods let generated components build this factory, or call the module
 * directly without holding a factory instance.
 */
package com.melnonex.audiomodule;

import com.s.ek.ToneFactory;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioModule_ProvideToneEmitterFactory implements Factory<EmvAudioToneEmitter> {
  private final AudioModule module;

  private final Provider<ToneFactory> toneFactoryProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public AudioModule_ProvideToneEmitterFactory(AudioModule module, Provider<ToneFactory> toneFactoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.toneFactoryProvider = toneFactoryProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public EmvAudioToneEmitter get() {
    return provideToneEmitter();
  }

  public EmvAudioToneEmitter provideToneEmitter() {
    // Each call asks both providers again and nothing is cached here, so any reuse of the emitter
    // is left to whatever wraps this factory.
    return provideToneEmitter(module, toneFactoryProvider.get(), loggerFactoryProvider.get());
  }

  public static AudioModule_ProvideToneEmitterFactory create(AudioModule module,
      Provider<ToneFactory> toneFactoryProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new AudioModule_ProvideToneEmitterFactory(module, toneFactoryProvider, loggerFactoryProvider);
  }

  public static EmvAudioToneEmitter provideToneEmitter(AudioModule instance,
      ToneFactory toneFactory, LoggerFactory loggerFactory) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideToneEmitter(toneFactory, loggerFactory));
  }
}
