/*
 * Produces the DefaultHandoffConnectionTokenProvider by gathering five dependencies and handing
 * them to HandoffClientModule: the RPC client, the reader AIDL server, a logger factory, a health
 * logger and a context. The providers are stored at construction and resolved only when get runs,
 * so creating this factory does no work. Caching is left to the caller: the handoff component
 * wraps this factory in DoubleCheck, so get runs at most once per component.
 */
package com.stripe.stripeterminal.appsondevices.dagger;

import android.content.Context;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.loggingmodels.ComponentHealthLogger;
import com.stripe.stripeterminal.appsondevices.DefaultHandoffConnectionTokenProvider;
import com.stripe.stripeterminal.appsondevices.HandoffRpcClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HandoffClientModule_ProvideHandoffConnectionTokenProvider$terminalsdk_handoffclientFactory implements Factory<DefaultHandoffConnectionTokenProvider> {
  private final HandoffClientModule module;

  // Held as Providers rather than values, so each dependency is created lazily. Each provider's
  // own scoping decides whether a fresh or a shared instance arrives.
  private final Provider<HandoffRpcClient> handoffRpcClientProvider;

  private final Provider<AidlServers.Reader> readerAidlServerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private final Provider<ComponentHealthLogger> componentHealthLoggerProvider;

  private final Provider<Context> contextProvider;

  public HandoffClientModule_ProvideHandoffConnectionTokenProvider$terminalsdk_handoffclientFactory(
      HandoffClientModule module, Provider<HandoffRpcClient> handoffRpcClientProvider,
      Provider<AidlServers.Reader> readerAidlServerProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<ComponentHealthLogger> componentHealthLoggerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.handoffRpcClientProvider = handoffRpcClientProvider;
    this.readerAidlServerProvider = readerAidlServerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.componentHealthLoggerProvider = componentHealthLoggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultHandoffConnectionTokenProvider get() {
    // Resolves every provider in parameter order before the module call. If any of them throws,
    // the exception propagates and the module method is never reached.
    return provideHandoffConnectionTokenProvider$terminalsdk_handoffclient(module, handoffRpcClientProvider.get(), readerAidlServerProvider.get(), loggerFactoryProvider.get(), componentHealthLoggerProvider.get(), contextProvider.get());
  }

  public static HandoffClientModule_ProvideHandoffConnectionTokenProvider$terminalsdk_handoffclientFactory create(
      HandoffClientModule module, Provider<HandoffRpcClient> handoffRpcClientProvider,
      Provider<AidlServers.Reader> readerAidlServerProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<ComponentHealthLogger> componentHealthLoggerProvider,
      Provider<Context> contextProvider) {
    // Equivalent to the constructor; the handoff component uses this form when wiring its
    // providers.
    return new HandoffClientModule_ProvideHandoffConnectionTokenProvider$terminalsdk_handoffclientFactory(module, handoffRpcClientProvider, readerAidlServerProvider, loggerFactoryProvider, componentHealthLoggerProvider, contextProvider);
  }

  public static DefaultHandoffConnectionTokenProvider provideHandoffConnectionTokenProvider$terminalsdk_handoffclient(
      HandoffClientModule instance, HandoffRpcClient handoffRpcClient,
      AidlServers.Reader readerAidlServer, LoggerFactory loggerFactory,
      ComponentHealthLogger componentHealthLogger, Context context) {
    // If the module returns null, NullPointerException is thrown instead of a null token provider
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideHandoffConnectionTokenProvider$terminalsdk_handoffclient(handoffRpcClient, readerAidlServer, loggerFactory, componentHealthLogger, context));
  }
}
