/*
 * Holds one byte of bit flags whose eighth bit can be switched on or off, returns the flags as a
 * byte array, and resets them on clear.
 */
package com.s.ci;

import com.s.bytes.BitFlags;
import com.s.model.ClearableBytes;

public final class FlagByte implements ClearableBytes {
   BitFlags flags = new BitFlags(null, 1, null);
   final int identifier;

   public FlagByte() {
      identifier = 31;
   }

   public final void setEighthBit(boolean enabled) {
      flags.set(BitFlags.BitPosition.EIGHTH, enabled);
   }

   @Override
   public final byte[] toByteArray() {
      return flags.toByteArray();
   }

   @Override
   public final void clear() {
      flags.reset();
   }
}
