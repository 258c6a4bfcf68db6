/*
 * Holds a terminal profile that Gson maps to and from JSON under the @SerializedName field names,
 * with value-based equals and hashCode over all nine fields and a toString that joins labelled
 * field values. When name, type or initReaderData are not passed, their defaults are computed at
 * construction time: the first two by the companion's decodeBlock or decodeSequence, and
 * initReaderData by getting a ReaderDataSource through reflection and calling readerData(). Both
 * decoders write their String into slot 0 of a one-element array that the caller allocates, and
 * the caller then casts and interns it. Every reflective call first tries MethodCache.cached and
 * falls back to MethodCache.resolve, and any failure is rethrown as its cause.
 */
package com.s.fp

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import com.s.ei.CodeHolder
import com.s.ei.CounterHolder
import com.s.reflect.MethodCache
import java.lang.reflect.Method

/**
 * Class that represents a Terminal Profile model.
 */
class TerminalProfile(

    @field:SerializedName(value = "name")
    private val name: kotlin.String = run {
        /**
         * PointF.length(0, 0) is 0, so the sign expression below is 0 and decodeBlock is asked for
         * 10 characters.
         */
        val length = PointF.length(0.0f, 0.0f)
        val out = arrayOfNulls<Any>(1)
        decodeBlock("", 10 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), out)
        (out[0] as kotlin.String).intern()
    },

    @field:SerializedName(value = "type")
    private val type: kotlin.String = run {
        // TextUtils.indexOf on empty text returns 0 for the string search and -1 for the char
        // search, so the key is char 0, the length is 6 and the offset is -1 - (-1) = 0.
        val out = arrayOfNulls<Any>(1)
        decodeSequence(
            TextUtils.indexOf("", "").toChar(),
            TextUtils.indexOf("", "", 0, 0) + 6,
            -1 - TextUtils.indexOf("", '0', 0, 0),
            out
        )
        (out[0] as kotlin.String).intern()
    },

    @field:SerializedName(value = "initReaderData")
    private val initReaderData: kotlin.String = run {
        // The shared ReaderDataSource is the receiver of the resolved zero-argument method, and
        // its result is cast to ReaderDataSource before readerData() supplies the default.
        val source: Any? = ReaderDataSource.shared
        val provider = try {
            val method = MethodCache.cached(721933062) ?: MethodCache.resolve(
                Color.blue(0) + 29,
                31368 - MotionEvent.axisFromString(""),
                TextUtils.indexOf("", "", 0, 0).toChar(),
                404163045, false, "", arrayOf<Class<*>>()
            )
            (method as Method).invoke(source) as ReaderDataSource
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions from the target in InvocationTargetException, so
            // rethrowing the cause surfaces the original exception. Any failure here escapes the
            // constructor.
            throw e.cause ?: e
        }
        provider.readerData()
    },

    @field:SerializedName(value = "transactionData")
    private val transactionData: kotlin.collections.List<TransactionData>,

    @field:SerializedName(value = "contactProfile")
    private val contactProfile: kotlin.String? = null,

    @field:SerializedName(value = "contactlessMCProfile")
    private val contactlessMCProfile: kotlin.String? = null,

    @field:SerializedName(value = "contactlessMSProfile")
    private val contactlessMsProfile: kotlin.String? = null,

    @field:SerializedName("basedOn")
    private val basedOn: kotlin.String? = null,

    @field:SerializedName("terminalTags")
    private val terminalTags: kotlin.collections.List<kotlin.String>? = null
) {
    // Appends each field after its own label in declaration order and ends with a closing piece.
    // Every label is decoded again on each call, null fields append as "null", and lists use their
    // own toString.
    override fun toString(): kotlin.String {
        // 303 is only the initial capacity, and the builder grows if the text is longer.
        val builder = StringBuilder(303)

        // convertQuartSecToDecDegrees(0) is 0.0, so its sign is 0 and the label length is 20.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val nameLabel = arrayOfNulls<Any>(1)
        decodeSequence(
            (Color.alpha(0) + 53018).toChar(),
            20 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
            6 - (ViewConfiguration.getPressedStateDuration() shr 16),
            nameLabel
        )
        // Each label is interned before appending, so repeated calls share one String instance per
        // label text.
        builder.append((nameLabel[0] as kotlin.String).intern()).append(name)

        val typeLabel = arrayOfNulls<Any>(1)
        // getMirror('0') returns '0' unchanged (code 48), so the label length is 48 - 40 = 8.
        decodeBlock("", AndroidCharacter.getMirror('0').code - 40, typeLabel)
        builder.append((typeLabel[0] as kotlin.String).intern()).append(type)

        val readerDataLabel = arrayOfNulls<Any>(1)
        decodeBlock("", 17 - ImageFormat.getBitsPerPixel(0), readerDataLabel)
        builder.append((readerDataLabel[0] as kotlin.String).intern()).append(initReaderData)

        // complexToFraction with all-zero input gives 0.0, so the sign term is 0 and the label
        // length is 19.
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val transactionLabel = arrayOfNulls<Any>(1)
        decodeSequence(
            (64190 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 19,
            (Process.myPid() shr 22) + 26,
            transactionLabel
        )
        builder.append((transactionLabel[0] as kotlin.String).intern()).append(transactionData)

        // Each sign expression maps a timeout to -1, 0 or 1, so the label length shifts by at most
        // one from the base value.
        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
        val contactLabel = arrayOfNulls<Any>(1)
        decodeBlock("", 19 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1), contactLabel)
        builder.append((contactLabel[0] as kotlin.String).intern()).append(contactProfile)

        val cpuTime = Process.getElapsedCpuTime()
        val mcLabel = arrayOfNulls<Any>(1)
        decodeSequence(
            ((ViewConfiguration.getLongPressTimeout() shr 16) + 23035).toChar(),
            24 - (Process.myPid() shr 22),
            (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 44,
            mcLabel
        )
        builder.append((mcLabel[0] as kotlin.String).intern()).append(contactlessMCProfile)

        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val msLabel = arrayOfNulls<Any>(1)
        decodeBlock("", 25 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1), msLabel)
        builder.append((msLabel[0] as kotlin.String).intern()).append(contactlessMsProfile)

        val basedOnLabel = arrayOfNulls<Any>(1)
        // With no dead key, getDeadChar(0, 0) returns 0, and indexOf("", "", 0) is 0, so the
        // length is 11.
        decodeSequence(
            (53562 - KeyEvent.getDeadChar(0, 0)).toChar(),
            11 - TextUtils.indexOf("", "", 0),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 69,
            basedOnLabel
        )
        builder.append((basedOnLabel[0] as kotlin.String).intern()).append(basedOn)

        val tagsLabel = arrayOfNulls<Any>(1)
        decodeSequence(
            (ExpandableListView.getPackedPositionGroup(0L) + 54657).toChar(),
            View.MeasureSpec.getSize(0) + 16,
            (ViewConfiguration.getJumpTapTimeout() shr 16) + 80,
            tagsLabel
        )
        builder.append((tagsLabel[0] as kotlin.String).intern()).append(terminalTags)

        val closing = arrayOfNulls<Any>(1)
        // makeMeasureSpec(0, 0) is 0, so the closing piece is 1 character long.
        decodeBlock("", 1 - View.MeasureSpec.makeMeasureSpec(0, 0), closing)
        return builder.append((closing[0] as kotlin.String).intern()).toString()
    }

    // Combines the nine fields in the same order that equals checks them, using the multiply-by-31
    // scheme and 0 for a null nullable field, so objects that are equal get the same hash.
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + initReaderData.hashCode()
        result = result * 31 + transactionData.hashCode()
        result = result * 31 + (contactProfile?.hashCode() ?: 0)
        result = result * 31 + (contactlessMCProfile?.hashCode() ?: 0)
        result = result * 31 + (contactlessMsProfile?.hashCode() ?: 0)
        result = result * 31 + (basedOn?.hashCode() ?: 0)
        result = result * 31 + (terminalTags?.hashCode() ?: 0)
        return result
    }

    // Compares every field by value. The lists compare element by element, so TransactionData's
    // own equals decides whether two transactionData lists match.
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is TerminalProfile) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (initReaderData != other.initReaderData) {
            return false
        }
        if (transactionData != other.transactionData) {
            return false
        }
        if (contactProfile != other.contactProfile) {
            return false
        }
        if (contactlessMCProfile != other.contactlessMCProfile) {
            return false
        }
        if (contactlessMsProfile != other.contactlessMsProfile) {
            return false
        }
        if (basedOn != other.basedOn) {
            return false
        }
        return terminalTags == other.terminalTags
    }

    private companion object {
        /**
         * The masks are XORed with a 64-bit constant and narrowed to their low 16 bits before use,
         * and the keys are passed to the per-half-round call as Int codes.
         */
        private val secondMask = '\u316b'
        private val firstKey = '\ua31a'
        private val firstMask = '\u5f9d'
        private val secondKey = '\u2306'
        /**
         * decodeSequence reads this table at offset + position.
         */
        private val encodedTable = charArrayOf()
        /**
         * Passed unchanged to every per-character call in decodeSequence.
         */
        private val sequenceSeed = 4220665024983075754L

        /** Decodes [length] characters of [encodedTable] starting at [offset], using [key]. */
        private fun decodeSequence(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // holder.index is the loop cursor. Nothing in the loop body changes it except the
            // reflective call with id 1928788749, so that call has to advance it for the loop to
            // end.
            val holder = CounterHolder()
            val values = LongArray(length)
            holder.index = 0
            while (holder.index < length) {
                val position = holder.index
                // offset + position must fall within encodedTable for every position below length.
                val encoded = encodedTable[offset + position]
                // The first call turns the encoded character code into a Long, and the second call
                // mixes that Long with the position, sequenceSeed and key. This lets the same
                // encoded character give different output at different positions.
                val mixed = try {
                    val method = MethodCache.cached(1222047751) ?: MethodCache.resolve(
                        (KeyEvent.getMaxKeyCode() shr 16) + 35,
                        66609 - View.combineMeasuredStates(0, 0),
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        2076582628, false, "", arrayOf<Class<*>>(Int::class.java)
                    )
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val decoded = try {
                    val method = MethodCache.cached(1129725496) ?: MethodCache.resolve(
                        38 - TextUtils.indexOf("", "", 0),
                        41332 - ImageFormat.getBitsPerPixel(0),
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        1883694299, false, "",
                        arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java)
                    )
                    (method as Method).invoke(null, mixed, position.toLong(), sequenceSeed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Values are gathered as Longs first and only narrowed to characters in the second
                // pass.
                values[position] = decoded
                try {
                    val method = MethodCache.cached(1928788749) ?: MethodCache.resolve(
                        18 - View.resolveSizeAndState(0, 0, 0),
                        Process.getGidForName("") + 16658,
                        (View.combineMeasuredStates(0, 0) + 40143).toChar(),
                        1105601006, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass narrows each Long to Int and then to Char, which keeps only the low
            // 16 bits.
            val chars = CharArray(length)
            // The cursor is reset because the first loop leaves it at length, and the same
            // advancing call drives this pass.
            holder.index = 0
            while (holder.index < length) {
                chars[holder.index] = values[holder.index].toInt().toChar()
                try {
                    val method = MethodCache.cached(1928788749) ?: MethodCache.resolve(
                        TextUtils.indexOf("", '0', 0) + 19,
                        TextUtils.indexOf("", '0') + 16658,
                        (40143 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                        1105601006, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result is returned through out[0] because the function itself returns nothing.
            out[0] = String(chars)
        }

        /** Decodes [input] two characters at a time over 16 rounds and keeps the first [length] characters. */
        private fun decodeBlock(input: kotlin.String, length: Int, out: Array<Any?>) {
            // Characters are read in pairs, using source[index + 1], so the input must have an
            // even length.
            val source = input.toCharArray()
            val holder = CodeHolder()
            val result = CharArray(source.size)
            holder.index = 0
            // One reused two-element buffer holds the left and right halves of the pair being
            // transformed.
            val pair = CharArray(2)
            while (holder.index < source.size) {
                pair[0] = source[holder.index]
                pair[1] = source[holder.index + 1]
                var round = 0
                // sum starts at 58224 and drops by 40503 each round in Int arithmetic. After 16
                // rounds it is 58224 - 16 × 40503 = -589824.
                var sum = 58224
                while (round < 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // firstMix combines the left character plus sum with the left character
                    // shifted left by 4 plus the narrowed firstMask. firstShift is the left
                    // character shifted right by 5.
                    val firstMix = (left.code + sum) xor
                        ((left.code shl 4) + (firstMask.code.toLong() xor 0x15e9da1a390c1138L).toInt().toChar().code)
                    val firstShift = left.code ushr 5
                    // The resolved four-Int method takes the old right character, firstMix,
                    // firstShift and firstKey and returns the new right character.
                    val newRight = try {
                        val method = MethodCache.cached(22043392) ?: run {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val uptime = SystemClock.elapsedRealtime()
                            MethodCache.resolve(
                                25 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                34611 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                843088355, false, "",
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, right.code, firstMix, firstShift, firstKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The new right half must be stored before the second half-round, because
                    // secondMix and secondShift are built from it.
                    pair[1] = newRight
                    val currentLeft = pair[0]
                    // This mirrors the first half-round with the roles swapped: the mix comes from
                    // the new right character and secondMask, and it updates the left character
                    // with secondKey.
                    val secondMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (secondMask.code.toLong() xor 0x15e9da1a390c1138L).toInt().toChar().code)
                    val secondShift = newRight.code ushr 5
                    val newLeft = try {
                        val method = MethodCache.cached(22043392) ?: run {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val uptime = SystemClock.elapsedRealtime()
                            MethodCache.resolve(
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 26,
                                (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 34609,
                                (AndroidCharacter.getMirror('0').code - 48).toChar(),
                                843088355, false, "",
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, currentLeft.code, secondMix, secondShift, secondKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = newLeft
                    // sum changes only after both halves are updated, so the two half-rounds of
                    // one round share one sum value.
                    sum -= 40503
                    round++
                }
                // After 16 rounds the pair is written back to the same two positions it was read
                // from.
                result[holder.index] = pair[0]
                result[holder.index + 1] = pair[1]
                // The call with id 2074347 is the only step that moves holder.index, so the outer
                // loop depends on it to move on to the next pair.
                try {
                    val method = MethodCache.cached(2074347) ?: MethodCache.resolve(
                        21 - (Process.myPid() shr 22),
                        57885 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        856652808, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length characters are kept, so length must not exceed the input size.
            out[0] = String(result, 0, length)
        }
    }
}
