package com.app.paymentmethods

import android.content.Context
import com.elvevo.text.LocalizedText
import com.s.assets.AssetSource
import com.stripe.stripeterminal.external.models.PaymentMethodType

/** A payment method row of the picker: its type, name, optional description, and icon and colour. */
internal data class PaymentMethodItem(
    val paymentMethod: PaymentMethodType,
    val label: LocalizedText,
    val description: LocalizedText?,
    private val assets: AssetSource,
) : PaymentListItem {
    fun getColorStateList(context: Context) = assets.getColorStateList(context)

    fun getIcon(context: Context) = assets.getIcon(context)
}
