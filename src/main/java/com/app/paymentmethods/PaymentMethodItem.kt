package com.app.paymentmethods

import android.content.Context
import com.s.paymentmethod.PaymentMethodAsset

/** A payment method row of the picker: the method's type, name, description, icon and colour. */
internal class PaymentMethodItem(private val asset: PaymentMethodAsset) : PaymentListItem {
    val paymentMethod get() = asset.paymentMethodType

    fun getLabel() = asset.nameText

    fun getDescription() = asset.descriptionText

    fun getColorStateList(context: Context) = asset.getColorStateList(context)

    fun getIcon(context: Context) = asset.getIcon(context)
}
