/*
 * Parses a record as consecutive fields with one shared read offset. The fields are three single
 * header bytes, a length byte, a FramedBody of that length, a variable remainder, a 20-byte tail
 * block and a 1-byte footer. The remainder is sized so that exactly 21 bytes are left for the tail
 * block and footer.
 */
package com.s.framed;

import java.util.concurrent.atomic.AtomicInteger;

import com.s.bytes.ByteArrays;
import com.s.util.Hex;
import com.s.values.ByteValues;

import kotlin.collections.ArraysKt;

public final class FramedRecord implements ByteValues {
   public static int cachedThreadId;
   public static int threadIdCallCount;
   private final byte[] data;
   private final ByteArrays crypto;
   private final AtomicInteger offset;
   private final int trailer;
   private final byte[] header;
   final byte[] payload;
   final byte[] marker;
   final byte[] thirdChunk;
   final FramedBody body;
   final byte[] remainder;
   final byte[] tailBlock;
   private final byte[] footer;

   // Returns the next `length` bytes of the data and advances the read offset.
   private final byte[] read(int length) {
      return crypto.copyRange(data, offset.getAndAdd(length), offset.get());
   }

   @Override
   public final String toString() {
      return Hex.encode(data);
   }

   @Override
   public final byte[] getHeader() {
      return header;
   }

   @Override
   public final byte[] getPayload() {
      return payload;
   }

   @Override
   public final byte[] getFooter() {
      return footer;
   }

   public FramedRecord(byte[] data, ByteArrays crypto, boolean hasDolProvided) {
      this.data = data;
      this.crypto = crypto;
      offset = new AtomicInteger(0);
      trailer = 21;
      header = read(1);
      payload = read(1);
      marker = read(1);
      thirdChunk = read(1);
      // The nested body is read from a slice of the length given by the fourth byte, and it is
      // parsed with the same crypto helper and DOL flag.
      body = new FramedBody(read(ArraysKt.first(thirdChunk)), hasDolProvided, crypto);
      // For example, with 100 bytes and a length byte of 40, the offset after the body is 44, so
      // the remainder is 100-(44+21) = 35 bytes (44..78), the tail block is 79..98 and the footer
      // is byte 99.
      remainder = read(data.length - (offset.get() + 21));
      tailBlock = read(20);
      footer = read(1);
   }

   public final byte[] getFormat() { return payload; }

   public final byte[] getHashAlgorithm() { return marker; }

   public final byte[] getDataLength() { return thirdChunk; }

   public final FramedBody getDynamicData() { return body; }

   public final byte[] getPadding() { return remainder; }

   public final byte[] getHashResult() { return tailBlock; }

   // Returns the cached thread id, re-reading it every 5715186 calls.
   public static int threadId() {
      // The counter and the cache are static and are updated without locking. The id is read on
      // the first call and again each time the count reaches a multiple of 5715186.
      int count = threadIdCallCount;
      int phase = count % 5715186;
      threadIdCallCount = count + 1;
      if (phase != 0) {
         return cachedThreadId;
      }
      return cachedThreadId = android.os.Process.myTid();
   }
}
