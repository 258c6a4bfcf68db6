package com.galvevik.tlv;

/** What holds the data objects of a transaction context (com.s.ed.TransactionContext.getTlvHolder()). */
public interface TlvHolder {
}
