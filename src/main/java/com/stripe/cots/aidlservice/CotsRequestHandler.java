/*
 * Declares the operations a handler must serve, one method per operation, each taking its own
 * request type and returning its own response type; implementations hold all behavior, and the
 * interface imposes no call order or shared state.
 */
package com.stripe.cots.aidlservice;

public interface CotsRequestHandler {
  CotsActivateReaderResponse activateReader(CotsActivateReaderRequest request);

  CotsCollectPaymentMethodResponse collectPaymentMethod(
      CotsCollectPaymentMethodRequest request);

  CotsSetFakedContactlessOutcomeResponse setFakedContactlessOutcome(
      CotsSetFakedContactlessOutcomeRequest request);

  /**
   * This is the only method here that declares a checked exception, so callers must handle
   * InterruptedException for this operation alone.
   */
  CotsSimulatedCollectPaymentMethodResponse simulatedCollectPaymentMethod(
      CotsSimulatedCollectPaymentMethodRequest request) throws InterruptedException;

  CotsCancelCollectPaymentMethodResponse cancelCollectPaymentMethod(
      CotsCancelCollectPaymentMethodRequest request);

  CotsChargeAttemptChangedResponse chargeAttemptChanged(
      CotsChargeAttemptChangedRequest request);

  CotsDisconnectReaderResponse disconnectReader(CotsDisconnectReaderRequest request);

  CotsKillAidlServerResponse killAidlServer(CotsKillAidlServerRequest request);

  CotsCollectPinResponse collectPin(CotsCollectPinRequest request);

  CotsHandleNonCardPaymentMethodConfirmationResponse handleNonCardPaymentMethodConfirmation(
      CotsHandleNonCardPaymentMethodConfirmationRequest request);

  CotsDiscoverReaderResponse discoverReader(CotsDiscoverReaderRequest request);

  CotsUpdateReaderResponse updateReader(CotsUpdateReaderRequest request);
}
