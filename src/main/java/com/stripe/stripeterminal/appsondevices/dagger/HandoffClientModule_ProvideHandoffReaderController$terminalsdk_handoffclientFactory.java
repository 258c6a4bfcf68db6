/*
 * Produces a HandoffReaderController by resolving seven dependencies and passing them to
 * HandoffClientModule. Six are turned into instances when get runs. The HandoffRpcCallbackListener
 * provider is forwarded untouched, so the module receives a source of callback listeners rather
 * than one listener. The static provide method lets callers that already hold the instances skip
 * the factory object. The handoff component does exactly that in getHandoffReaderController,
 * supplying its cached RPC client, status manager and reader server.
 */
package com.stripe.stripeterminal.appsondevices.dagger;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.crpcclient.CrpcRequestContextProvider;
import com.stripe.jvmcore.terminal.requestfactories.JackRabbitApiRequestFactory;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.stripeterminal.appsondevices.HandoffReaderController;
import com.stripe.stripeterminal.appsondevices.HandoffRpcCallbackListener;
import com.stripe.stripeterminal.appsondevices.HandoffRpcClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HandoffClientModule_ProvideHandoffReaderController$terminalsdk_handoffclientFactory implements Factory<HandoffReaderController> {
  private final HandoffClientModule module;

  // Every dependency is kept as a Provider and resolved only in get, so constructing the factory
  // triggers nothing.
  private final Provider<HandoffRpcClient> handoffRpcClientProvider;

  private final Provider<JackRabbitApiRequestFactory> jackRabbitApiRequestFactoryProvider;

  // Holds the CrpcRequestContextProvider binding, which the module method receives as the remote
  // reader request context.
  private final Provider<CrpcRequestContextProvider> remoteReaderRequestContextProvider;

  // Kept as a Provider because the module method takes the Provider itself. Whether each get
  // yields a new listener depends on how it is bound; in the handoff component it is unwrapped, so
  // every get asks the module again.
  private final Provider<HandoffRpcCallbackListener> callbackListenerFactoryProvider;

  private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

  private final Provider<AidlServers.Reader> readerAidlServerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public HandoffClientModule_ProvideHandoffReaderController$terminalsdk_handoffclientFactory(
      HandoffClientModule module, Provider<HandoffRpcClient> handoffRpcClientProvider,
      Provider<JackRabbitApiRequestFactory> jackRabbitApiRequestFactoryProvider,
      Provider<CrpcRequestContextProvider> remoteReaderRequestContextProvider,
      Provider<HandoffRpcCallbackListener> callbackListenerFactoryProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider,
      Provider<AidlServers.Reader> readerAidlServerProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    this.module = module;
    this.handoffRpcClientProvider = handoffRpcClientProvider;
    this.jackRabbitApiRequestFactoryProvider = jackRabbitApiRequestFactoryProvider;
    this.remoteReaderRequestContextProvider = remoteReaderRequestContextProvider;
    this.callbackListenerFactoryProvider = callbackListenerFactoryProvider;
    this.terminalStatusManagerProvider = terminalStatusManagerProvider;
    this.readerAidlServerProvider = readerAidlServerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public HandoffReaderController get() {
    // Resolves the providers in parameter order before the module call, except the callback
    // listener provider, which is passed as is. No instance is cached here, so each get builds a
    // controller unless a caching provider wraps this factory.
    return provideHandoffReaderController$terminalsdk_handoffclient(module, handoffRpcClientProvider.get(), jackRabbitApiRequestFactoryProvider.get(), remoteReaderRequestContextProvider.get(), callbackListenerFactoryProvider, terminalStatusManagerProvider.get(), readerAidlServerProvider.get(), loggerFactoryProvider.get());
  }

  public static HandoffClientModule_ProvideHandoffReaderController$terminalsdk_handoffclientFactory create(
      HandoffClientModule module, Provider<HandoffRpcClient> handoffRpcClientProvider,
      Provider<JackRabbitApiRequestFactory> jackRabbitApiRequestFactoryProvider,
      Provider<CrpcRequestContextProvider> remoteReaderRequestContextProvider,
      Provider<HandoffRpcCallbackListener> callbackListenerFactoryProvider,
      Provider<TerminalStatusManager> terminalStatusManagerProvider,
      Provider<AidlServers.Reader> readerAidlServerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new HandoffClientModule_ProvideHandoffReaderController$terminalsdk_handoffclientFactory(module, handoffRpcClientProvider, jackRabbitApiRequestFactoryProvider, remoteReaderRequestContextProvider, callbackListenerFactoryProvider, terminalStatusManagerProvider, readerAidlServerProvider, loggerFactoryProvider);
  }

  // The callback listener parameter is a javax.inject Provider. The handoff component passes its
  // own dagger.internal Provider field here, which it can do because the Dagger type is usable
  // wherever the javax.inject type is expected.
  public static HandoffReaderController provideHandoffReaderController$terminalsdk_handoffclient(
      HandoffClientModule instance, HandoffRpcClient handoffRpcClient,
      JackRabbitApiRequestFactory jackRabbitApiRequestFactory,
      CrpcRequestContextProvider remoteReaderRequestContext,
      Provider<HandoffRpcCallbackListener> callbackListenerFactory,
      TerminalStatusManager terminalStatusManager, AidlServers.Reader readerAidlServer,
      LoggerFactory loggerFactory) {
    // If the module returns null, NullPointerException is thrown, so no caller receives a null
    // controller.
    return Preconditions.checkNotNullFromProvides(instance.provideHandoffReaderController$terminalsdk_handoffclient(handoffRpcClient, jackRabbitApiRequestFactory, remoteReaderRequestContext, callbackListenerFactory, terminalStatusManager, readerAidlServer, loggerFactory));
  }
}
