package com.s.assets

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elvevo.text.LocalizedText as Label
import okio.ByteString

internal sealed interface AssetPack {

    fun label(): Label

    /**
     * An entity that contains all the presentation artifacts of a given payment method.
     *
     * @property name The payment method name.
     * @property description: The text describing this payment method. Could be null.
     * @property icon: A raw image of the payment method.
     * @property color: An int that represents the color of this asset.
     */
    data class LuxePaymentMethodAssetPack(
        val name: String,
        val description: String?,
        val icon: ByteString,
        val color: Int,
    ) : AssetPack {
        /**
         * Shows the raw name string; the description and color are not part of the label.
         */
        override fun label(): Label {
            return PaymentLabels.LuxePaymentMethodLabel(name)
        }
    }

    /**
     * This class composes a collection of render assets that describe a payment method.
     *
     * @property nameRes: The payment method name as a string resource.
     * @property descriptionRes: The text describing this payment method as a string resource.
     * @property iconRes. A drawable resource for the icon.
     * @property colorRes. A color resource that represents the color of this asset.
     */
    data class OnDeviceResources(
        @StringRes val nameRes: Int,
        @StringRes val descriptionRes: Int?,
        @DrawableRes val iconRes: Int,
        @ColorRes val colorRes: Int,
    ) : AssetPack {
        /**
         * Shows the name from a string resource; descriptionRes may be null and is not used here.
         */
        override fun label(): Label {
            return PaymentLabels.PaymentMethodLabel(nameRes)
        }
    }
}
