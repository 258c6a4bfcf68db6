/*
 * Dagger factory that produces the simulated request Handler from a Context provider and an
 * installation-UUID provider. create, provide and provideHandler all go through the static
 * dispatch. dispatch tests an arithmetic expression of its integer arguments, then either builds a
 * new factory from two Providers or calls SimulatedCotsServiceModule.dispatch with the module
 * instance and the two values. The same args slots therefore hold Providers for create but plain
 * values for provide and provideHandler. get delegates to provide, and the static dispatchState
 * and stateCounter are rewritten on every path.
 */
package com.stripe.cots.simulator;

import android.content.Context;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData$accessories;
import com.shared.seed.SeedSource;
import com.stripe.cots.aidlservice.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory implements Factory<Handler> {

  /**
   * These bookkeeping counters are shared by all instances, and each update stores a value reduced
   * modulo 128.
   */
  private static int dispatchState = 1;
  private static int stateCounter;
  /**
   * Both providers are queried again on every provide call; this class keeps none of their values.
   */
  private final Provider<Context> contextProvider;
  private final Provider<String> stringProvider;

  /**
   * Shared entry point; the arguments decide whether a handler or a new factory is produced.
   */
  public static Object dispatch(int noise1, int key, int noise2, int noise3, int noise4, Object[] args, int keyPair) {
    int notKey = ~key;
    int notNoise4 = ~noise4;
    int bothSet = ~(notKey | notNoise4);
    int neitherSet = ~(keyPair | noise4);
    int agreeMask = bothSet | neitherSet;
    int notKeyPair = ~keyPair;
    int pairMask = bothSet | ~(notKeyPair | key) | neitherSet;
    int extremeMask = ~(noise4 | (keyPair | key)) | ~(notKey | notKeyPair | notNoise4);
    int linear = keyPair + key + noise2 + 1322235619 * noise3 + 440487356 * noise1;
    int square = linear * linear;
    int hash = keyPair * 157034417 + 1376579869 + key * 157036385 + agreeMask * -1968 + pairMask * 984 + extremeMask * 984 + noise2 * 157035401
        + noise3 * -982187909 + noise1 * -1869533796 + square * -899022848;
    // Only the integer arguments decide the branch. A result other than 1 builds a Handler from
    // args {Context, String}; a result of 1 builds a factory from args {Provider, Provider}.
    if (-1102165783 * keyPair - 2100690944 + -281430247 * key + -820735536 * agreeMask + pairMask * 410367768 + 410367768 * extremeMask
        + -691798016 * noise2 + -942931968 * noise3 + -1410334720 * noise1 + 1251606528 * square + hash * hash * -511311872 != 1) {
      Object[] moduleArgs = new Object[3];
      Context context = (Context) args[0];
      String installationUuid = (String) args[1];
      int state = stateCounter;
      // (s ^ 4) + ((s & 4) << 1) is s + 4, so next is stateCounter + 3.
      int next = (state ^ 4) + ((state & 4) << 1) - 1;
      dispatchState = next % 128;
      // The layout {module, Context, UUID} matches what the module's request-handler path reads.
      moduleArgs[0] = SimulatedCotsServiceModule.INSTANCE;
      moduleArgs[1] = context;
      moduleArgs[2] = installationUuid;
      int noise = SeedSource.nextUid();
      // As with any non-nullable @Provides result, checkNotNullFromProvides throws
      // NullPointerException if the module returns null.
      Handler handler = Preconditions.checkNotNullFromProvides((Handler) SimulatedCotsServiceModule.dispatch(1345162285,
          SeedSource.nextUid(), SeedSource.nextUid(), -1345162284, SeedSource.nextUid(), moduleArgs, noise));
      int afterState = stateCounter;
      // (s ^ 3) + ((s & 3) << 1) again equals s + 3.
      int afterNext = (afterState & ~3 | ~afterState & 3) + ((afterState & 3) << 1);
      dispatchState = afterNext % 128;
      return handler;
    }
    Provider contextProvider = (Provider) args[0];
    Provider uuidProvider = (Provider) args[1];
    SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory factory = new SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory(contextProvider,
        uuidProvider);
    int state = dispatchState;
    int common = state & 0x65;
    // union is state | 0x65, and common lies inside it, so 2 * union - (union ^ common) is state +
    // 101. For example, dispatchState 1 gives 102.
    int union = -(-(state ^ 0x65 | common));
    int sum = ((common | union) << 1) - (union ^ common);
    stateCounter = sum % 128;
    return factory;
  }

  @Override
  public Handler get() {
    // dispatchState + 109, kept modulo 128.
    int next = dispatchState + 109;
    stateCounter = next % 128;
    Handler provided = provide();
    int state = dispatchState;
    // (s & 0x43) + (s | 0x43) equals s + 67.
    int sum = (state & 0x43) + (state | 0x43);
    stateCounter = sum % 128;
    return provided;
  }

  public SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory(Provider<Context> contextProvider, Provider<String> uuidProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = uuidProvider;
  }

  public Handler provide() {
    int next = dispatchState + 47;
    stateCounter = next % 128;
    // The order {Context, UUID} is what dispatch casts back on its handler branch.
    Object[] object = {contextProvider.get(), stringProvider.get()};
    int noise4 = ProcessingData$accessories.Billing();
    int noise2 = ProcessingData$accessories.Billing();
    int noise3 = ProcessingData$accessories.Billing();
    // provideHandler uses the same constant pair 704081220 / -704081220, while create uses a
    // different pair.
    Handler handler = (Handler) dispatch(ProcessingData$accessories.Billing(), 704081220, noise2, noise3, noise4, object, -704081220);
    int state = stateCounter;
    // Equals stateCounter + 117 before the modulo.
    int sum = (state & 0x76) + (state | 0x76) - 1;
    dispatchState = sum % 128;
    if (sum % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return handler;
  }

  /**
   * Static route to a handler that needs no factory instance; the caller supplies the values
   * directly.
   */
  public static Handler provideHandler(Context context, String installationUuid) {
    Object[] object = new Object[] {context, installationUuid};
    int noise4 = ProcessingData$accessories.Billing();
    int noise2 = ProcessingData$accessories.Billing();
    int noise3 = ProcessingData$accessories.Billing();
    return (Handler) dispatch(ProcessingData$accessories.Billing(), 704081220, noise2, noise3, noise4, object, -704081220);
  }

  public static SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory create(Provider<Context> contextProvider, Provider<String> uuidProvider) {
    // The providers go in as plain objects, and dispatch casts them back to Provider.
    Object[] object = new Object[] {contextProvider, uuidProvider};
    int noise4 = ProcessingData$accessories.Billing();
    int noise2 = ProcessingData$accessories.Billing();
    int noise3 = ProcessingData$accessories.Billing();
    return (SimulatedCotsServiceModule_ProvideCotsServiceRequestHandlerFactory) dispatch(ProcessingData$accessories.Billing(),
        1535601658, noise2, noise3, noise4, object, -1535601657);
  }
}
