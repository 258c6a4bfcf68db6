/*
 * Section header row for the payment method list, holding one label and made Parcelable by
 * delegating entirely to that label's own parcel format.
 */
package com.app.paymentmethods

import android.os.Parcel
import android.os.Parcelable
import com.s.assets.PaymentLabels

internal data class PaymentMethodSectionHeaderItem(
    val text: PaymentLabels.PaymentMethodSectionLabel
) : PaymentListItem, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the label is written, and createFromParcel reads back exactly that, so both sides
        // must change together.
        text.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodSectionHeaderItem> =
            object : Parcelable.Creator<PaymentMethodSectionHeaderItem> {
                override fun createFromParcel(parcel: Parcel) =
                    PaymentMethodSectionHeaderItem(PaymentLabels.PaymentMethodSectionLabel.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int) = arrayOfNulls<PaymentMethodSectionHeaderItem>(size)
            }
    }
}
