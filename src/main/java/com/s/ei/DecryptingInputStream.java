/*
 * Decrypts a stream of 16-byte blocks with the AES tables and an inverted key schedule from
 * AesCore, handing out plain bytes one block at a time. Every read path goes through refill, which
 * keeps one byte of look-ahead so it can tell when the block just decoded is the last one and trim
 * its padding. State columns are picked through the selector rows, and a window and period counter
 * decides which blocks are decrypted and which are passed through. The read methods are not
 * synchronized and all share the same block buffers and state array.
 */
package com.s.ei;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {
  /**
   * Reading these runs AesCore's static initialiser first, so the tables are filled before use.
   */
  private static final byte[] invSbox = AesCore.invSbox;
  
  private static final int[] te0 = AesCore.te0;
  
  private static final int[] encTable1 = AesCore.te1;
  
  private static final int[] te2 = AesCore.te2;
  
  private static final int[] te3 = AesCore.te3;
  
  private final int rounds;
  
  private final int[] keySchedule;
  
  /**
   * Inverted rows: selectors[r][j] names the state column that supplies byte r of output column j
   * in every round.
   */
  private final byte[][] selectors;
  
  private final int[] state;
  
  private final byte[] inputBlock;
  
  private final byte[] outputBlock;
  
  /**
   * Position within the current period, running from 1 to period; only used when window differs
   * from period.
   */
  private int blockCounter;
  
  /**
   * Look-ahead byte from the source: Integer.MAX_VALUE means none read yet, and a negative value
   * means end of input.
   */
  private int nextByte;
  
  /**
   * outputPos at 16 marks the block as used up and makes refill fetch the next one; outputLimit
   * drops below 16 only for the final block.
   */
  private int outputPos;
  
  private int outputLimit;
  
  /**
   * Number of blocks decrypted at the start of each run of period blocks.
   */
  private final int window;
  
  private final int period;
  
  public DecryptingInputStream(InputStream in, int rounds, byte[] key, byte[][] selector, int window, int period) {
    // Starting outputPos at 16 forces the first read to fetch a block, and the 4096-byte buffer
    // keeps the single-byte look-ahead reads cheap.
    super(new BufferedInputStream(in, 4096));
    this.state = new int[4];
    this.inputBlock = new byte[16];
    this.outputBlock = new byte[16];
    this.blockCounter = 1;
    this.nextByte = Integer.MAX_VALUE;
    this.outputPos = 16;
    this.outputLimit = 16;
    this.rounds = rounds;
    this.keySchedule = AesCore.invertKeySchedule(key, rounds);
    this.selectors = invertSelectors(selector);
    this.window = window;
    this.period = period;
  }
  
  public DecryptingInputStream(InputStream in, int rounds, byte[] key, byte[][] selector) {
    // With window and period both 100, every block is decrypted.
    this(in, rounds, key, selector, 100, 100);
  }
  
  @Override
  public int read() throws IOException {
    refill();
    if (this.outputPos >= this.outputLimit)
      return -1; 
    return this.outputBlock[this.outputPos++] & 0xFF;
  }
  
  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0, buffer.length);
  }
  
  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    // Copies one byte at a time through refill, so one request may span several blocks. At end of
    // data it returns the count copied so far (i - offset), or -1 if nothing was copied, and a
    // length of 0 returns 0 without touching the source.
    for (int i = offset, n = offset + length; i < n; i++) {
      refill();
      if (this.outputPos >= this.outputLimit)
        return (i == offset) ? -1 : (length - (n - i)); 
      buffer[i] = this.outputBlock[this.outputPos++];
    } 
    return length;
  }
  
  @Override
  public long skip(long n) throws IOException {
    long i;
    // Skips by reading and discarding bytes, stopping early at end of data.
    for (i = 0L; i < n && 
      read() != -1; i++);
    return i;
  }
  
  @Override
  public int available() throws IOException {
    // Counts only the bytes left in the current block, and may first read and decode a new block.
    refill();
    return this.outputLimit - this.outputPos;
  }
  
  @Override
  public boolean markSupported() {
    return false;
  }
  
  @Override
  public void close() throws IOException {
    super.close();
  }
  
  @Override
  public synchronized void mark(int readLimit) {}
  
  @Override
  public synchronized void reset() throws IOException {}
  
  /**
   * Each row is treated as a permutation: output[i][k] = j where selectors[i][j] = k, so {1, 2, 3,
   * 0} becomes {3, 0, 1, 2}. A value outside the row length throws, and a duplicate leaves some
   * slot at 0.
   */
  private byte[][] invertSelectors(byte[][] selectors) {
    byte[][] output = new byte[selectors.length][];
    for (int i = 0; i < selectors.length; i++) {
      output[i] = new byte[selectors[i].length];
      for (int j = 0; j < (selectors[i]).length; j++)
        output[i][selectors[i][j]] = (byte)j; 
    } 
    return output;
  }
  
  // Reads and decodes the next 16-byte block once the current one is used up.
  // Unless window equals period, only the first `window` blocks of every `period` are decrypted, the rest are copied as is.
  // The last byte of the final block holds the padding length.
  private int refill() throws IOException {
    // The input length must be a multiple of 16, since an empty source or a short block throws
    // IllegalStateException.
    if (this.nextByte == Integer.MAX_VALUE)
      this.nextByte = this.in.read(); 
    // This is also reached after a full final block whose last byte is 0, and then the
    // end-of-input look-ahead throws; a padding byte of 1 to 16 instead stops reads at
    // outputLimit.
    if (this.outputPos == 16) {
      this.inputBlock[0] = (byte)this.nextByte;
      if (this.nextByte < 0)
        throw new IllegalStateException("unexpected block size"); 
      int i = 1;
      // A single read may return fewer bytes, so reading continues until 16 are in or the source
      // gives nothing.
      do {
        int n = this.in.read(this.inputBlock, i, 16 - i);
        if (n <= 0)
          break; 
        i += n;
      } while (i < 16);
      if (i < 16)
        throw new IllegalStateException("unexpected block size"); 
      // Example with window 2 and period 5: blocks 1 and 2 are decrypted, 3 to 5 are copied, then
      // the counter wraps and blocks 6 and 7 are decrypted.
      if (this.window == this.period) {
        decryptBlock(this.inputBlock, 0, this.outputBlock, 0);
      } else {
        if (this.blockCounter <= this.window) {
          decryptBlock(this.inputBlock, 0, this.outputBlock, 0);
        } else {
          System.arraycopy(this.inputBlock, 0, this.outputBlock, 0, this.inputBlock.length);
        } 
        advanceCounter();
      } 
      // The look-ahead shows whether this block is the last; if so its last output byte gives the
      // padding, for example 4 makes outputLimit 12, and this holds for copied blocks too.
      this.nextByte = this.in.read();
      this.outputPos = 0;
      this.outputLimit = (this.nextByte < 0) ? (16 - (this.outputBlock[15] & 0xFF)) : 16;
    } 
    return this.outputLimit;
  }
  
  private void decryptBlock(byte[] in, int off, byte[] out, int outOff) {
    int[] t = this.state;
    // The first key addition uses keySchedule[0..3], which invertKeySchedule filled with the final
    // encryption round key; the top byte needs no mask as shifting by 24 drops its sign bits.
    t[0] = (in[off++] << 24 | (in[off++] & 0xFF) << 16 | (in[off++] & 0xFF) << 8 | in[off++] & 0xFF) ^ this.keySchedule[0];
    t[1] = (in[off++] << 24 | (in[off++] & 0xFF) << 16 | (in[off++] & 0xFF) << 8 | in[off++] & 0xFF) ^ this.keySchedule[1];
    t[2] = (in[off++] << 24 | (in[off++] & 0xFF) << 16 | (in[off++] & 0xFF) << 8 | in[off++] & 0xFF) ^ this.keySchedule[2];
    t[3] = (in[off++] << 24 | (in[off++] & 0xFF) << 16 | (in[off++] & 0xFF) << 8 | in[off++] & 0xFF) ^ this.keySchedule[3];
    int k = 4;
    // Each of the rounds - 1 inner rounds builds column j from byte r of state column
    // selectors[r][j] via table te r, then adds the next four key words; results go to locals
    // first because every column reads the old state.
    for (int round = 1; round < this.rounds; round++, k += 4) {
      byte[] i0 = this.selectors[0];
      byte[] i1 = this.selectors[1];
      byte[] i2 = this.selectors[2];
      byte[] i3 = this.selectors[3];
      int t0 = te0[t[i0[0]] >>> 24] ^ encTable1[t[i1[0]] >>> 16 & 0xFF] ^ te2[t[i2[0]] >>> 8 & 0xFF] ^ te3[t[i3[0]] & 0xFF] ^ this.keySchedule[k];
      int t1 = te0[t[i0[1]] >>> 24] ^ encTable1[t[i1[1]] >>> 16 & 0xFF] ^ te2[t[i2[1]] >>> 8 & 0xFF] ^ te3[t[i3[1]] & 0xFF] ^ this.keySchedule[k + 1];
      int t2 = te0[t[i0[2]] >>> 24] ^ encTable1[t[i1[2]] >>> 16 & 0xFF] ^ te2[t[i2[2]] >>> 8 & 0xFF] ^ te3[t[i3[2]] & 0xFF] ^ this.keySchedule[k + 2];
      int t3 = te0[t[i0[3]] >>> 24] ^ encTable1[t[i1[3]] >>> 16 & 0xFF] ^ te2[t[i2[3]] >>> 8 & 0xFF] ^ te3[t[i3[3]] & 0xFF] ^ this.keySchedule[k + 3];
      t[0] = t0;
      t[1] = t1;
      t[2] = t2;
      t[3] = t3;
    } 
    // The final round uses the inverse S-box alone, without InvMixColumns, XORed byte by byte with
    // the last four key words (the first four of the forward schedule), with k now at rounds * 4.
    int key = this.keySchedule[k];
    byte[] i = this.selectors[0];
    byte[] i0 = this.selectors[1];
    byte[] i1 = this.selectors[2];
    byte[] i2 = this.selectors[3];
    out[outOff++] = (byte)((invSbox[t[i[0]] >>> 24] ^ key >>> 24) & 0xFF);
    out[outOff++] = (byte)((invSbox[t[i0[0]] >>> 16 & 0xFF] ^ key >>> 16) & 0xFF);
    out[outOff++] = (byte)((invSbox[t[i1[0]] >>> 8 & 0xFF] ^ key >>> 8) & 0xFF);
    out[outOff++] = (byte)(invSbox[t[i2[0]] & 0xFF] ^ key & 0xFF);
    key = this.keySchedule[k + 1];
    out[outOff++] = (byte)((invSbox[t[i[1]] >>> 24] ^ key >>> 24) & 0xFF);
    out[outOff++] = (byte)((invSbox[t[i0[1]] >>> 16 & 0xFF] ^ key >>> 16) & 0xFF);
    out[outOff++] = (byte)((invSbox[t[i1[1]] >>> 8 & 0xFF] ^ key >>> 8) & 0xFF);
    out[outOff++] = (byte)(invSbox[t[i2[1]] & 0xFF] ^ key & 0xFF);
    key = this.keySchedule[k + 2];
    out[outOff++] = (byte)((invSbox[t[i[2]] >>> 24] ^ key >>> 24) & 0xFF);
    out[outOff++] = (byte)((invSbox[t[i0[2]] >>> 16 & 0xFF] ^ key >>> 16) & 0xFF);
    out[outOff++] = (byte)((invSbox[t[i1[2]] >>> 8 & 0xFF] ^ key >>> 8) & 0xFF);
    out[outOff++] = (byte)(invSbox[t[i2[2]] & 0xFF] ^ key & 0xFF);
    key = this.keySchedule[k + 3];
    out[outOff++] = (byte)((invSbox[t[i[3]] >>> 24] ^ key >>> 24) & 0xFF);
    out[outOff++] = (byte)((invSbox[t[i0[3]] >>> 16 & 0xFF] ^ key >>> 16) & 0xFF);
    out[outOff++] = (byte)((invSbox[t[i1[3]] >>> 8 & 0xFF] ^ key >>> 8) & 0xFF);
    out[outOff] = (byte)(invSbox[t[i2[3]] & 0xFF] ^ key & 0xFF);
  }
  
  private void advanceCounter() {
    // Counts from 1 up to period, then wraps back to 1.
    if (this.blockCounter < this.period) {
      this.blockCounter++;
    } else {
      this.blockCounter = 1;
    } 
  }
}
