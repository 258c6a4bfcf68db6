/*
 * Declares the callbacks a transaction raises while it runs: UI requests, the final outcome,
 * lookups of a CA public key by two strings, and data storage and extended logging requests. The
 * first three take the transaction context. The key lookup answers through its return value, while
 * the last two pass their answer through the supplied callback.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TransactionEvents {
  void onUIRequest(TransactionContext transaction, UiRequest paramUiRequest);
  
  void onComplete(TransactionContext transaction, TransactionOutcome paramTransactionOutcome);
  
  TerminalCAPublicKey onCAPKeyRequest(TransactionContext transaction, String paramString1, String paramString2);
  
  void onDataStorage(DataStorageRequest paramDataStorageRequest, Function1<? super DataStorageResponse, Unit> callback);
  
  void onExtendedLogging(ExtendedLoggingDataRequest paramExtendedLoggingDataRequest, Function1<? super ExtendedLoggingDataResponse, Unit> callback);
}
