/*
 * Forwards each listener callback to a TransactionEvents handler, adding the context given at
 * construction as the first argument and returning the key lookup result unchanged. A static
 * helper hands out the process id, refreshing it only now and then.
 */
package com.s.ed;

import android.os.Process;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.sdk.timing.ElapsedTimer;

public final class TransactionListenerImpl implements TransactionListener {
  private final TransactionContext context;
  
  private final TransactionEvents handler;
  
  private final ElapsedTimer timer;
  
  public TransactionListenerImpl(TransactionContext context, TransactionEvents handler, ElapsedTimer timer) {
    this.context = context;
    this.handler = handler;
    this.timer = timer;
  }
  
  @Override
  public void onComplete(TransactionOutcome transactionOutcome) {
    this.handler.onComplete(this.context, transactionOutcome);
  }
  
  @Override
  public void onUIRequest(UiRequest uiRequest) {
    this.handler.onUIRequest(this.context, uiRequest);
  }
  
  @Override
  public TerminalCAPublicKey onCAPKeyRequest(String rid, String index) {
    return this.handler.onCAPKeyRequest(this.context, rid, index);
  }
  
  public static int counter;
  
  public static int pid;
  
  // Re-reads the process id only once every 6012739 calls, otherwise returns the cached value
  public static int getProcessId() {
    // counter and pid are shared by every caller without locking; because counter++ yields 0
    // first, the first call always reads Process.myPid().
    if (counter++ % 6012739 == 0)
      return pid = Process.myPid(); 
    return pid;
  }
}
