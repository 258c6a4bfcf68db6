package com.talrolio.mpos.sdk.cardreader.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The capability and qualifier bytes read from their hex form (EMV bit positions). */
public class QualifierBytesTest {
    @Test
    public void terminalCapabilitiesFromHex() {
        // 9F33 E0 F8 C8: CVM byte F8 = plaintext and enciphered PINs, signature, no CVM.
        TerminalCapabilitiesQualifiers capabilities = new TerminalCapabilitiesQualifiers("E0F8C8");
        assertTrue(capabilities.isSignaturePaperSupported());
        assertTrue(capabilities.isNoCvmRequired());
        assertTrue(capabilities.isDDASupported());
        assertEquals("E0F8C8", capabilities.toHexString());
    }

    @Test
    public void formFactorFromHexAndTransactionQualifiers() {
        FormFactorIdentifier ffi = new FormFactorIdentifier("2000000000000003");
        assertTrue(ffi.getFirstByteBit6());
        assertFalse(ffi.getFirstByteBit5());
        assertTrue(ffi.getLastByteBit1() && ffi.getLastByteBit2());
        // 9F66 byte 1: 02 = signature supported; byte 3 bit 7: consumer device CVM supported.
        TerminalTransactionQualifiers ttq = new TerminalTransactionQualifiers("02004000");
        assertTrue(ttq.isSignatureSupported());
        assertTrue(ttq.isConsumerDeviceCvmSupported());
    }
}
