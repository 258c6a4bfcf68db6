package com.stripe.proto.api.rest;

import static org.junit.Assert.*;

import java.util.List;
import okhttp3.FormBody;
import okio.ByteString;
import org.junit.Test;

public class SendEmailReceiptRequestTest {
  private final SendEmailReceiptRequest request =
      new SendEmailReceiptRequest("pi_1", List.of("a@example.com", "b@example.com"), ByteString.EMPTY);

  @Test
  public void fieldsGoIntoTheFormUnderTheirContext() {
    FormBody form = SendEmailReceiptRequestExt.INSTANCE.addSendEmailReceiptRequest(new FormBody.Builder(), request, "receipt").build();
    assertEquals(3, form.size());
    assertEquals("receipt[payment_intent]", form.name(0));
    assertEquals("pi_1", form.value(0));
    assertEquals("receipt[email_to][]", form.name(2));
    assertEquals("b@example.com", form.value(2));

    FormBody plain = SendEmailReceiptRequestExt.INSTANCE.addSendEmailReceiptRequest(new FormBody.Builder(), request, "").build();
    assertEquals("payment_intent", plain.name(0));
  }

  @Test
  public void decodesWhatItEncodes() throws Exception {
    SendEmailReceiptRequest decoded = SendEmailReceiptRequest.ADAPTER.decode(request.encode());
    assertEquals(request, decoded);
  }
}
