package com.s.ed;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a TransactionHandler to TransactionEvents by forwarding each event to the matching
 * handler method with the same arguments. The context is passed where the handler expects a
 * Transaction, which TransactionContext extends. The data storage and extended logging events go
 * to the handler's processing-request methods with the callback passed through, so the handler
 * answers those requests through that callback.
 */
public final class TransactionHandlerEvents implements TransactionEvents {
  private final TransactionHandler handler;
  
  public TransactionHandlerEvents(TransactionHandler handler) {
    this.handler = handler;
  }
  
  @Override
  public void onComplete(TransactionContext transaction, TransactionOutcome transactionOutcome) {
    this.handler.onComplete(transaction, transactionOutcome);
  }
  
  @Override
  public void onUIRequest(TransactionContext transaction, UiRequest uiRequest) {
    this.handler.onUIRequest(transaction, uiRequest);
  }
  
  @Override
  public TerminalCAPublicKey onCAPKeyRequest(TransactionContext transaction, String rid, String index) {
    // The handler's key, or whatever it returns, is handed back as is.
    return this.handler.onCAPKeyRequest(transaction, rid, index);
  }
  
  @Override
  public void onDataStorage(DataStorageRequest dataStorageRequest, Function1<? super DataStorageResponse, Unit> callback) {
    this.handler.onDataStorageProcessingRequest(dataStorageRequest, callback);
  }
  
  @Override
  public void onExtendedLogging(ExtendedLoggingDataRequest extendedLoggingDataRequest, Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
    this.handler.onExtendedLoggingDataProcessingRequest(extendedLoggingDataRequest, callback);
  }
}
