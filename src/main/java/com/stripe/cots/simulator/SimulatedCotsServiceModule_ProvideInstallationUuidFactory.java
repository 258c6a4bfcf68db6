/*
 * Dagger factory for the installation UUID string, exposed as one shared instance that is created
 * lazily. create, createUuid and fetchUuid call the static dispatch with an empty array.
 * dispatch's arithmetic test on the integer arguments then either returns InstanceHolder.INSTANCE
 * or goes to fetchFromModule, which asks SimulatedCotsServiceModule.dispatch for the UUID using
 * the module instance. get delegates to fetchUuid, and the static state and stateCounter are
 * rewritten on every path.
 */
package com.stripe.cots.simulator;

import com.shared.seed.SeedSource;
import com.shared.values.ValueSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SimulatedCotsServiceModule_ProvideInstallationUuidFactory implements Factory<String> {

  /**
   * Both counters are private to this class, and each stored value is reduced modulo 128.
   */
  private static int stateCounter;
  private static int state = 1;

  /**
   * Shared entry point; the arguments decide whether the UUID or the factory instance is produced.
   */
  public static Object dispatch(int noise1, int noise2, int key, int keyPair, int noise3, Object[] object, int noise4) {
    int notKeyPair = ~keyPair;
    int notNoise1 = ~noise1;
    int noneSet = ~(noise1 | (key | keyPair));
    int selectMask = ~(~key | notKeyPair) | ~(notKeyPair | notNoise1) | noneSet;
    int keyMask = notNoise1 | key;
    int linear = key + keyPair + noise2 + 112060874 * noise4 + -1891258303 * noise3;
    int square = linear * linear;
    int hash = key * -1669307009 - 1771304782 + keyPair * -1669307009 + selectMask * 564 + noneSet * -1128 + keyMask * 564
        + noise2 * -1669306445 + noise4 * -1582645698 + noise3 * -198941581 + square * -203030528;
    // Only the integer arguments decide the branch. A result other than 1 returns the shared
    // factory; a result of 1 fetches a UUID. The array is passed along, but fetchFromModule never
    // reads it.
    if (key * 1286644997 + 1783103488 + 1286644997 * keyPair + selectMask * -1821943044 + -651081208 * noneSet + -1821943044 * keyMask
        + -535298048 * noise2 + -1427111936 * noise4 + 1712848896 * noise3 + 159514624 * square + hash * hash * -2008154112 != 1) {
      int current = stateCounter;
      // 2 * (s | 0x73) - (s ^ 0x73) is s + 115.
      int next = ((current | 0x73) << 1) - (current ^ 0x73);
      state = next % 128;
      // The holder class is initialized on first access under the JVM's class-initialization lock,
      // so the instance is built once, on demand.
      SimulatedCotsServiceModule_ProvideInstallationUuidFactory factory = InstanceHolder.INSTANCE;
      int afterState = state;
      int common = afterState & 0x29;
      // (s ^ 0x29) + ((s & 0x29) << 1) is s + 41. For example, state 1 gives 42.
      int sum = ((afterState | 0x29) & ~common) + (common << 1);
      stateCounter = sum % 128;
      return factory;
    }
    return fetchFromModule(object);
  }

  @Override
  public String get() {
    int current = state;
    // This again equals state + 115.
    int next = (current ^ 0x73) + ((current & 0x73) << 1);
    stateCounter = next % 128;
    if (next % 2 != 0) {
      fetchUuid();
      throw null;
    }
    String uuid = fetchUuid();
    int afterState = state;
    int exclusive = afterState ^ 0x75;
    int carry = -(-((afterState & 0x75) << 1));
    // exclusive + carry gives state + 117.
    int sum = (exclusive & carry) + (carry | exclusive);
    stateCounter = sum % 128;
    if (sum % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return uuid;
  }

  public String fetchUuid() {
    int current = state;
    // This works out to state + 97.
    int next = ((current ^ 0x61 | current & 0x61) << 1) - (~current & 0x61 | current & ~0x61);
    stateCounter = next % 128;
    // The array is empty because the UUID branch builds its own arguments.
    Object[] object = new Object[0];
    int noise1 = ValueSource.nextValue();
    int noise2 = ValueSource.nextValue();
    int noise4 = ValueSource.nextValue();
    String uuid = (String) dispatch(noise1, noise2, 693571023, -693571022, ValueSource.nextValue(), object, noise4);
    int afterState = state;
    int common = afterState & 0x39;
    int exclusive = (afterState | 0x39) & ~common;
    int carry = common << 1;
    // Adding the xor to the shifted carry gives state + 57.
    int sum = (exclusive ^ carry) + ((exclusive & carry) << 1);
    stateCounter = sum % 128;
    return uuid;
  }

  private static Object fetchFromModule(Object[] object) {
    int current = state;
    // This equals state + 33.
    int next = ((current | 0x21) << 1) - (current ^ 0x21);
    stateCounter = next % 128;
    int parity = next % 2;
    // Only the module instance is passed, matching the module's UUID branch, which reads slot 0.
    Object[] objectArr = {SimulatedCotsServiceModule.INSTANCE};
    int noise = SeedSource.nextUid();
    if (parity != 0) {
      String checkNotNullFromProvides = Preconditions.checkNotNullFromProvides((String) SimulatedCotsServiceModule.dispatch(-642005087,
          SeedSource.nextUid(), SeedSource.nextUid(), 642005087, SeedSource.nextUid(), objectArr, noise));
      ((Object) null).hashCode();
      throw null;
    }
    return Preconditions.checkNotNullFromProvides((String) SimulatedCotsServiceModule.dispatch(-642005087,
        SeedSource.nextUid(), SeedSource.nextUid(), 642005087, SeedSource.nextUid(), objectArr, noise));
  }

  public static String createUuid() {
    Object[] object = new Object[0];
    int noise1 = ValueSource.nextValue();
    int noise2 = ValueSource.nextValue();
    int noise4 = ValueSource.nextValue();
    // fetchUuid passes the same constant pair 693571023 / -693571022, while create passes
    // 1840266826 / -1840266826.
    return (String) dispatch(noise1, noise2, 693571023, -693571022, ValueSource.nextValue(), object, noise4);
  }

  public static SimulatedCotsServiceModule_ProvideInstallationUuidFactory create() {
    Object[] object = new Object[0];
    int noise1 = ValueSource.nextValue();
    int noise2 = ValueSource.nextValue();
    int noise4 = ValueSource.nextValue();
    return (SimulatedCotsServiceModule_ProvideInstallationUuidFactory) dispatch(noise1, noise2, 1840266826, -1840266826,
        ValueSource.nextValue(), object, noise4);
  }

  /**
   * Initialization-on-demand holder for the single factory instance.
   */
  static final class InstanceHolder {
    private static int holderSeed;
    static final SimulatedCotsServiceModule_ProvideInstallationUuidFactory INSTANCE;
    private static int holderState;

    static {
      holderState = 1;
      INSTANCE = new SimulatedCotsServiceModule_ProvideInstallationUuidFactory();
      // holderSeed stays 0, so next and holderState are 43. Because 43 is odd, the branch below is
      // not taken.
      int next = holderSeed + 43;
      holderState = next % 128;
      if (next % 2 == 0) {
        throw null;
      }
    }

    private InstanceHolder() {
    }
  }
}
