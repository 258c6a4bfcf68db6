package com.pelvinex.app.ttpkernel;

/**
 * Final outcome of a contactless transaction.
 */
public enum TtpOutcome {
  ABORTED,
  COMPLETED,
  DECLINED,
  SELECTAGAIN,
  TRYNEXT
}
