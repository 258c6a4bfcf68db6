package com.stripe.stripeterminal.internal.common.terminalsession;

import static org.junit.Assert.*;

import com.stripe.logging.terminal.log.SimpleLogger;
import com.stripe.stripeterminal.external.callable.PaymentMethodSelectionCallback;
import com.stripe.stripeterminal.external.models.DisconnectReason;
import com.stripe.stripeterminal.external.models.PaymentIntent;
import com.stripe.stripeterminal.external.models.PaymentMethodType;
import com.stripe.stripeterminal.external.models.PaymentOption;
import com.stripe.stripeterminal.external.models.TerminalErrorCode;
import com.stripe.stripeterminal.external.models.TerminalException;
import com.stripe.stripeterminal.internal.common.ProxyReaderListener;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.stripeterminal.internal.common.terminalsession.payment.PaymentMethodSelectionHandler;
import com.stripe.stripeterminal.internal.common.terminalsession.payment.PaymentMethodSelectionHandler.PaymentMethodSelectionResult;
import com.stripe.transaction.DefaultTransactionRepository;
import com.stripe.transaction.payment.NonCardPayment;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.junit.Test;

public class PaymentMethodSelectionTest {
  private static final PaymentMethodType CARD = PaymentMethodType.CARD_PRESENT;
  private static final PaymentMethodType INTERAC = PaymentMethodType.INTERAC_PRESENT;
  private static final PaymentMethodType WECHAT = PaymentMethodType.WECHAT_PAY;

  private final TerminalStatusManager status = new TerminalStatusManager();
  private final DefaultTransactionRepository transactions = new DefaultTransactionRepository(
      new com.stripe.transaction.SettingsRepository() { }, new com.stripe.transaction.CancelableOperationEventListener() { },
      k -> new SimpleLogger<>("test", (p, tag, msg) -> { }));
  private final PaymentMethodSelectionHandler handler =
      new PaymentMethodSelectionHandler(status, transactions, new SimpleLogger<>("test", (p, tag, msg) -> { }));
  private final PaymentIntent intent = new PaymentIntent("pi_1", 1500, "sgd");
  private final List<List<? extends PaymentOption>> offered = new ArrayList<>();

  /** The integrator, choosing among the offered options. */
  private void integratorChooses(Function<List<? extends PaymentOption>, PaymentOption> choice) {
    status.setProxyReaderListener(new ProxyReaderListener() {
      @Override public boolean hasPaymentMethodSelectionListener() { return true; }

      @Override public void onPaymentMethodSelectionRequired(PaymentIntent paymentIntent,
          List<? extends PaymentOption> options, PaymentMethodSelectionCallback callback) {
        offered.add(options);
        callback.onSuccess(choice.apply(options));
      }

      @Override public void onDisconnect(DisconnectReason reason) { }
    });
  }

  @Test
  public void cardMethodsContinueWithoutAsking() {
    integratorChooses(options -> { throw new AssertionError("not asked"); });
    assertEquals(new PaymentMethodSelectionResult.ContinueWithMethods(List.of(CARD, INTERAC)),
        handler.handlePaymentMethodSelection(intent, List.of(CARD, INTERAC)));
  }

  @Test
  public void singleQrMethodIsRecordedAndTerminates() {
    assertSame(PaymentMethodSelectionResult.TerminateForQr.INSTANCE, handler.handlePaymentMethodSelection(intent, List.of(WECHAT)));
    assertEquals(WECHAT, transactions.getNonCardPaymentMethodType());
    assertEquals(WECHAT, ((NonCardPayment) transactions.getCollectiblePayment().getPayment()).getPaymentMethodType());
  }

  @Test
  public void severalOptionsAskTheIntegrator() {
    assertEquals(new PaymentMethodSelectionResult.ContinueWithMethods(List.of(CARD, WECHAT)),
        handler.handlePaymentMethodSelection(intent, List.of(CARD, WECHAT)));

    integratorChooses(options -> options.get(1));
    assertSame(PaymentMethodSelectionResult.TerminateForQr.INSTANCE, handler.handlePaymentMethodSelection(intent, List.of(CARD, WECHAT)));
    assertEquals(List.of(PaymentOption.CardPayment.INSTANCE, new PaymentOption.NonCardPayment(WECHAT)), offered.get(0));
    assertEquals(WECHAT, transactions.getNonCardPaymentMethodType());

    integratorChooses(options -> PaymentOption.CardPayment.INSTANCE);
    assertEquals(new PaymentMethodSelectionResult.ContinueWithMethods(List.of(INTERAC)),
        handler.handlePaymentMethodSelection(intent, List.of(INTERAC, WECHAT)));
  }

  @Test
  public void choiceOutsideTheOffersCancels() {
    integratorChooses(options -> new PaymentOption.NonCardPayment(PaymentMethodType.AFFIRM));
    TerminalException e = assertThrows(TerminalException.class,
        () -> handler.handlePaymentMethodSelection(intent, List.of(CARD, WECHAT)));
    assertEquals(TerminalErrorCode.CANCELED, e.getErrorCode());
    assertNull(transactions.getNonCardPaymentMethodType());
  }
}
