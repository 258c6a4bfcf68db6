package com.s.ei;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The stream decrypts AES-128 (10 rounds) blocks; the last byte of the last block counts the padding. */
public class DecryptingInputStreamTest {
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
    /** Inverse ShiftRows: the state columns each round reads, packed two bits each. */
    private static final int SELECTORS = 0x934E39E4;

    private static byte[] encrypt(byte[] padded) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(padded);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        byte[] buffer = new byte[64];
        int n = in.read(buffer);
        return Arrays.copyOf(buffer, n);
    }

    @Test
    public void decryptsWhatAesEncryptsAndDropsThePadding() throws Exception {
        byte[] plain = "card data record, twenty-nine".getBytes(StandardCharsets.US_ASCII);
        byte[] padded = Arrays.copyOf(plain, 32);
        padded[31] = 3;
        InputStream in = new DecryptingInputStream(new ByteArrayInputStream(encrypt(padded)), 10, KEY,
                AesCore.toSelectors(SELECTORS));
        assertArrayEquals(Arrays.copyOf(plain, 29), readAll(in));
    }

    @Test
    public void outsideTheWindowBlocksPassAsTheyAre() throws Exception {
        byte[] first = "first block, enc".getBytes(StandardCharsets.US_ASCII);
        byte[] second = "second, in clear".getBytes(StandardCharsets.US_ASCII);
        second[15] = 0;
        byte[] data = new byte[32];
        System.arraycopy(encrypt(first), 0, data, 0, 16);
        System.arraycopy(second, 0, data, 16, 16);
        byte[] out = new byte[32];
        new DataInputStream(new DecryptingInputStream(new ByteArrayInputStream(data), 10, KEY,
                AesCore.toSelectors(SELECTORS), 1, 2)).readFully(out);
        assertArrayEquals(first, Arrays.copyOf(out, 16));
        assertArrayEquals(second, Arrays.copyOfRange(out, 16, 32));
    }
}
