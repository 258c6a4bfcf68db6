/*
 * Decides whether offline data authentication lets the chain go on. For a connected transaction it
 * first compares the authentication result bytes with the placeholder bytes from the step data. A
 * match leads to a second check that compares the card id tag with the stored card data value. A
 * failure at either check marks the verification results failed and halts the terminal. When not
 * connected, contactless transactions get only the card id check and all others proceed unchecked.
 */
package com.lorlatec.oda;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;

import java.util.Arrays;

/**
 * Compares the authentication result and the card id; a mismatch marks the check as failed.
 */
public final class CardDataVerifier implements ProbeHandler {
  @Override
  public final void accept(Chain chain, Object terminal) {
    // Casts the untyped argument to Terminal and hands it to the interface's default dispatch.
    ProbeHandler.DefaultImpls.dispatch(this, chain, (Terminal) terminal);
  }

  @Override
  public final void process(Terminal terminal) {
    ProcessingData processingData = terminal.getProcessingData();
    if (processingData.connected) {
      Object[] verifyParams = new Object[2];
      // Arrays.equals is true when both arrays are null or when they hold the same bytes in the
      // same order.
      boolean verificationResult = Arrays.equals(
              terminal.getProcessingData().getAuthenticationResult().data,
              ((com.s.ch.OfflineDataAuthenticationData) terminal.getStepData()).placeholder
      );
      Object[] resultParams = new Object[1];
      resultParams[0] = ((com.s.ch.OfflineDataAuthenticationData) terminal.getStepData()).placeholder;
      verifyParams[0] = terminal.getProcessingData().getAuthenticationResult().data;
      verifyParams[1] = verificationResult;
      if (verificationResult) {
        checkCardId(terminal);
      } else {
        reportFailure(terminal);
      }
    } else {
      Object[] contactlessParams = new Object[1];
      contactlessParams[0] = processingData.contactless;
      boolean isContactless = processingData.contactless;
      if (isContactless) {
        checkCardId(terminal);
      } else {
        terminal.proceed();
      }
    }
  }

  private static void checkCardId(Terminal<com.s.ch.OfflineDataAuthenticationData> terminal) {
    ProcessingData processingData = terminal.getProcessingData();
    Tlv cardIdTlv = processingData.getTlv(EmvTag.CARD_ID.getHex());
    byte[] cardId = cardIdTlv != null ? cardIdTlv.getContent() : null;
    com.lorlatec.card.CardData cardData = processingData.getCardData();
    byte[] cardDataValue = cardData != null ? cardData.valueBytes : null;
    boolean isValid = false;
    // A missing card id tag or missing card data leaves isValid false, so absence counts as a
    // mismatch and ends in reportFailure.
    if (cardId != null && cardDataValue != null) {
      isValid = Arrays.equals(cardDataValue, cardId);
    }
    Object[] cardIdParams = new Object[1];
    cardIdParams[0] = cardId;
    Object[] comparisonParams = new Object[1];
    comparisonParams[0] = cardDataValue;
    Object[] resultParams = new Object[1];
    resultParams[0] = isValid;
    if (isValid) {
      terminal.proceed();
    } else {
      reportFailure(terminal);
    }
  }

  /**
   * The failure is written to the shared verification results before halting, so it stays on the
   * processing data after the chain stops.
   */
  private static void reportFailure(Terminal<com.s.ch.OfflineDataAuthenticationData> terminal) {
    Object[] errorParams = new Object[1];
    com.lorlatec.verification.VerificationResults terminalData = terminal.getProcessingData().getVerificationResults();
    errorParams[0] = terminalData;
    terminalData.setFailed();
    terminal.halt();
  }
}
