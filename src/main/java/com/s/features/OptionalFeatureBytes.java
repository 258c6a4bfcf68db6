/*
 * Parses a byte array into optional-feature values in the constructor. The first byte becomes a
 * set of bit flags. Bytes at positions given by BitPosition indexes supply a record count, a
 * record size and the trailing value bytes. From these, the constructor derives whether storage is
 * available and whether the second and third features are present. Each index is read
 * reflectively, and any failure there is rethrown unchecked out of the constructor.
 */
package com.s.features;

import com.s.bytes.BitFlags;
import com.s.model.ClearableBytes;
import com.s.secure.Wiper;
import com.s.util.ByteUtils;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class OptionalFeatureBytes implements ClearableBytes {
   private static final byte[] scrambledBytes = {};
   private static final int scrambleKey;
   private final byte[] data;
   private final int prefixLength;
   private final int suffixLength;
   public final boolean hasValue;
   private final BitFlags parser;
   public final int recordCount;
   private final int recordSize;
   public final byte[] valueBytes;
   public final boolean storageAvailable;
   public final boolean hasThirdFeature;
   public final boolean hasSecondFeature;

   static {
      scrambleKey = 134;
   }

   public OptionalFeatureBytes(byte[] data) {
      try {
         this.data = data;
         prefixLength = 3;
         suffixLength = 3;
         int length = data.length;
         boolean fallback = false;
         boolean present;
         // Only arrays longer than 3 bytes are parsed. Shorter ones give hasValue false, counts of
         // 0, a single zero value byte and default flags.
         if (length > 3) {
            present = true;
         } else {
            present = false;
         }
         hasValue = present;
         parser = present ? new BitFlags(ArraysKt.first(data)) : new BitFlags(null, 1, null);
         Throwable error;
         parse: {
            // Each bit position index is fetched reflectively through a name decoded at runtime.
            int count;
            if (present) {
               BitFlags.BitPosition position = BitFlags.BitPosition.SECOND;
               int index;
               try {
                  byte seed = (byte) 0;
                  byte shifted = (byte) (seed - 1);
                  Object[] name = new Object[1];
                  decodeBytes(seed, shifted, (byte) (shifted + 1), name);
                  index = (Integer) BitFlags.BitPosition.class.getMethod((String) name[0], null).invoke(position, null);
               } catch (Throwable thrown) {
                  error = thrown;
                  break parse;
               }
               // The record count is the unsigned byte shifted right by 3, so only its top five
               // bits count; for example, 0x28 (40) gives 5.
               count = ByteUtils.toUnsigned(data[index]) >> 3;
            } else {
               count = 0;
            }
            recordCount = count;
            int size;
            if (present) {
               BitFlags.BitPosition position = BitFlags.BitPosition.THIRD;
               int index;
               try {
                  byte seed = (byte) 0;
                  byte shifted = (byte) (seed - 1);
                  Object[] name = new Object[1];
                  decodeBytes(seed, shifted, (byte) (shifted + 1), name);
                  index = (Integer) BitFlags.BitPosition.class.getMethod((String) name[0], null).invoke(position, null);
               } catch (Throwable thrown) {
                  error = thrown;
                  break parse;
               }
               size = ByteUtils.toUnsigned(data[index]);
            } else {
               size = 0;
            }
            recordSize = size;
            byte[] value;
            if (present) {
               BitFlags.BitPosition position = BitFlags.BitPosition.FOURTH;
               int index;
               try {
                  byte seed = (byte) 0;
                  byte shifted = (byte) (seed - 1);
                  Object[] name = new Object[1];
                  decodeBytes(seed, shifted, (byte) (shifted + 1), name);
                  index = (Integer) BitFlags.BitPosition.class.getMethod((String) name[0], null).invoke(position, null);
               } catch (Throwable thrown) {
                  error = thrown;
                  break parse;
               }
               // The value bytes run from the FOURTH position's index to the end of the input, and
               // they are a separate array from data.
               value = ArraysKt.copyOfRange(data, index, data.length);
            } else {
               value = new byte[]{0};
            }
            valueBytes = value;
            // Storage is reported available only when the FIRST flag is set and both the record
            // count and the record size are positive; otherwise it takes the false fallback.
            storageAvailable = parser.isSet(BitFlags.BitPosition.FIRST) && recordCount > 0 && recordSize > 0 ? true : fallback;
            hasThirdFeature = parser.isSet(BitFlags.BitPosition.THIRD);
            hasSecondFeature = parser.isSet(BitFlags.BitPosition.SECOND);
            return;
         }
         // If a reflective lookup or invoke failed, the wrapped cause (for example, the target of
         // an InvocationTargetException) is preferred over the wrapper, and the wrapper itself is
         // thrown only when there is no cause.
         Throwable cause = error.getCause();
         if (cause != null) {
            throw cause;
         }
         throw error;
      } catch (Throwable undeclared) {
         // Every Throwable, checked ones included, leaves the constructor through rethrow, so
         // callers see the original exception type without a throws clause.
         throw rethrow(undeclared);
      }
   }

   public final String describe() {
      return ClearableBytes.DefaultImpls.describe(this);
   }

   @Override
   public final void clear() {
      // Wiping acts on the array passed to the constructor, so the caller's array and anything
      // that has read it through toByteArray see the wiped bytes.
      Wiper.wipe(data);
   }

   @Override
   public final byte[] toByteArray() {
      // Returns the stored array itself, not a copy.
      return data;
   }

   @Override
   public final String toString() {
      return describe();
   }

   public final OptionalFeatureBytes copy() {
      byte[] data;
      // The copy is parsed again from a fresh copy of the bytes, so clearing either instance
      // leaves the other's data intact.
      return new OptionalFeatureBytes(Arrays.copyOf(data = this.data, data.length));
   }

   // Decodes a string from the scrambled byte table into out[0].
   private static void decodeBytes(int index, byte start, short shift, Object[] out) {
      // The output string is index*3+7 bytes long. Each call here passes 0 as the index, so it is
      // 7 bytes.
      int extra = index * 3;
      int cursor = start + 4;
      byte[] source = scrambledBytes;
      int value = 111 - shift * 2;
      byte[] result = new byte[extra + 7];
      int last = extra + 6;
      int position;
      if (source == null) {
         position = -1;
         value = value + last - 1;
      } else {
         position = -1;
      }
      // The first byte is the starting value. Each later byte is the previous byte plus the next
      // table entry minus 1, and the loop stops once the last slot is filled.
      while (true) {
         position++;
         cursor++;
         result[position] = (byte) value;
         if (position == last) {
            out[0] = new String(result, 0);
            return;
         }
         value = value + source[cursor] - 1;
      }
   }

   /**
    * Because of erasure, the cast to T is unchecked, which lets a checked Throwable be thrown from
    * a method that does not declare it. The declared return type lets callers write `throw
    * rethrow(e)`.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
