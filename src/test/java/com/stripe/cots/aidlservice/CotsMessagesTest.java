package com.stripe.cots.aidlservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import okio.ByteString;

import org.junit.Test;

public class CotsMessagesTest {

  @Test
  public void chargeAttemptChangedRequestEncodesAndDecodesBack() throws Exception {
    CotsChargeAttemptChangedRequest request = new CotsChargeAttemptChangedRequest.Builder()
        .successful(new CotsChargeAttemptChangedRequest.Successful.Builder().build())
        .declined(new CotsChargeAttemptChangedRequest.Declined("do_not_honor", ByteString.EMPTY))
        .build();
    // The last oneof member set wins.
    assertNull(request.getSuccessful());
    CotsChargeAttemptChangedRequest decoded =
        CotsChargeAttemptChangedRequest.ADAPTER.decode(CotsChargeAttemptChangedRequest.ADAPTER.encode(request));
    assertEquals(request, decoded);
    assertEquals("do_not_honor", decoded.getDeclined().getDeclineCode());
  }

  @Test
  public void moreThanOneMemberOfTheOneofIsRefused() {
    assertThrows(IllegalArgumentException.class, () -> new CotsChargeAttemptChangedRequest(null,
        new CotsChargeAttemptChangedRequest.Successful.Builder().build(),
        new CotsChargeAttemptChangedRequest.Declined("x", ByteString.EMPTY), null, null, ByteString.EMPTY));
  }

  @Test
  public void readerAndFieldlessMessagesKeepWhatTheyCarry() throws Exception {
    CotsDiscoverReaderResponse response = new CotsDiscoverReaderResponse(
        new CotsReader("reader-1", CotsReader.CotsError.NONE, true, ByteString.EMPTY), ByteString.EMPTY);
    assertEquals(response, CotsDiscoverReaderResponse.ADAPTER.decode(CotsDiscoverReaderResponse.ADAPTER.encode(response)));
    CotsSimulatedCollectPaymentMethodResponse collected =
        new CotsSimulatedCollectPaymentMethodResponse(new CotsContactlessResult(), ByteString.EMPTY);
    assertEquals(collected, CotsSimulatedCollectPaymentMethodResponse.ADAPTER.decode(
        CotsSimulatedCollectPaymentMethodResponse.ADAPTER.encode(collected)));
    // A field from a newer peer survives a decode and re-encode of a message without fields.
    byte[] newer = {0x08, 0x01};
    assertEquals(ByteString.of(newer),
        ByteString.of(CotsKillAidlServerRequest.ADAPTER.encode(CotsKillAidlServerRequest.ADAPTER.decode(newer))));
  }
}
