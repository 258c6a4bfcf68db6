/*
 * Dagger factory that yields a ToneFactory by taking an AudioManager from its provider and handing
 * it to the module's provideToneFactory.
 */
package com.melnonex.audiomodule;

import android.media.AudioManager;

import com.s.ek.ToneFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioModule_ProvideToneFactoryFactory implements Factory<ToneFactory> {
  private final AudioModule module;

  private final Provider<AudioManager> managerProvider;

  public AudioModule_ProvideToneFactoryFactory(AudioModule module, Provider<AudioManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ToneFactory get() {
    return provideToneFactory();
  }

  public ToneFactory provideToneFactory() {
    // The AudioManager is fetched again on every get, and no result is cached here.
    return provideToneFactory(module, managerProvider.get());
  }

  public static AudioModule_ProvideToneFactoryFactory create(AudioModule module, Provider<AudioManager> managerProvider) {
    return new AudioModule_ProvideToneFactoryFactory(module, managerProvider);
  }

  public static ToneFactory provideToneFactory(AudioModule instance, AudioManager manager) {
    // A null tone factory from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideToneFactory(manager));
  }
}
