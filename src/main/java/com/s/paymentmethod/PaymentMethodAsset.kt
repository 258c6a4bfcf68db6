/*
 * Describes how a payment method is shown on screen: its type, a name label, an optional
 * description label, an icon and a color, behind one sealed parent with two concrete forms.
 * OnDeviceResources holds Android resource ids and resolves them against a Context only when the
 * icon or color list is requested. AssetPack carries the icon bytes and a color integer itself.
 * Both forms are Parcelable: writeToParcel writes a type string, the labels and the remaining
 * fields in a fixed order, and each CREATOR reads them back in that same order. Each form's
 * writeToParcel and hashCode get a per-type value by invoking, through reflection, a method whose
 * name its companion decodes from a string at call time.
 */
package com.s.paymentmethod

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Icon
import android.media.AudioTrack
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.ei.CounterHolder
import com.s.ei.IndexPair
import com.elvevo.text.LocalizedText as DisplayText
import com.s.assets.PaymentLabels
import com.s.common.Icons
import com.s.runtime.MethodCache
import com.stripe.stripeterminal.external.models.PaymentMethodType
import java.lang.reflect.Method
import okio.ByteString

/**
 * The class is sealed, so the two nested classes are its only forms and a when over an asset can
 * be exhaustive. The abstract members are what both forms must supply.
 */
internal sealed class PaymentMethodAsset : PaymentMethodDisplay {

    abstract val paymentMethodType: PaymentMethodType

    /**
     * This is nullable here, but OnDeviceResources narrows it to non-null because its name label
     * is a required constructor argument.
     */
    abstract val nameText: DisplayText?

    abstract val descriptionText: DisplayText?

    abstract fun getColorStateList(context: Context): ColorStateList?

    abstract fun getIcon(context: Context): Icon?

    class OnDeviceResources(
        override val paymentMethodType: PaymentMethodType,
        val name: PaymentLabels.PaymentMethodLabel,
        val description: PaymentLabels.PaymentMethodLabel?,
        private val iconRes: Int?,
        private val colorRes: Int?,
    ) : PaymentMethodAsset(), Parcelable {

        // Returns the label object itself as DisplayText, with no conversion, so
        // PaymentMethodLabel must be a DisplayText subtype.
        override val nameText: DisplayText get() = name

        override val descriptionText: DisplayText? get() = description

        // Returns null when no color resource id was given. Otherwise the id is resolved against
        // the passed Context on every call, so the result follows that Context's theme and
        // configuration.
        override fun getColorStateList(context: Context): ColorStateList? {
            return colorRes?.let { context.getColorStateList(it) }
        }

        // Builds a new Icon from the resource id through the Icons helper on every call, or
        // returns null when no icon id was set.
        override fun getIcon(context: Context): Icon? {
            return iconRes?.let { Icons.createIconFromResource(context, it) }
        }

        // Writes the type string, then the name label, then description, icon id and color id.
        // Each optional field is preceded by 1 when present or 0 when null.
        // CREATOR.createFromParcel reads in exactly this order, so reordering or changing a flag
        // here without changing the reader misaligns every later read.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val typeName =
                try {
                    // The number of decoded characters kept is a platform call result plus 4;
                    // decodeBlockString keeps only that many.
                    val length = KeyEvent.keyCodeFromString("") + 4
                    val out = arrayOfNulls<Any>(1)
                    decodeBlockString("", length, out)
                    // Looks up a public no-argument method with the decoded name on
                    // PaymentMethodType, invokes it on this asset's type and casts the result to
                    // String. That string is what gets written as the type.
                    PaymentMethodType::class.java.getMethod(out[0] as String).invoke(paymentMethodType) as String
                } catch (e: Throwable) {
                    // Rethrows the underlying cause when there is one, so an exception raised
                    // inside the reflected call surfaces as itself rather than wrapped in
                    // InvocationTargetException.
                    throw e.cause ?: e
                }
            parcel.writeString(typeName)
            name.writeToParcel(parcel, flags)
            // A 0 flag tells the reader to skip the label entirely, so nothing else may be written
            // for a null description.
            if (description == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                description.writeToParcel(parcel, flags)
            }
            if (iconRes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(iconRes)
            }
            if (colorRes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(colorRes)
            }
        }

        // Compares every constructor field, including the private resource ids, so two assets with
        // the same labels but different icons are unequal. Fields are checked in declaration
        // order, and the first mismatch returns false.
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnDeviceResources) {
                return false
            }
            if (paymentMethodType != other.paymentMethodType) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (description != other.description) {
                return false
            }
            if (iconRes != other.iconRes) {
                return false
            }
            if (colorRes != other.colorRes) {
                return false
            }
            return true
        }

        // Combines the same five fields that equals compares, so equal assets hash alike provided
        // the reflected type value is the same for a given type.
        override fun hashCode(): Int {
            val typeHash =
                try {
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    // The length is 9 minus the sign of the global action key timeout: 8 for a
                    // positive timeout, 9 for zero and 10 for a negative one.
                    val length = 9 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)
                    val out = arrayOfNulls<Any>(1)
                    decodeBlockString("", length, out)
                    // Invokes the no-argument method with the decoded name on the type and casts
                    // its result to Int, which is the type's share of the hash.
                    PaymentMethodType::class.java.getMethod(out[0] as String).invoke(paymentMethodType) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            // Each field is folded in with the 31 multiplier, using 0 for a null field. Example:
            // with typeHash 2 and a name hash of 5, the result starts at 2*31+5 = 67, and a null
            // description then gives 67*31+0 = 2077.
            var result = typeHash * 31 + name.hashCode()
            result = result * 31 + (description?.hashCode() ?: 0)
            result = result * 31 + (iconRes?.hashCode() ?: 0)
            result = result * 31 + (colorRes?.hashCode() ?: 0)
            return result
        }

        // Written by hand in data-class style; the resource ids print as raw integers.
        override fun toString(): String {
            return "OnDeviceResources(paymentMethodType=" + paymentMethodType + ", name=" + name +
                ", description=" + description + ", iconRes=" + iconRes + ", colorRes=" + colorRes + ")"
        }

        // Nothing written here is a file descriptor, so no content flags are reported.
        override fun describeContents(): Int {
            return 0
        }

        // Holds the four key chars that decodeBlockString reads. They are assigned by initKeys
        // from the init block when the companion is first loaded, which is before any instance
        // method can call the decoder.
        companion object {
            /**
             * Assigned only by initKeys; decodeBlockString reads it in the half-round that
             * produces the new block[0].
             */
            private var secondKey = '\u0000'
            private var secondMix = '\u0000'
            /**
             * Assigned only by initKeys; decodeBlockString reads it in the half-round that
             * produces the new block[1].
             */
            private var firstKey = '\u0000'
            private var firstMix = '\u0000'

            init {
                initKeys()
            }

            /**
             * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up
             * by that exact name.
             */
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<OnDeviceResources> {
                    override fun createFromParcel(parcel: Parcel): OnDeviceResources {
                        // Reads the fields in writeToParcel's order. A null type string fails on
                        // !!, and a string that matches no constant name makes valueOf throw
                        // IllegalArgumentException.
                        return OnDeviceResources(
                            paymentMethodType = PaymentMethodType.valueOf(parcel.readString()!!),
                            name = PaymentLabels.PaymentMethodLabel.CREATOR.createFromParcel(parcel),
                            description =
                                if (parcel.readInt() == 0) {
                                    // A 0 flag means the writer stored no label, so nothing is
                                    // consumed from the parcel for it.
                                    null
                                } else {
                                    PaymentLabels.PaymentMethodLabel.CREATOR.createFromParcel(parcel)
                                },
                            iconRes =
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    // The id is read only after a 1 flag, mirroring the two
                                    // writeInt calls the writer uses for a present id.
                                    parcel.readInt()
                                },
                            colorRes =
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    parcel.readInt()
                                },
                        )
                    }

                    // Array factory required by Parcelable.Creator; every entry starts as null.
                    override fun newArray(size: Int): Array<OnDeviceResources?> {
                        return arrayOfNulls(size)
                    }
                }

            /**
             * These are the only assignments to the four key chars, so the values stay fixed after
             * the companion loads.
             */
            private fun initKeys() {
                secondKey = '\u4963'
                secondMix = '\u387a'
                firstKey = '\uea89'
                firstMix = '\u2d7e'
            }

            // Decodes an obfuscated string two chars at a time; the first `length` chars are stored in out[0].
            private fun decodeBlockString(data: String?, length: Int, out: Array<Any?>) {
                // data is dereferenced with !! just below, so a null argument throws
                // NullPointerException.
                val chars = data?.toCharArray()
                val pair = IndexPair()
                // decoded has the input's length, and each pass fills two positions, so the input
                // is handled as consecutive pairs of chars.
                val decoded = CharArray(chars!!.size)
                pair.index = 0
                val block = CharArray(2)
                // Nothing in this loop body changes pair.index directly. The loop ends only
                // because the reflected call at the end of each pass moves it forward.
                while (pair.index < chars.size) {
                    block[0] = chars[pair.index]
                    block[1] = chars[pair.index + 1]
                    // Each pair goes through 16 rounds. sum starts at 58224 and drops by 40503 per
                    // round: 17721 after one round and -22782 after two. Because it is an Int, it
                    // can go negative rather than wrapping like a char.
                    var sum = 58224
                    var round = 0
                    while (round < 16) {
                        val high = block[1]
                        val low = block[0]
                        // Mixes the low char with the running sum and with itself shifted left 4
                        // plus a value derived from firstKey. That result, the low char shifted
                        // right 5, and firstMix are passed to the reflected function that yields
                        // the new high char.
                        val lowMix = (low.code + sum) xor
                            ((low.code shl 4) + (firstKey.code.toLong() xor 0x15e9da1a390c1138L).toInt().toChar().code)
                        val lowShift = low.code ushr 5
                        val highKey = firstMix
                        val newHigh =
                            try {
                                val args = arrayOf<Any?>(high.code, lowMix, lowShift, highKey.code)
                                // The Method is fetched from MethodCache by a fixed id, and
                                // resolve is called only when the cache returns null.
                                var method = MethodCache.get(22043392)
                                if (method == null) {
                                    // The arguments to resolve are computed from platform calls;
                                    // the char argument is the sign of the global action key
                                    // timeout minus one.
                                    val first = 26 - View.MeasureSpec.getMode(0)
                                    val second = 34610 - (ViewConfiguration.getTouchSlop() shr 8)
                                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    method = MethodCache.resolve(
                                        first,
                                        second,
                                        ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) - 1).toChar(),
                                        843088355,
                                        false,
                                        "",
                                        arrayOf<Class<*>?>(
                                            Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType,
                                        ),
                                    )
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        // block[1] must be replaced before the second half-round, because highMix
                        // is computed from the new high char, not the old one.
                        block[1] = newHigh
                        val current = block[0]
                        // Repeats the mixing, this time from the new high char with secondKey, to
                        // produce the new low char through the same function with secondMix.
                        val highMix = (newHigh.code + sum) xor
                            ((newHigh.code shl 4) + (secondKey.code.toLong() xor 0x15e9da1a390c1138L).toInt().toChar().code)
                        val highShift = newHigh.code ushr 5
                        val lowKey = secondMix
                        val newLow =
                            try {
                                val args = arrayOf<Any?>(current.code, highMix, highShift, lowKey.code)
                                // Uses the same cache id as the first half-round, so both halves
                                // call one function; only the way the resolve arguments are
                                // computed differs.
                                var method = MethodCache.get(22043392)
                                if (method == null) {
                                    method = MethodCache.resolve(
                                        25 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        34610 - (ViewConfiguration.getTapTimeout() shr 16),
                                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                        843088355,
                                        false,
                                        "",
                                        arrayOf<Class<*>?>(
                                            Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType,
                                        ),
                                    )
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        block[0] = newLow
                        // sum changes only after both halves, so the two steps of a round share
                        // one sum.
                        sum -= 40503
                        round++
                    }
                    // After the 16 rounds, the pair is stored at the same positions it was read
                    // from.
                    decoded[pair.index] = block[0]
                    decoded[pair.index + 1] = block[1]
                    // Advances the pair index
                    try {
                        val args = arrayOf<Any?>(pair, pair)
                        // The helper receives the IndexPair twice as Object arguments and its
                        // return value is discarded, so its only effect can be a change to pair.
                        var method = MethodCache.get(2074347)
                        if (method == null) {
                            method = MethodCache.resolve(
                                20 - TextUtils.lastIndexOf("", '0', 0),
                                57885 - TextUtils.getOffsetBefore("", 0),
                                (48 - AndroidCharacter.getMirror('0').code).toChar(),
                                856652808,
                                false,
                                "",
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Only the first length chars become the string. length must not exceed
                // decoded.size, or the String constructor throws StringIndexOutOfBoundsException.
                out[0] = String(decoded, 0, length)
            }
        }
    }

    /**
     * Holds its assets directly, as icon bytes and a color integer, so getIcon and
     * getColorStateList need no resource lookup.
     */
    class AssetPack(
        override val paymentMethodType: PaymentMethodType,
        val name: PaymentLabels.LuxePaymentMethodLabel,
        val description: PaymentLabels.LuxePaymentMethodLabel?,
        private val icon: ByteString?,
        private val colorInt: Int,
    ) : PaymentMethodAsset(), Parcelable {
        override val nameText: DisplayText?
            get() = name

        override val descriptionText: DisplayText?
            get() = description

        /**
         * Always returns a one-color list built from colorInt and never uses the Context. Unlike
         * OnDeviceResources, it never returns null.
         */
        override fun getColorStateList(context: Context): ColorStateList {
            return ColorStateList.valueOf(colorInt)
        }

        /**
         * Copies the ByteString into a new array and wraps the whole array as icon data; the
         * platform decodes the image when the Icon is loaded, not here.
         */
        override fun getIcon(context: Context): Icon? {
            return icon?.let {
                val bytes = it.toByteArray()
                Icon.createWithData(
                    bytes,
                    0,
                    bytes.size,
                )
            }
        }

        /**
         * Follows the same ordering contract as OnDeviceResources, except that the icon goes
         * through writeSerializable, which encodes null on its own, and colorInt is always written
         * because it cannot be null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val typeName =
                try {
                    // The offset is 127 plus the scroll bar size shifted right by 8.
                    val offset = (ViewConfiguration.getScrollBarSize() shr 8) + 127
                    val out = arrayOfNulls<Any>(1)
                    decodeTableString(null, "", null, offset, out)
                    PaymentMethodType::class.java.getMethod(out[0] as String).invoke(paymentMethodType) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            parcel.writeString(typeName)
            name.writeToParcel(parcel, flags)
            if (description == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                description.writeToParcel(parcel, flags)
            }
            // Written as a Serializable, so CREATOR must call readSerializable at this same
            // position to get it back.
            parcel.writeSerializable(icon)
            parcel.writeInt(colorInt)
        }

        /**
         * icon is compared with ByteString equality, which compares contents, so two packs holding
         * identical icon bytes are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AssetPack) {
                return false
            }
            if (paymentMethodType != other.paymentMethodType) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (description != other.description) {
                return false
            }
            if (icon != other.icon) {
                return false
            }
            return colorInt == other.colorInt
        }

        /**
         * Folds the fields in the order equals checks them. icon uses ByteString's content hash,
         * which keeps it consistent with the content-based equals.
         */
        override fun hashCode(): Int {
            val typeHash =
                try {
                    // The offset is 127 plus the dead-char result for zero inputs.
                    val offset = KeyEvent.getDeadChar(0, 0) + 127
                    val out = arrayOfNulls<Any>(1)
                    decodeTableString(null, "", null, offset, out)
                    PaymentMethodType::class.java.getMethod(out[0] as String).invoke(paymentMethodType) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            var result = typeHash * 31 + name.hashCode()
            result = result * 31 + (description?.hashCode() ?: 0)
            result = result * 31 + (icon?.hashCode() ?: 0)
            // Int.hashCode() is the int itself, so colorInt enters the hash unchanged.
            return result * 31 + colorInt.hashCode()
        }

        /**
         * The printed prefix is not the class name AssetPack, so text searches in logs must use
         * the printed prefix.
         */
        override fun toString(): String {
            return "LuxePaymentMethodAssetPack(paymentMethodType=" + paymentMethodType + ", name=" + name +
                ", description=" + description + ", icon=" + icon + ", colorInt=" + colorInt + ")"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Holds the state decodeTableString reads: a char table, a value that is passed through a
         * reflected function to get a shift, and two flags that choose which input form is
         * decoded. initDecoder sets all four when the companion loads.
         */
        companion object {
            private var useChars = false
            private var keyChars: CharArray? = null
            private var keyOffset = 0
            private var useBytes = false

            init {
                initDecoder()
            }

            /**
             * JvmField makes CREATOR a static field, which Parcelable unmarshalling looks up by
             * that name.
             */
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<AssetPack> {
                    // Reads in writeToParcel order. readSerializable returns null for a null icon,
                    // and the cast to ByteString? accepts that.
                    override fun createFromParcel(parcel: Parcel): AssetPack {
                        return AssetPack(
                            paymentMethodType = PaymentMethodType.valueOf(parcel.readString()!!),
                            name = PaymentLabels.LuxePaymentMethodLabel.CREATOR.createFromParcel(parcel),
                            description =
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    PaymentLabels.LuxePaymentMethodLabel.CREATOR.createFromParcel(parcel)
                                },
                            icon = parcel.readSerializable() as ByteString?,
                            colorInt = parcel.readInt(),
                        )
                    }

                    // Array factory required by Parcelable.Creator; every entry starts as null.
                    override fun newArray(size: Int): Array<AssetPack?> {
                        return arrayOfNulls(size)
                    }
                }

            /**
             * Both flags end up true, so decodeTableString takes its byte path and returns from
             * it. The char and int paths run only when useBytes is false.
             */
            private fun initDecoder() {
                keyChars = charArrayOf()
                keyOffset = -1686910804
                useChars = true
                useBytes = true
            }

            // Decodes an obfuscated string through a lookup table; the result is stored in out[0].
            private fun decodeTableString(
                chars: String?,
                bytes: String?,
                codes: IntArray?,
                offset: Int,
                out: Array<Any?>,
            ) {
                // ISO-8859-1 turns each char below 256 into one byte of the same value. Kotlin
                // bytes are signed, so chars from 0x80 to 0xFF become negative values before
                // offset is added.
                val byteData = bytes?.toByteArray(charset("ISO-8859-1"))
                val charData = chars?.toCharArray()
                val counter = CounterHolder()
                // When a table is set, each of its chars is replaced by the result of a reflected
                // one-int function. Lookups below use this mapped copy, and keyChars itself is
                // never modified.
                var table = keyChars
                if (table != null) {
                    val length = table.size
                    val mapped = CharArray(length)
                    for (i in 0 until length) {
                        val entry = table[i]
                        mapped[i] =
                            try {
                                val args = arrayOf<Any?>(entry.code)
                                var method = MethodCache.get(1201126567)
                                if (method == null) {
                                    val first = View.combineMeasuredStates(0, 0) + 21
                                    val minVolume = AudioTrack.getMinVolume()
                                    method = MethodCache.resolve(
                                        first,
                                        34200 + (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                                        1955030596,
                                        false,
                                        "",
                                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                                    )
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                    }
                    table = mapped
                }
                // shift is keyOffset passed through another reflected function and is subtracted
                // from every char looked up in the table.
                val shift =
                    try {
                        val args = arrayOf<Any?>(keyOffset)
                        val method = MethodCache.get(-830942193)
                            ?: MethodCache.resolve(
                                TextUtils.getTrimmedLength("") + 28,
                                53875 - ImageFormat.getBitsPerPixel(0),
                                (ExpandableListView.getPackedPositionChild(0L) + 39071).toChar(),
                                -43512084,
                                false,
                                "",
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                            )
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                // Walks byteData from last to first, so with 3 bytes result[0] reads byteData[2]
                // and result[2] reads byteData[0].
                if (useBytes) {
                    counter.length = byteData!!.size
                    val result = CharArray(counter.length)
                    counter.index = 0
                    while (counter.index < counter.length) {
                        // Each output char is table[byte + offset] minus shift. That index must
                        // fall inside the table, or the lookup throws
                        // ArrayIndexOutOfBoundsException.
                        result[counter.index] =
                            (table!![byteData[counter.length - 1 - counter.index] + offset].code - shift).toChar()
                        // Advances the counter index
                        try {
                            // As in decodeBlockString, counter.index is changed only by this call,
                            // so the loop ends only because of it.
                            val args = arrayOf<Any?>(counter, counter)
                            var method = MethodCache.get(1955233181)
                            if (method == null) {
                                method = MethodCache.resolve(
                                    ExpandableListView.getPackedPositionType(0L) + 28,
                                    3062 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                    (Color.alpha(0) + 35015).toChar(),
                                    1201317758,
                                    false,
                                    "",
                                    arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(result)
                    return
                }
                // The char path makes the same reversed walk, but it subtracts offset from each
                // char code instead of adding it.
                if (useChars) {
                    counter.length = charData!!.size
                    val result = CharArray(counter.length)
                    counter.index = 0
                    while (counter.index < counter.length) {
                        result[counter.index] =
                            (table!![charData[counter.length - 1 - counter.index].code - offset].code - shift).toChar()
                        // Advances the counter index
                        try {
                            val args = arrayOf<Any?>(counter, counter)
                            var method = MethodCache.get(1955233181)
                            if (method == null) {
                                val first = MotionEvent.axisFromString("") + 29
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val maxVolume = AudioTrack.getMaxVolume()
                                method = MethodCache.resolve(
                                    first,
                                    3063 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                    (35016 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                    1201317758,
                                    false,
                                    "",
                                    arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(result)
                    return
                }
                // The int path also walks in reverse and subtracts offset from each code, but it
                // advances counter.index directly instead of through a reflected call.
                counter.length = codes!!.size
                val result = CharArray(counter.length)
                counter.index = 0
                while (counter.index < counter.length) {
                    result[counter.index] =
                        (table!![codes[counter.length - 1 - counter.index] - offset].code - shift).toChar()
                    counter.index++
                }
                out[0] = String(result)
            }
        }
    }
}
