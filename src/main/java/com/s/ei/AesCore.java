/*
 * Builds AES lookup tables once at class load and turns a 16-byte key into round keys for
 * decryption. The static block fills the S-box first, then derives the inverse S-box and the four
 * inverse round tables from it, and last the round constants. expandKey needs sbox and rcon, and
 * invertKeySchedule runs expandKey and then rewrites its result with those tables. toSelectors
 * unpacks a 32-bit value into four rows of column indices.
 */
package com.s.ei;

public class AesCore {
  static final byte[] sbox;
  
  static final byte[] invSbox;
  
  // Inverse cipher round tables: InvSubBytes combined with InvMixColumns, te1..te3 are byte rotations of te0
  static final int[] te0;
  
  static final int[] te1;
  
  static final int[] te2;
  
  static final int[] te3;
  
  static final int[] rcon;
  
  /**
   * AES-128 key expansion into (rounds + 1) * 4 big-endian words; rounds can be at most 10 because
   * rcon has ten constants and one is used per round (rounds = 10 uses rcon[0..9] at words 4, 8,
   * ..., 40).
   */
  static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
    if (key.length != 16)
      throw new IllegalArgumentException(); 
    int stride = 4;
    int n = (rounds + 1) * stride;
    int[] out = new int[n];
    int i = 0;
    int c;
    for (c = 0; c < 4; c++) {
      // key[i] needs no mask because shifting left by 24 drops its sign-extension bits.
      out[c] = key[i] << 24 | (key[i + 1] & 0xFF) << 16 | (key[i + 2] & 0xFF) << 8 | key[i + 3] & 0xFF;
      i += 4;
    } 
    i = stride;
    c = 0;
    int rcons = 0;
    while (i < n) {
      int temp = out[i - 1];
      if (c == 0) {
        // Every fourth word is rotated so byte 0 moves to the bottom, each byte goes through sbox,
        // and the round constant is XORed in.
        int m = sbox[temp >>> 16 & 0xFF] << 24 | (sbox[temp >>> 8 & 0xFF] & 0xFF) << 16 | (sbox[temp & 0xFF] & 0xFF) << 8;
        temp = (sbox[temp >>> 24] & 0xFF | m) ^ rcon[rcons];
        c = stride;
        rcons++;
      } 
      out[i] = temp ^ out[i - stride];
      i++;
      c--;
    } 
    return out;
  }
  
  static int[] invertKeySchedule(byte[] key, int rounds) throws IllegalArgumentException {
    return invertKeys(key, expandKey(key, rounds), rounds);
  }
  
  // Reverses the round key order and applies InvMixColumns to the inner round keys
  private static int[] invertKeys(byte[] key, int[] expanded, int rounds) throws IllegalArgumentException {
    if (key.length != 16)
      throw new IllegalArgumentException(); 
    int[] out = new int[(rounds + 1) * 4];
    // For rounds = 10 the output starts with expanded[40..43], each later group steps back one
    // round key, and expanded[0..3] comes last, both ends left untouched.
    int i = rounds * 4;
    out[0] = expanded[i++];
    out[1] = expanded[i++];
    out[2] = expanded[i++];
    out[3] = expanded[i++];
    i -= 8;
    int o = 4;
    int row;
    for (row = 1; row < rounds; row++) {
      int n = expanded[i++];
      // te0[sbox[b]] gives the InvMixColumns column of byte b, because the tables are indexed by a
      // byte's S-box output.
      out[o++] = te0[sbox[n >>> 24] & 0xFF] ^ te1[sbox[n >>> 16 & 0xFF] & 0xFF] ^ te2[sbox[n >>> 8 & 0xFF] & 0xFF] ^ te3[sbox[n & 0xFF] & 0xFF];
      n = expanded[i++];
      out[o++] = te0[sbox[n >>> 24] & 0xFF] ^ te1[sbox[n >>> 16 & 0xFF] & 0xFF] ^ te2[sbox[n >>> 8 & 0xFF] & 0xFF] ^ te3[sbox[n & 0xFF] & 0xFF];
      n = expanded[i++];
      out[o++] = te0[sbox[n >>> 24] & 0xFF] ^ te1[sbox[n >>> 16 & 0xFF] & 0xFF] ^ te2[sbox[n >>> 8 & 0xFF] & 0xFF] ^ te3[sbox[n & 0xFF] & 0xFF];
      n = expanded[i++];
      out[o++] = te0[sbox[n >>> 24] & 0xFF] ^ te1[sbox[n >>> 16 & 0xFF] & 0xFF] ^ te2[sbox[n >>> 8 & 0xFF] & 0xFF] ^ te3[sbox[n & 0xFF] & 0xFF];
      i -= 8;
    } 
    out[o++] = expanded[i++];
    out[o++] = expanded[i++];
    out[o++] = expanded[i++];
    out[o] = expanded[i];
    return out;
  }
  
  // Splits each byte of the packed value into four 2-bit state column indices
  public static byte[][] toSelectors(int selectors) {
    byte[][] tmp = new byte[4][];
    for (int i = 0; i < 4; i++) {
      int sel = selectors >>> i * 8;
      tmp[i] = new byte[] { (byte)(sel & 0x3), (byte)(sel >> 2 & 0x3), (byte)(sel >> 4 & 0x3), (byte)(sel >> 6 & 0x3) };
    } 
    return tmp;
  }
  
  private static void buildSboxes() {
    byte p = 1;
    byte q = 1;
    // p visits every nonzero field element by repeated multiplication by 3 (27 is the reduction by
    // 0x11B), while q stays the inverse of p, so the affine transform of q with 0x63 is the S-box
    // entry for p; the loop ends when p is back at 1.
    do {
      p = (byte)(p ^ p << 1 ^ ((p & 0x80) != 0 ? 27 : 0));
      q = (byte)(q ^ q << 1);
      q = (byte)(q ^ q << 2);
      q = (byte)(q ^ q << 4);
      q = (byte)(q ^ ((q & 0x80) != 0 ? 9 : 0));
      sbox[p & 0xFF] = (byte)(((q ^ 0x63 ^ rotl8(q, 1) ^ rotl8(q, 2)) ^ rotl8(q, 3)) ^ rotl8(q, 4));
    } while ((p & 0xFF) != 1);
    // Zero has no inverse and p never reaches it, so its entry is set directly.
    sbox[0] = 99;
  }
  
  private static void buildRcon(int poly) {
    // Each constant sits in the top byte; doubling 0x80 gives 0x100, reduced with 283 (0x11B) to
    // 0x1B, so the values run 01, 02, ..., 80, 1B, 36.
    rcon[0] = 16777216;
    int value = 1;
    for (int i = 1; i < 10; i++) {
      value <<= 1;
      if (value >= 256)
        value ^= poly; 
      rcon[i] = value << 24;
    } 
  }
  
  /**
   * Bits shifted above bit 7 are not masked here; the byte cast in the caller drops them.
   */
  private static int rotl8(byte value, int amount) {
    int x = value & 0xFF;
    return x << amount | x >> 8 - amount;
  }
  
  static {
    sbox = new byte[256];
    invSbox = new byte[256];
    te0 = new int[256];
    te1 = new int[256];
    te2 = new int[256];
    te3 = new int[256];
    rcon = new int[10];
    buildSboxes();
    for (int i = 0; i < 256; i++) {
      int s = sbox[i] & 0xFF;
      invSbox[s] = (byte)i;
      // x, x2 and x3 are i times 2, 4 and 8 in the field, each reduced by 0x11B; the column packs
      // 14i, 9i, 13i and 11i high to low, and storing it at s = sbox[i] makes te0[s] the
      // InvMixColumns column of invSbox[s].
      int x = i << 1;
      if (x >= 256)
        x ^= 0x11B; 
      int x2 = x << 1;
      if (x2 >= 256)
        x2 ^= 0x11B; 
      int x3 = x2 << 1;
      if (x3 >= 256)
        x3 ^= 0x11B; 
      int contr = x3 ^ i;
      contr = (x ^ x2 ^ x3) << 24 | contr << 16 | (contr ^ x2) << 8 | contr ^ x;
      te0[s] = contr;
      te1[s] = contr >>> 8 | contr << 24;
      te2[s] = contr >>> 16 | contr << 16;
      te3[s] = contr << 8 | contr >>> 24;
    } 
    buildRcon(283);
  }
}
