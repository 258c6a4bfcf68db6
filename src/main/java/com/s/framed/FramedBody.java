/*
 * Splits a response into consecutive fields with one shared read offset, so the order of the read
 * calls in the constructor fixes the layout. The layout is a length byte, that many bytes of
 * dynamic number, a 1-byte flag, an 8-byte block, a 20-byte cryptogram and, when hasDolProvided is
 * true, 20 more bytes. For example, a length byte of 8 puts the dynamic number at bytes 1..8, the
 * flag at 9, the block at 10..17, the cryptogram at 18..37 and the DOL data at 38..57.
 */
package com.s.framed;

import java.util.concurrent.atomic.AtomicInteger;

import com.s.bytes.ByteArrays;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

public final class FramedBody {
   final byte[] responseData;
   private final boolean hasDolProvided;
   private final ByteArrays hsmCryptoService;
   private final int cryptogramSize;
   private final int blockSize;
   private final int headerSize;
   final IntRange lengthRange;
   private final int flagSize;
   private final int dataSize;
   private final int dolSize;
   private final AtomicInteger offset;
   private final byte[] lengthByte;
   final int prefixLength;
   private final byte[] prefix;
   final byte[] flag;
   final byte[] block;
   final byte[] cryptogram;
   final byte[] dolData;

   public FramedBody(byte[] responseData, boolean hasDolProvided, ByteArrays hsmCryptoService) {
      this.responseData = responseData;
      this.hasDolProvided = hasDolProvided;
      this.hsmCryptoService = hsmCryptoService;
      cryptogramSize = 20;
      blockSize = 8;
      headerSize = 1;
      lengthRange = new IntRange(2, 8);
      flagSize = 1;
      dataSize = 20;
      dolSize = hasDolProvided ? 20 : 0;
      offset = new AtomicInteger(0);
      lengthByte = read(1);
      // The first byte is taken as the field length as it stands. The constructor does not compare
      // it with lengthRange, which is only exposed through getAllowedValues.
      prefixLength = ArraysKt.first(lengthByte);
      prefix = read(prefixLength);
      flag = read(1);
      block = read(8);
      cryptogram = read(20);
      dolData = hasDolProvided ? read(dolSize) : new byte[0];
   }

   public final byte[] getBytes() { return responseData; }

   /** The ICC dynamic number's length and the lengths allowed (2 to 8). */
   public final int getValue() { return prefixLength; }

   public final IntRange getAllowedValues() { return lengthRange; }

   public final byte[] getDynamicNumber() { return prefix; }

   /** The cryptogram information data, the application cryptogram and the transaction data hash code. */
   public final byte[] getCheckValue() { return flag; }

   public final byte[] getStatus() { return block; }

   public final byte[] getRecordsHash() { return cryptogram; }

   // Returns the next `length` bytes of the response and advances the read offset.
   private final byte[] read(int length) {
      // Java evaluates the arguments left to right, so getAndAdd supplies the old offset as the
      // start, and get then supplies start plus length as the end.
      return hsmCryptoService.copyRange(responseData, offset.getAndAdd(length), offset.get());
   }
}
