/*
 * Parses a record as consecutive fields with one shared read offset. The fields are two single
 * bytes, a key-sized field, fields of 2, 3, 1, 1, 1 and 1 bytes, a variable tail, a 20-byte block
 * and a 1-byte trailer. The tail leaves exactly 21 bytes at the end, and the eighth chunk gives
 * how much of the tail is meaningful.
 */
package com.s.values;

import java.util.concurrent.atomic.AtomicInteger;

import com.s.bytes.ByteArrays;
import com.s.util.ByteUtils;
import com.s.util.Hex;

import kotlin.collections.ArraysKt;

public final class ByteRecord implements ByteValues {
   private final byte[] input;
   private final ByteArrays crypto;
   private final AtomicInteger offset;
   public final byte[] header;
   public final byte[] payload;
   public final byte[] thirdChunk;
   public final byte[] fourthChunk;
   public final byte[] fifthChunk;
   public final byte[] sixthChunk;
   public final byte[] seventhChunk;
   public final byte[] eighthChunk;
   public final byte[] ninthChunk;
   public final byte[] payloadTail;
   public final byte[] trimmedTail;
   public final byte[] tailBlock;
   public final byte[] trailer;

   // Returns the next `length` bytes of the input and advances the read offset.
   private final byte[] read(int length) {
      return crypto.copyRange(input, offset.getAndAdd(length), offset.get());
   }

   @Override
   public final String toString() {
      return Hex.encode(input);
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
      return trailer;
   }

   public ByteRecord(byte[] data, ByteArrays crypto, int keySize) {
      this.input = data;
      this.crypto = crypto;
      offset = new AtomicInteger(0);
      header = read(1);
      payload = read(1);
      thirdChunk = read(keySize);
      fourthChunk = read(2);
      fifthChunk = read(3);
      sixthChunk = read(1);
      seventhChunk = read(1);
      eighthChunk = read(1);
      ninthChunk = read(1);
      // For example, with a keySize of 128 the fixed fields take 139 bytes, so the tail is the
      // input length minus 160.
      byte[] tail = payloadTail = read(input.length - (offset.get() + 21));
      int tailLength = ByteUtils.toUnsigned(ArraysKt.first(eighthChunk));
      // The tail is trimmed to the unsigned length in the eighth chunk. For example, a value of 16
      // with a 30-byte tail keeps the first 16 bytes, while a 10-byte tail is kept whole as the
      // same array.
      byte[] trimmed = payloadTail.length > tailLength ? ArraysKt.copyOfRange(payloadTail, 0, tailLength) : tail;
      trimmedTail = trimmed;
      tailBlock = read(20);
      trailer = read(1);
   }
}
