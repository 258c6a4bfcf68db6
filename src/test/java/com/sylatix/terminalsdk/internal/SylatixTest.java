package com.sylatix.terminalsdk.internal;

import static org.junit.Assert.*;

import java.util.Random;
import org.junit.Test;

public class SylatixTest {
  @Test
  public void blowfishBlockDecryptsWhatItEncrypts() {
    Random random = new Random(7);
    int[] subkeys = random.ints(18).toArray();
    int[] original = subkeys.clone();
    int[][] sBoxes = new int[4][];
    for (int i = 0; i < 4; i++) {
      sBoxes[i] = random.ints(256).toArray();
    }
    int[] cipher = new int[2];
    BlowfishCipher.processBlock(0x01234567, 0x89abcdef, true, 16, subkeys, sBoxes, cipher);
    assertNotEquals(0x01234567, cipher[0]);
    int[] plain = new int[2];
    BlowfishCipher.processBlock(cipher[0], cipher[1], false, 16, subkeys, sBoxes, plain);
    assertArrayEquals(new int[] {0x01234567, 0x89abcdef}, plain);
    assertArrayEquals(original, subkeys);
  }

  @Test
  public void apduResultSplitsDataAndStatus() {
    ApduResult ok = new ApduResult(new byte[] {1, 2, (byte) 0x90, 0});
    assertTrue(ok.isSuccessful());
    assertArrayEquals(new byte[] {1, 2}, ok.getData());
    assertArrayEquals(new byte[] {(byte) 0x90, 0}, ok.getStatusBytes());

    ApduResult notFound = new ApduResult(new byte[] {0x6A, (byte) 0x82});
    assertFalse(notFound.isSuccessful());
    assertEquals(0, notFound.getData().length);

    ApduResult empty = new ApduResult(null);
    assertFalse(empty.isSuccessful());
    assertArrayEquals(new byte[2], empty.getStatusBytes());
  }
}
