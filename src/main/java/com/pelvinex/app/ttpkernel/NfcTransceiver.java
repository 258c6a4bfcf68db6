package com.pelvinex.app.ttpkernel;

import java.io.IOException;

/**
 * The card as the caller of performTransaction reaches it: an APDU exchange and a presence check.
 */
public interface NfcTransceiver {

  byte[] transceive(byte[] apdu) throws IOException;

  boolean isCardPresent();
}
