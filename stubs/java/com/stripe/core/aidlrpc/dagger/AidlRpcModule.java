// Stand-in for the terminal SDK's AIDL module: the reader app's package (system property
// "reader.app.package", or "<manufacturer>.reader" by default) and its server.
package com.stripe.core.aidlrpc.dagger;

import com.stripe.core.aidlrpc.AidlServers;
import com.stripe.core.aidlrpc.AppPackageName;
import com.stripe.core.device.HardwareManufacturer;

@dagger.Module
public final class AidlRpcModule {
  public static final AidlRpcModule INSTANCE = new AidlRpcModule();

  private AidlRpcModule() {
  }

  public AppPackageName.Reader provideReaderAppPackageName$core_modules_aidlrpc(HardwareManufacturer manufacturer) {
    return new AppPackageName.Reader(System.getProperty("reader.app.package", manufacturer.getName() + ".reader"));
  }

  public AidlServers.Reader provideReaderAidlServer$core_modules_aidlrpc(AppPackageName.Reader readerPackageName) {
    return new AidlServers.Reader(readerPackageName);
  }
}
