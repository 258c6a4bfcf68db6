package com.stripe.transaction.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.stripe.proto.api.rest.RequestedPaymentMethod;
import com.stripe.proto.api.rest.RequestedPaymentMethod.RequestedCardPresent;

import org.junit.Test;

public class CotsRefundPaymentTest {

  @Test
  public void refundBuildsACardPresentSourceAndMasksItsFields() {
    CotsRefundPayment payment = new CotsRefundPayment("9f02", "track2-secret", "cryptogram-secret",
        RequestedCardPresent.StandardEncryptionType.pdk_aes);
    RequestedPaymentMethod source = payment.getRestSource();
    assertEquals("interac_present", source.getType());
    RequestedCardPresent present = source.getInterac_present();
    assertEquals("emv", present.getRead_method());
    assertEquals("pdk_aes", present.getEncryption_version());
    assertEquals("cryptogram-secret", present.getEncrypted_Cryptogram());
    assertEquals(new RequestedCardPresent.Emv("contactless", new RequestedCardPresent.EncryptionData(
        RequestedCardPresent.Emv.Format.track_2, RequestedCardPresent.StandardEncryptionType.pdk_aes), "9f02"),
        present.getEmv());
    assertFalse(payment.toString().contains("secret"));
  }

  @Test
  public void withoutAnEncryptedTrack2NeitherVersionNorCryptogramIsSent() {
    RequestedCardPresent present = new CotsRefundPayment("9f02", null, "cryptogram", null).getRestSource().getInterac_present();
    assertNull(present.getEncryption_version());
    assertNull(present.getEncrypted_Cryptogram());
  }
}
