package com.s.assets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Icon
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import com.s.common.Icons
import okio.ByteString

internal sealed interface AssetSource {

    fun getLabel(context: Context): String

    fun getIcon(context: Context): Icon?

    fun getColorStateList(context: Context): ColorStateList

    /**
     * This class composes a collection of assets that describe a payment method.
     *
     * @param label: The label describing the payment method.
     * @param icon: Raw image data, converted to an [Icon] when requested.
     * @param colorInt. An int that represents the color of this asset.
     */
    data class LuxePaymentMethodAssets(
        val label: PaymentLabels.LuxePaymentMethodLabel,
        val icon: ByteString?,
        val colorInt: Int,
    ) : AssetSource, Parcelable {
        override fun getColorStateList(context: Context): ColorStateList {
            return ColorStateList.valueOf(colorInt)
        }

        override fun getLabel(context: Context): String {
            return label.getLabel(context)
        }

        /**
         * Returns null when there are no icon bytes; otherwise the whole byte array is decoded as
         * the image data.
         */
        override fun getIcon(context: Context): Icon? {
            icon?.let { byteString ->
                val byteArray = byteString.toByteArray()

                return Icon.createWithData(
                    byteArray,
                    0,
                    byteArray.size,
                )
            } ?: return null
        }

        /**
         * The write order of label, icon and color must match parseParcel exactly, or fields are
         * read misaligned.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            label.writeToParcel(parcel, flags)
            // The icon is written as Serializable, so reading it back depends on ByteString being
            // serializable.
            parcel.writeSerializable(icon)
            parcel.writeInt(colorInt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LuxePaymentMethodAssets> = ByteIconAssetCreator()
        }

        class ByteIconAssetCreator : Parcelable.Creator<LuxePaymentMethodAssets> {
            override fun createFromParcel(parcel: Parcel): LuxePaymentMethodAssets {
                return parseParcel(parcel)
            }

            override fun newArray(size: Int): Array<LuxePaymentMethodAssets?> {
                return newArrayOf(size)
            }

            fun parseParcel(parcel: Parcel): LuxePaymentMethodAssets {
                return LuxePaymentMethodAssets(
                    PaymentLabels.LuxePaymentMethodLabel.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as ByteString?,
                    parcel.readInt(),
                )
            }

            fun newArrayOf(size: Int): Array<LuxePaymentMethodAssets?> {
                return arrayOfNulls<LuxePaymentMethodAssets>(size)
            }
        }
    }

    /**
     * This class composes a collection of assets that describe a payment method.
     *
     * @property label: The label describing the payment method.
     * @property iconRes: A drawable resource converted to an [Icon] when requested.
     * @property colorRes. A color resource that represents the color of this asset.
     */
    data class OnDeviceResources(
        private val label: PaymentLabels.PaymentMethodLabel,
        private val iconRes: Int?,
        @ColorRes val colorRes: Int,
    ) : AssetSource, Parcelable {

        override fun getLabel(context: Context): String {
            return label.getLabel(context)
        }

        override fun getIcon(context: Context): Icon? {
            return iconRes?.let { icon ->
                Icons.createIconFromResource(context, icon)
            }
        }

        override fun getColorStateList(context: Context): ColorStateList {
            // Throws if colorRes does not name a color resource.
            return context.getColorStateList(colorRes)
        }

        /**
         * The field order of label, icon flag with optional resource, and color must match
         * parseParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            label.writeToParcel(parcel, flags)
            // A leading 0 marks a missing icon, otherwise 1 is followed by the resource.
            if (iconRes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(iconRes)
            }
            parcel.writeInt(colorRes)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OnDeviceResources> = ResourceAssetCreator()
        }

        class ResourceAssetCreator : Parcelable.Creator<OnDeviceResources> {
            override fun createFromParcel(parcel: Parcel): OnDeviceResources {
                return parseParcel(parcel)
            }

            override fun newArray(size: Int): Array<OnDeviceResources?> {
                return newArrayOf(size)
            }

            fun parseParcel(parcel: Parcel): OnDeviceResources {
                return OnDeviceResources(
                    PaymentLabels.PaymentMethodLabel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                )
            }

            fun newArrayOf(size: Int): Array<OnDeviceResources?> {
                return arrayOfNulls<OnDeviceResources>(size)
            }
        }
    }
}
