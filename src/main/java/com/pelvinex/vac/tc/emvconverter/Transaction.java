package com.pelvinex.vac.tc.emvconverter;

import java.util.HashMap;

/**
 * One transaction as the engine runs it: what the kernel sets before (amount and type as hex and
 * text, the card reader) and what the engine sets after (CVM, final status, the result TLVs by
 * hex tag).
 */
public class Transaction {

  public String amount;
  public String transactionType;
  public EmvReader emvReader;
  public String cvm;
  public String finalStatus;
  public HashMap<String, byte[]> resultTlv = new HashMap<>();
}
