package com.pelvinex.app.ttpkernel;

/**
 * Cardholder verification asked for by the kernel; the value is the CVM byte of the EMV outcome
 * parameter set (declined has none there and takes "N/A", F0).
 */
public enum TtpCVMKernelOutcome {
  CVM_NOT_REQUIRED((byte) 0x00),
  SIGNATURE((byte) 0x10),
  ONLINE_PIN((byte) 0x20),
  CVM_DECLINED((byte) 0xF0);

  private final byte value;

  TtpCVMKernelOutcome(byte value) {
    this.value = value;
  }

  public byte getValue() {
    return value;
  }
}
