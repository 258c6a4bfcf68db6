/*
 * Groups localized texts as nested LocalizedText subtypes, each fixing a string resource and at
 * most one format argument for the base class. Every subtype is Parcelable: writeToParcel writes
 * its single constructor value, and its CREATOR reads that value back in the same order to rebuild
 * an equal instance, so the two must change together. Texts built on a resource id write an Int,
 * texts built on a runtime string write a String, and the argument-free singleton writes a marker.
 */
package com.s.assets

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.elvevo.text.LocalizedText
import com.stripe.cots.R

class PaymentLabels {

    /**
     * Passes the payment method's resource id as the format argument of the pay-with template, and
     * resolve turns that id into the method's localized name.
     */
    data class PayWithMessage(private val paymentMethodNameRes: Int) :
        LocalizedText(R.string.message_pay_with, paymentMethodNameRes) {
        override fun resolve(context: Context): String {
            // Every entry returned by formatArgs() is replaced by
            // context.getString(paymentMethodNameRes), so the argument count follows formatArgs()
            // while each value is the localized name; with one entry, the template receives one
            // name string.
            return format(context, *formatArgs().map { context.getString(paymentMethodNameRes) }.toTypedArray())
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(paymentMethodNameRes)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PayWithMessage> = object : Parcelable.Creator<PayWithMessage> {
                override fun createFromParcel(parcel: Parcel): PayWithMessage = PayWithMessage(parcel.readInt())
                override fun newArray(size: Int): Array<PayWithMessage?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The resource id is the whole text, with no format arguments.
     */
    data class PaymentMethodSectionLabel(private val sectionLabelRes: Int) :
        LocalizedText(sectionLabelRes) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(sectionLabelRes)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentMethodSectionLabel> =
                object : Parcelable.Creator<PaymentMethodSectionLabel> {
                    override fun createFromParcel(parcel: Parcel): PaymentMethodSectionLabel =
                        PaymentMethodSectionLabel(parcel.readInt())
                    override fun newArray(size: Int): Array<PaymentMethodSectionLabel?> = arrayOfNulls(size)
                }
        }
    }

    data object MessageScanToPay : LocalizedText(R.string.message_scan_to_pay) {
        // The singleton has no state; a marker value is written and read back.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<MessageScanToPay> = object : Parcelable.Creator<MessageScanToPay> {
            override fun createFromParcel(parcel: Parcel): MessageScanToPay {
                // Consumes the marker so the parcel's read position matches what writeToParcel
                // wrote.
                parcel.readInt()
                return MessageScanToPay
            }
            override fun newArray(size: Int): Array<MessageScanToPay?> = arrayOfNulls(size)
        }
    }

    /**
     * Shaped like PaymentMethodSectionLabel: the name resource is shown on its own, without the
     * pay-with template.
     */
    data class PaymentMethodLabel(private val paymentMethodNameRes: Int) :
        LocalizedText(paymentMethodNameRes) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(paymentMethodNameRes)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentMethodLabel> = object : Parcelable.Creator<PaymentMethodLabel> {
                override fun createFromParcel(parcel: Parcel): PaymentMethodLabel = PaymentMethodLabel(parcel.readInt())
                override fun newArray(size: Int): Array<PaymentMethodLabel?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Takes a name known only at runtime as a String format argument of its own template, rather
     * than a resource id.
     */
    data class LuxePaymentMethodLabel(private val paymentMethodName: String) :
        LocalizedText(R.string.luxe_payment_method_name, paymentMethodName) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(paymentMethodName)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LuxePaymentMethodLabel> =
                object : Parcelable.Creator<LuxePaymentMethodLabel> {

                    override fun createFromParcel(parcel: Parcel): LuxePaymentMethodLabel =
                        LuxePaymentMethodLabel(parcel.readString()!!)

                    override fun newArray(size: Int): Array<LuxePaymentMethodLabel?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Uses the same template as PayWithMessage but supplies the name string directly and does not
     * override resolve.
     */
    data class LuxePayWithMessage(private val paymentMethodName: String) : LocalizedText(R.string.message_pay_with, paymentMethodName) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(paymentMethodName)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LuxePayWithMessage> =
                object : Parcelable.Creator<LuxePayWithMessage> {

                    override fun createFromParcel(parcel: Parcel): LuxePayWithMessage =
                        LuxePayWithMessage(parcel.readString()!!)

                    override fun newArray(size: Int): Array<LuxePayWithMessage?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * The amount arrives as an already formatted String and is passed as the argument of the
     * card_amount template.
     */
    data class CardAmount(private val amount: String) : LocalizedText(R.string.card_amount, amount) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardAmount> =
                object : Parcelable.Creator<CardAmount> {

                    override fun createFromParcel(parcel: Parcel): CardAmount =
                        CardAmount(parcel.readString()!!)

                    override fun newArray(size: Int): Array<CardAmount?> = arrayOfNulls(size)
                }
        }
    }

}
