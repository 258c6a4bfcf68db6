/*
 * Dagger factory that builds an AidlServers.Reader from an AppPackageName.Reader. Each get()
 * resolves the package name afresh from its provider and hands it to the static provide method.
 * That method calls AidlRpcModule.INSTANCE and rejects a null result via
 * Preconditions.checkNotNullFromProvides.
 */
package com.stripe.core.aidlrpc.dagger;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.core.aidlrpc.AppPackageName;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory implements Factory<AidlServers.Reader> {
  private final Provider<AppPackageName.Reader> readerPackageNameProvider;

  public AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory(
      Provider<AppPackageName.Reader> readerPackageNameProvider) {
    this.readerPackageNameProvider = readerPackageNameProvider;
  }

  @Override
  public AidlServers.Reader get() {
    // Nothing is cached here, so any reuse of the result depends on how the provider and the
    // module behave.
    return provideReaderAidlServer$core_modules_aidlrpc(readerPackageNameProvider.get());
  }

  public static AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory create(
      Provider<AppPackageName.Reader> readerPackageNameProvider) {
    return new AidlRpcModule_ProvideReaderAidlServer$core_modules_aidlrpcFactory(readerPackageNameProvider);
  }

  public static AidlServers.Reader provideReaderAidlServer$core_modules_aidlrpc(
      AppPackageName.Reader readerPackageName) {
    return Preconditions.checkNotNullFromProvides(AidlRpcModule.INSTANCE.provideReaderAidlServer$core_modules_aidlrpc(readerPackageName));
  }
}
