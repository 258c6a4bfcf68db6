package com.s.cc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.oda.RecoveredDataCheck;
import com.s.ch.OdaKeyRetrievalConfig;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.junit.Test;

/** Issuer public key recovery from a CA key and an EMV issuer certificate that the test signs itself. */
public class LicenseVerifierTest {

    private static final byte[] PAN_DIGITS = {5, 4, 1, 3, 3, 3, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8};

    private static byte[] unsigned(BigInteger value, int length) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[length];
        int count = Math.min(raw.length, length);
        System.arraycopy(raw, raw.length - count, out, length - count, count);
        return out;
    }

    /** The verifier over a certificate with the given expiry (MM, YY) and format byte. */
    private static LicenseVerifier verifier(byte[] issuerModulus, int month, int year, int format) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        java.security.KeyPair ca = generator.generateKeyPair();
        byte[] caModulus = unsigned(((RSAPublicKey) ca.getPublic()).getModulus(), 128);
        byte[] caExponent = ((RSAPublicKey) ca.getPublic()).getPublicExponent().toByteArray();
        byte[] issuerExponent = {3};
        int leftLength = caModulus.length - 36;
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        signed.write(format);
        signed.write(new byte[]{0x54, 0x13, 0x33, 0x00});
        signed.write(new byte[]{(byte) month, (byte) year, 0, 0, 1, 1, 1, (byte) issuerModulus.length, 1});
        signed.write(issuerModulus, 0, leftLength);
        byte[] remainder = Arrays.copyOfRange(issuerModulus, leftLength, issuerModulus.length);
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(signed.toByteArray());
        sha1.update(remainder);
        sha1.update(issuerExponent);
        ByteArrayOutputStream recovered = new ByteArrayOutputStream();
        recovered.write(0x6A);
        recovered.write(signed.toByteArray());
        recovered.write(sha1.digest());
        recovered.write(0xBC);
        byte[] certificate = unsigned(new BigInteger(1, recovered.toByteArray())
                .modPow(((RSAPrivateKey) ca.getPrivate()).getPrivateExponent(),
                        ((RSAPublicKey) ca.getPublic()).getModulus()), 128);
        return new LicenseVerifier(new OdaKeyRetrievalConfig(caModulus, new Tlv("90", certificate, 0, 0, 12, null),
                new Tlv("", caExponent, 0, 0, 12, null), new Tlv("9F32", issuerExponent, 0, 0, 12, null),
                new Tlv("92", remainder, 0, 0, 12, null), PAN_DIGITS, 4, new RecoveredDataCheck((byte) 2)));
    }

    private static byte[] issuerModulus() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return unsigned(((RSAPublicKey) generator.generateKeyPair().getPublic()).getModulus(), 128);
    }

    @Test
    public void recoversTheIssuerKeyFromTheCaKey() throws Exception {
        byte[] issuerModulus = issuerModulus();
        LicenseVerifier verifier = verifier(issuerModulus, 0x12, 0x49, 2);
        assertTrue(verifier.hasValidLength());
        assertTrue(verifier.isSecondaryValid());
        assertTrue(verifier.matchesIdentifier());
        assertTrue(verifier.isEnabled());
        assertTrue(verifier.isNotExpired());
        assertArrayEquals(issuerModulus, verifier.getKeyBytes());
    }

    @Test
    public void refusesAnExpiredCertificateAndAWrongFormat() throws Exception {
        assertFalse(verifier(issuerModulus(), 0x01, 0x20, 2).isNotExpired());
        assertFalse(verifier(issuerModulus(), 0x12, 0x49, 4).isSecondaryValid());
    }
}
