package com.stripe.cots.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.stripe.hardware.paymentcollection.TransactionType;
import com.stripe.proto.model.rest.PaymentMethodOptions;
import com.stripe.stripeterminal.external.models.CollectSetupIntentConfiguration.CollectionReason;
import com.stripe.stripeterminal.external.models.PaymentMethodType;
import com.stripe.stripeterminal.external.models.RoutingPriority;
import com.stripe.transaction.PaymentMethodCollectionType;

import java.util.List;

import org.junit.Test;

public class CotsCollectionParametersTest {

  private static PaymentMethodCollectionType collect(CotsCollectionType type, RoutingPriority priority,
      CollectionReason reason) {
    return CotsCollectionParametersKt.toPaymentMethodCollectionType(new CotsCollectionParameters(type, "pi_1", 1250L,
        priority, List.of(PaymentMethodType.CARD_PRESENT), reason));
  }

  @Test
  public void saleCarriesTheIntentAmountMethodsAndRoutingHint() {
    PaymentMethodCollectionType.Sale sale =
        (PaymentMethodCollectionType.Sale) collect(CotsCollectionType.SALE, RoutingPriority.INTERNATIONAL, null);
    assertEquals("pi_1", sale.getPaymentIntentId());
    assertEquals(1250L, sale.getAmount());
    assertEquals(List.of(PaymentMethodType.CARD_PRESENT), sale.getCollectionOptions());
    assertEquals(List.of(PaymentMethodOptions.RoutingPriority.international), sale.getPriorityHints());
    assertNull(((PaymentMethodCollectionType.Sale) collect(CotsCollectionType.SALE, null, null)).getPriorityHints());
  }

  @Test
  public void saveCardAndVerifyGoThroughASetupIntentWithTheGivenReason() {
    PaymentMethodCollectionType.SetupIntent verify = (PaymentMethodCollectionType.SetupIntent)
        collect(CotsCollectionType.VERIFY, null, CollectionReason.VERIFY);
    assertEquals(CollectionReason.VERIFY, verify.getCollectionReason());
    assertEquals("pi_1", verify.getSetupIntent().getId());
    PaymentMethodCollectionType.SetupIntent saveCard = (PaymentMethodCollectionType.SetupIntent)
        collect(CotsCollectionType.SAVE_CARD, null, null);
    assertEquals(CollectionReason.SAVE_CARD, saveCard.getCollectionReason());
    assertEquals(CollectionReason.VERIFY, ((PaymentMethodCollectionType.SetupIntent)
        collect(CotsCollectionType.VERIFY, null, null)).getCollectionReason());
  }

  @Test
  public void refundMapsToARefundAndOnlyRefundIsARefundTransaction() {
    PaymentMethodCollectionType.Refund refund =
        (PaymentMethodCollectionType.Refund) collect(CotsCollectionType.REFUND, null, null);
    assertEquals(1250L, refund.getAmount());
    assertEquals("pi_1", refund.getPaymentIntentId());
    assertEquals(TransactionType.REFUND, CotsCollectionParametersKt.toTransactionType(CotsCollectionType.REFUND));
    for (CotsCollectionType type : new CotsCollectionType[] {
        CotsCollectionType.SALE, CotsCollectionType.SAVE_CARD, CotsCollectionType.VERIFY}) {
      assertEquals(TransactionType.CHARGE, CotsCollectionParametersKt.toTransactionType(type));
    }
  }
}
