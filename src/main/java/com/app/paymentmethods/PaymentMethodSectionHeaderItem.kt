package com.app.paymentmethods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so header items can be saved and restored with list state.
 */
@Parcelize
internal data class PaymentMethodSectionHeaderItem(
    val text: UiText.PaymentMethod
) : PaymentListItem, Parcelable
