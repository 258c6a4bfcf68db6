package com.stripe.core.bbpos.dagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.stripe.core.bbpos.BbposOtaListener;
import com.stripe.core.hardware.updates.ReaderUpdateListener;
import com.stripe.cots.simulator.SimulatedCotsServiceModule_ProvideInstallationUuidFactory;
import com.stripe.logging.terminal.log.LoggerFactory;
import com.stripe.proto.model.config.ReaderFeatureFlags;
import com.stripe.transaction.DefaultTransactionRepository;
import com.stripe.transaction.dagger.CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory;

import java.util.UUID;

import org.junit.Test;

public class DaggerFactoriesTest {
  private final LoggerFactory loggerFactory = type -> null;

  @Test
  public void factoriesGiveWhatTheirModulesProvide() {
    ReaderFeatureFlags flags = new ReaderFeatureFlags(true, false);
    assertSame(flags, BbposSdkModule_ProvideStackTraceCapabilities$bbpos_sdkFactory
        .create(new BbposSdkModule(), () -> flags).get().getReaderFeatureFlags());

    ReaderUpdateListener updates = new ReaderUpdateListener() { };
    BbposOtaListener listener =
        BbposUpdateModule_ProvideBbposOtaListenerFactory.create(() -> updates, () -> loggerFactory, () -> true).get();
    assertSame(updates, listener.getListener());

    DefaultTransactionRepository repository = CoreTransactionModule_ProvideDefaultTransactionRepositoryFactory
        .create(() -> new com.stripe.transaction.SettingsRepository() { },
            () -> new com.stripe.transaction.CancelableOperationEventListener() { }, () -> loggerFactory).get();
    repository.setAccountId("acct_1");
    assertEquals("acct_1", repository.getAccountId());
  }

  @Test
  public void installationUuidFactoryIsOneInstanceGivingRandomUuids() {
    SimulatedCotsServiceModule_ProvideInstallationUuidFactory factory =
        SimulatedCotsServiceModule_ProvideInstallationUuidFactory.create();
    assertSame(factory, SimulatedCotsServiceModule_ProvideInstallationUuidFactory.create());
    String uuid = factory.get();
    assertEquals(uuid, UUID.fromString(uuid).toString());
    assertEquals(false, uuid.equals(SimulatedCotsServiceModule_ProvideInstallationUuidFactory.createUuid()));
  }
}
