/*
 * Dagger factory building a BbposOtaListener from a ReaderUpdateListener, a LoggerFactory and a
 * Boolean flag provider. Each get() resolves the listener and logger factory at once but forwards
 * the flag's provider itself. The static provide method passes all three to
 * BbposUpdateModule.INSTANCE and rejects a null result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposOtaListener;
import com.stripe.core.hardware.updates.ReaderUpdateListener;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BbposUpdateModule_ProvideBbposOtaListenerFactory implements Factory<BbposOtaListener> {
  private final Provider<ReaderUpdateListener> listenerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * Kept as a Provider and never resolved in this class, so reading the flag's value is left to
   * the code that receives it.
   */
  private final Provider<Boolean> debugLogsShouldBeSentToSplunkProvider;

  public BbposUpdateModule_ProvideBbposOtaListenerFactory(
      Provider<ReaderUpdateListener> listenerProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    this.listenerProvider = listenerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.debugLogsShouldBeSentToSplunkProvider = debugLogsShouldBeSentToSplunkProvider;
  }

  @Override
  public BbposOtaListener get() {
    // The listener and logger factory are fetched on every call, so each listener built gets
    // whatever instances those providers hand out at that moment.
    return provideBbposOtaListener(listenerProvider.get(), loggerFactoryProvider.get(), debugLogsShouldBeSentToSplunkProvider);
  }

  public static BbposUpdateModule_ProvideBbposOtaListenerFactory create(
      Provider<ReaderUpdateListener> listenerProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    return new BbposUpdateModule_ProvideBbposOtaListenerFactory(listenerProvider, loggerFactoryProvider, debugLogsShouldBeSentToSplunkProvider);
  }

  public static BbposOtaListener provideBbposOtaListener(ReaderUpdateListener listener,
      LoggerFactory loggerFactory, Provider<Boolean> debugLogsShouldBeSentToSplunk) {
    return Preconditions.checkNotNullFromProvides(BbposUpdateModule.INSTANCE.provideBbposOtaListener(listener, loggerFactory, debugLogsShouldBeSentToSplunk));
  }
}
