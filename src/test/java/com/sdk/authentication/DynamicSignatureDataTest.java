package com.sdk.authentication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class DynamicSignatureDataTest {

    private static Tlv tlv(String tag, byte[] content) {
        return new Tlv(tag, content, 0, content.length);
    }

    private static byte[] unsigned(BigInteger value, int size) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[size];
        int count = Math.min(bytes.length, size);
        System.arraycopy(bytes, bytes.length - count, out, size - count, count);
        return out;
    }

    @Test
    public void recoversTheSignedDynamicDataWithTheCardPublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        java.security.KeyPair pair = generator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
        BigInteger d = ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent();
        int size = 128;

        // Dynamic data: number length, number 1234, CID, 8-byte cryptogram, 20-byte data hash.
        byte[] dynamicData = new byte[32];
        dynamicData[0] = 2;
        dynamicData[1] = 0x12;
        dynamicData[2] = 0x34;
        dynamicData[3] = (byte) 0x80;
        Arrays.fill(dynamicData, 4, 12, (byte) 0x11);
        Arrays.fill(dynamicData, 12, 32, (byte) 0x22);
        byte[] record = new byte[size];
        Arrays.fill(record, (byte) 0xBB);
        record[0] = 0x6A;
        record[1] = 0x05;
        record[2] = 0x01;
        record[3] = 32;
        System.arraycopy(dynamicData, 0, record, 4, 32);
        Arrays.fill(record, size - 21, size - 1, (byte) 0x33);
        record[size - 1] = (byte) 0xBC;
        byte[] signature = unsigned(new BigInteger(1, record).modPow(d, publicKey.getModulus()), size);

        DynamicSignatureData data = new DynamicSignatureData(tlv("9F4B", signature),
                tlv("9F47", publicKey.getPublicExponent().toByteArray()), tlv("9F26", new byte[8]),
                unsigned(publicKey.getModulus(), size), new byte[0], new com.lorlatec.oda.RecoveredDataCheck((byte) 5), new byte[0],
                Collections.<Tlv>emptyList(), false);
        com.s.framed.FramedRecord recovered = data.getRecoveredSignature();

        assertArrayEquals(new byte[] {0x6A}, recovered.getHeader());
        assertArrayEquals(new byte[] {0x05}, recovered.getFormat());
        assertArrayEquals(dynamicData, recovered.getDynamicData().getBytes());
        assertArrayEquals(Arrays.copyOfRange(record, size - 21, size - 1), recovered.getHashResult());
        assertEquals((byte) 0xBC, recovered.getFooter()[0]);
    }
}
