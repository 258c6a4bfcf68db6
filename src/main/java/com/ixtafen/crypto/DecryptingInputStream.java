/*
 * Decrypts a stream of fixed-size blocks of 4 to 8 bytes by XORing them with a keystream drawn
 * from two KeyState arrays. Every read path goes through refillIfNeeded. It loads the next block
 * once the current one is used up, decrypts it, and reads one byte ahead to recognise the final
 * block, whose last byte gives the padding length to drop. rotateEvery and cycleLength choose
 * which blocks in each cycle are decrypted and which pass through unchanged.
 */
package com.ixtafen.crypto;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {
    private final int rotateEvery;
    private final int cycleLength;
    private final int blockSize;
    private int readPos;
    private int blockLimit;
    private byte[] block;
    private short keyPhase;
    private long[] keyStateA;
    private long[] keyStateB;
    private int rotationCounter = 1;
    private int pendingByte = Integer.MAX_VALUE;

    public DecryptingInputStream(InputStream in, int seedLow, int seedHigh, short blockSize, int key, int domainSeed, int rotateEvery, int cycleLength) throws IOException {
        super(new BufferedInputStream(in, 4096));
        // The size is clamped to 4..8 so every keystream byte comes from one 64-bit word: byte i
        // uses bits 8i to 8i+7, and the highest is bits 56 to 63. A blockSize of 16 becomes 8.
        this.blockSize = Math.min(Math.max(blockSize, 4), 8);
        block = new byte[this.blockSize];
        keyStateA = new long[4];
        keyStateB = new long[4];
        // readPos equal to blockSize marks the block as used up, so the first read triggers a
        // refill.
        readPos = this.blockSize;
        blockLimit = this.blockSize;
        // The clamped block size is part of the seed, so the same seeds with a different block
        // size give a different keystream.
        keyStateA = KeyState.seedState(seedLow ^ domainSeed, this.blockSize ^ domainSeed);
        keyStateB = KeyState.seedState(seedHigh ^ domainSeed, key ^ domainSeed);
        this.rotateEvery = rotateEvery;
        this.cycleLength = cycleLength;
    }

    public DecryptingInputStream(InputStream in, int seedLow, int seedHigh, short blockSize, int key, int domainSeed) throws IOException {
        // Equal rotateEvery and cycleLength mean every block is decrypted.
        this(in, seedLow, seedHigh, blockSize, key, domainSeed, 100, 100);
    }

    @Override
    public int read() throws IOException {
        refillIfNeeded();
        if (readPos >= blockLimit) {
            return -1;
        }
        return block[readPos++] & 255;
    }

    @Override
    public int read(byte[] dest, int offset, int length) throws IOException {
        // Returns the number of bytes copied: -1 only when no byte could be copied, 0 for length
        // 0, and a short count such as 3 when the stream ends after 3 of 10 bytes.
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            refillIfNeeded();
            if (readPos >= blockLimit) {
                if (i == offset) {
                    return -1;
                }
                return length - (end - i);
            }
            dest[i] = block[readPos++];
        }
        return length;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        // This may block on the underlying stream. The result counts only the decrypted bytes left
        // in the current block.
        refillIfNeeded();
        return blockLimit - readPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    /**
     * Advances the state at the current phase, then XORs block byte i with byte i of
     * keyStateA[keyPhase], lowest byte first. advanceState writes slot (keyPhase+3)%4, so phases
     * 0, 1 and 2 of the first cycle use the seeded words directly, and phase 3 uses the word
     * written at phase 0.
     */
    private void applyKeystream() {
        KeyState.advanceState(keyStateA, keyStateB, keyPhase);
        for (int i = 0; i < blockSize; i++) {
            block[i] ^= (byte) ((keyStateA[keyPhase] >> (i * 8)) & 0xFF);
        }
        // keyPhase moves only when a block is decrypted, so pass-through blocks use no keystream.
        keyPhase = (short) ((keyPhase + 1) % 4);
    }

   private int refillIfNeeded() throws IOException {
        // Integer.MAX_VALUE means no look-ahead byte has been read yet.
        if (pendingByte == Integer.MAX_VALUE) {
            pendingByte = in.read();
        }

        // A refill happens only when readPos has reached blockSize. A padded final block leaves
        // readPos below blockSize, so later calls skip this step and read() reports end of stream.
        // If pendingByte is already -1 here, as with an empty underlying stream, the method
        // throws.
        if (readPos == blockSize) {
            block[0] = (byte) pendingByte;
            if (pendingByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int pos = 1;
            int bytesRead;
            do {
                // in.read may return fewer bytes than asked, so reading repeats until the block is
                // full or the stream ends. A partial block throws.
                bytesRead = in.read(block, pos, blockSize - pos);
                if (bytesRead <= 0) {
                    break;
                }
                pos += bytesRead;
            } while (pos < blockSize);
            if (pos < block.length) {
                throw new IllegalStateException("unexpected block size");
            }
            // With rotateEvery=3 and cycleLength=5, blocks 1 to 3 of each group of five are
            // decrypted and blocks 4 and 5 pass through. rotationCounter wraps from cycleLength
            // back to 1.
            if (rotateEvery == cycleLength) {
                applyKeystream();
            } else if (rotationCounter <= rotateEvery) {
                applyKeystream();
            }
            if (rotationCounter < cycleLength) {
                rotationCounter++;
            } else {
                rotationCounter = 1;
            }
            // The look-ahead byte shows whether this is the final block, and -1 triggers dropping
            // the padding. For example, blockSize 8 with a last byte of 3 leaves 5 readable bytes.
            pendingByte = in.read();
            readPos = 0;
            // The last byte of the final block holds the padding length.
            blockLimit = pendingByte >= 0
                    ? blockSize
                    : blockSize - (block[blockSize - 1] & 0xff);
        }
        return blockLimit;
    }
}
