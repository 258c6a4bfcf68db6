/*
 * Proto3 enum giving the reason for a setup collection, with SAVE_CARD as the zero value and
 * adapter default.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

public enum class SetupCollectionReason(
  override val `value`: Int,
) : WireEnum {
  SAVE_CARD(0),
  VERIFY(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SetupCollectionReason> = object : EnumAdapter<SetupCollectionReason>(
      SetupCollectionReason::class,
      PROTO_3,
      SAVE_CARD
    ) {
      override fun fromValue(`value`: Int): SetupCollectionReason? = SetupCollectionReason.fromValue(value)
    }

    /**
     * Maps wire integers back to constants, and any number other than 0 or 1 yields null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): SetupCollectionReason? = when (value) {
      0 -> SAVE_CARD
      1 -> VERIFY
      else -> null
    }
  }
}
