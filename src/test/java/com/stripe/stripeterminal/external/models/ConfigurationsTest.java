package com.stripe.stripeterminal.external.models;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConfigurationsTest {
  @Test
  public void setupIntentConfigurationDefaults() {
    CollectSetupIntentConfiguration config = new CollectSetupIntentConfiguration.Builder().build();
    assertEquals(CustomerCancellation.ENABLE_IF_AVAILABLE, config.getCustomerCancellation());
    assertNull(config.getMotoConfiguration());
    assertEquals(CollectSetupIntentConfiguration.CollectionReason.SAVE_CARD, config.getCollectionReason());
  }

  @Test
  public void surchargeNeedsAPositiveAmount() {
    assertEquals(50L, new SurchargeConfiguration.Builder(50).build().getAmount());
    TerminalException refused = assertThrows(TerminalException.class, () -> new SurchargeConfiguration.Builder(0).build());
    assertEquals(TerminalErrorCode.INVALID_SURCHARGE_PARAMETER, refused.getErrorCode());
  }
}
