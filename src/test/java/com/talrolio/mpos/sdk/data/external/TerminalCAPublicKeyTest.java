package com.talrolio.mpos.sdk.data.external;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The host's CA public key: its exponent in hex, as ODA's key recovery reads it. */
public class TerminalCAPublicKeyTest {
    @Test
    public void anOddLengthExponentIsReadWithALeadingZero() {
        assertArrayEquals(new byte[]{3}, new TerminalCAPublicKey("92", "", "3", "").getExponentInHex$evviza());
        assertArrayEquals(new byte[]{1, 0, 1}, new TerminalCAPublicKey("92", "", "010001", "").getExponentInHex$evviza());
    }
}
