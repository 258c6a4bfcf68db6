/*
 * Declares transaction callbacks without a context argument: UI requests, the outcome, and CA
 * public key lookups.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

public interface TransactionListener {
  void onUIRequest(UiRequest paramUiRequest);
  
  void onComplete(TransactionOutcome paramTransactionOutcome);
  
  TerminalCAPublicKey onCAPKeyRequest(String paramString1, String paramString2);
}
