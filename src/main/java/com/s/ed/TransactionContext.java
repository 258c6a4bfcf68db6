/*
 * Declares a transaction that is also its own device info and exposes the pieces a transaction run
 * needs: lifecycle calls, an observer and event sink that bind attaches, the TLV holder,
 * processing data and cipher.
 */
package com.s.ed;

import com.talrolio.mpos.sdk.transaction.Transaction;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.galvevik.cipher.CipherContext;
import com.galvevik.device.DeviceInfo;
import com.sdk.async.Observer;
import com.galvevik.tlv.TlvHolder;

public interface TransactionContext extends Transaction, DeviceInfo {
  boolean isReady();
  
  boolean isActive();
  
  void bind(Observer<TransactionContext> observer, TransactionEvents events);
  
  void start();
  
  void start(Observer<TransactionContext> observer);
  
  void stop();
  
  void refresh();
  
  void terminate();
  
  void release();
  
  TlvHolder getTlvHolder();
  
  ProcessingData getProcessingData();
  
  DeviceInfo getDeviceInfo();
  
  TransactionEvents getEvents();
  
  CipherContext getCipher();
}
