/*
 * Dagger module that supplies a per-installation UUID string and a
 * SimulatedCotsServiceRequestHandler. Both @Provides methods pack their inputs into an Object
 * array and call the shared static dispatch. dispatch runs an arithmetic test on its integer
 * arguments and then either returns a new random UUID string or passes the array to
 * createRequestHandler. The generated factories call dispatch directly with the same constant
 * pairs and array layouts, so the slot order {module, context, uuid} must stay fixed. The static
 * counters flowState and flowCounter are rewritten on each path.
 */
package com.stripe.cots.simulator;

import android.content.Context;

import com.shared.seed.SeedSource;
import com.stripe.cots.aidlservice.Handler;
import com.stripe.jvmcore.dagger.InstallationUuid;

import dagger.Module;
import dagger.Provides;

import java.util.UUID;

import javax.inject.Singleton;

@Module
public final class SimulatedCotsServiceModule {
  /**
   * flowState and flowCounter are updated in turn by the dispatch paths, and each stored value is
   * reduced modulo 128.
   */
  private static int flowState;
  private static int flowCounter;
  private static int initSeed;
  /**
   * The constructor is private, so this is the module object that the generated factories place in
   * slot 0 of their argument arrays.
   */
  public static final SimulatedCotsServiceModule INSTANCE;
  private static int initState;

  static {
    initState = 1;
    flowCounter = 1;
    INSTANCE = new SimulatedCotsServiceModule();
    int seed = initSeed;
    // (seed & 0xe) + (seed | 0xe) equals seed + 14, and -2 - ~x equals x - 1, so mixed is seed +
    // 13. initSeed keeps its default of 0, which gives 13.
    int mixed = -2 - ~((seed & 0xe) + (seed | 0xe));
    initState = mixed % 128;
  }

  /**
   * Shared entry point of the provider bodies; the arguments decide whether the installation
   * UUID or the request handler is produced.
   */
  public static Object dispatch(int key, int noise1, int noise2, int keyPair, int noise3, Object[] args, int noise4) {
    int notKeyPair = ~keyPair;
    int notNoise4 = ~noise4;
    int selectMask = ~(~key | notKeyPair) | ~(notKeyPair | noise4) | ~(notNoise4 | key | keyPair);
    int keyOrPair = key | keyPair;
    int outerMask = notNoise4 | keyOrPair;
    int innerMask = ~(noise4 | key) | ~keyOrPair;
    int linear = key + keyPair + noise1 + 1068639271 * noise2 + -1919980423 * noise3;
    int square = linear * linear;
    int hash = key * 982247175 + 1844138806 + keyPair * 982247175 + selectMask * -762 + outerMask * -762 + innerMask * 762 + noise1 * 982246413
        + noise2 * 1533776379 + noise3 * 1016546853 + square * -1070530560;
    // Only the integer arguments take part in this test, and the array is not read. A result other
    // than 1 returns a UUID; a result of exactly 1 hands the array to createRequestHandler.
    if (key * 1648758371 - 594280448 + 1648758371 * keyPair + selectMask * -226102882 + -226102882 * outerMask + 226102882 * innerMask
        + 1422655488 * noise1 + -1693188096 * noise2 + 611057664 * noise3 + -810221568 * square + hash * hash * 1708326912 != 1) {
      SimulatedCotsServiceModule module = (SimulatedCotsServiceModule) args[0];
      int next = flowCounter + 75;
      flowState = next % 128;
      // Each call creates a new random UUID. provideInstallationUuid is @Singleton, so a component
      // keeps the first value it gets through that binding.
      String uuid = UUID.randomUUID().toString();
      int state = flowState;
      int common = state & 0x55;
      // union is state | 0x55, and (x & y) + (x | y) equals x + y, so sum is state + 85. For
      // example, flowState 10 gives 95.
      int union = -(-(state ^ 0x55 | common));
      int sum = (common & union) + (union | common);
      flowCounter = sum % 128;
      return uuid;
    }
    return createRequestHandler(args);
  }

  private SimulatedCotsServiceModule() {
  }

  /**
   * Expects args as {module, Context, installation UUID}. Only the last two are passed on to the
   * handler.
   */
  private static Object createRequestHandler(Object[] args) {
    SimulatedCotsServiceModule module = (SimulatedCotsServiceModule) args[0];
    Context context = (Context) args[1];
    String installationUuid = (String) args[2];
    Handler handler = new SimulatedCotsServiceRequestHandler(context, installationUuid);
    int state = flowState;
    // 2 * (s | c) - (s ^ c) equals s + c, so next is flowState + 51. With flowState 0 that is 51.
    int next = ((state | 0x33) << 1) - (state ^ 0x33);
    flowCounter = next % 128;
    if (next % 2 == 0) {
      int trap = 36 / 0;
    }
    return handler;
  }

  /**
   * Provides the simulated request handler.
   */
  @Provides
  public final Handler provideCotsService(
      Context context,
      @InstallationUuid String installationUuid
  ) {
    // This slot order must match what createRequestHandler casts back.
    Object[] args = {this, context, installationUuid};
    int noise = SeedSource.nextUid();
    // The two fixed constants are the same ones the request-handler factory passes. The other
    // integers come fresh from SeedSource on each call.
    return (Handler) dispatch(1345162285, SeedSource.nextUid(), SeedSource.nextUid(), -1345162284, SeedSource.nextUid(), args,
        noise);
  }

  @Provides
  @Singleton
  @InstallationUuid
  public final String provideInstallationUuid() {
    // Only the module itself is passed; the UUID branch reads slot 0 and nothing else.
    Object[] args = {this};
    int noise = SeedSource.nextUid();
    return (String) dispatch(-642005087, SeedSource.nextUid(), SeedSource.nextUid(), 642005087, SeedSource.nextUid(), args,
        noise);
  }
}
