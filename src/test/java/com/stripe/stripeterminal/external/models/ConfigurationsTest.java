package com.stripe.stripeterminal.external.models;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConfigurationsTest {
  @Test
  public void surchargeNeedsAPositiveAmount() {
    assertEquals(50L, new SurchargeConfiguration.Builder(50).build().getAmount());
    TerminalException refused = assertThrows(TerminalException.class, () -> new SurchargeConfiguration.Builder(0).build());
    assertEquals(TerminalErrorCode.INVALID_SURCHARGE_PARAMETER, refused.getErrorCode());
  }
}
