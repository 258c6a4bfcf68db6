/*
 * Holds one named, tagged configuration entry. Gson's @SerializedName maps each field to a JSON
 * key, and the fields are the optional implementations, update, value, defaultValue and remove.
 * equals and hashCode are written out by hand over all seven fields. toString builds a one-line
 * dump: it decodes a label with the private decodeString helper and then appends the matching
 * field. decodeString returns nothing and writes its text into slot 0 of a holder array, so each
 * step allocates a one-slot array, calls it, then reads and interns the result.
 */
package com.s.config

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import com.s.cipher.CharCipherState
import com.s.loader.MethodLoader
import java.lang.reflect.Method

/**
 * Every property is a private var, so outside code sees an entry only through equals, hashCode and
 * toString. Nullable fields default to null when a constructor call leaves them out.
 */
data class ConfigurationEntry(
    @SerializedName("name") private var name: String,
    @SerializedName("tag") private var tag: String,
    @SerializedName("implementations") private var implementations: List<Implementation>? = null,
    @SerializedName("update") private var update: String? = null,
    @SerializedName("value") private var value: String? = null,
    @SerializedName("defaultValue") private var defaultValue: String? = null,
    @SerializedName("remove") private var remove: Boolean? = null,
) {
    companion object {
        /**
         * None of these seeds is used raw; each is combined with SEED_MASK in the final mixing
         * step of decodeString.
         */
        private val INT_SEED = -718168552
        private val LONG_SEED = 1838916158643206376L
        private val CHAR_SEED = '\u9e18'
        /**
         * Converting the unsigned literal to Long keeps the same 64 bits, which lets it be xored
         * with the signed Long seeds.
         */
        private val SEED_MASK = 0xba704f29d5319e18uL.toLong()

        /**
         * The length of cachedCode sets the output length. The loop reads buffer through uid.index
         * % 4 and a returned bufferIndex, and reads offset through a returned offsetIndex. The
         * decoded text goes out through result[0].
         */
        private fun decodeString(
            cachedCode: String,
            offset: String,
            key: Int,
            initKey: Char,
            buffer: String,
            result: Array<Any?>,
        ) {
            // One state object carries the loop index and is passed into every reflected call, so
            // all steps work on the same position.
            val uid = CharCipherState()
            val buf = buffer.toCharArray()
            val offsetDec = offset.toCharArray()
            val codeDec = cachedCode.toCharArray()
            // These two key adjustments run once, before the loop, so they affect every character
            // that follows.
            buf[0] = (buf[0].code xor initKey.code).toChar()
            offsetDec[2] = (offsetDec[2].code + key).toChar()
            val result1 = CharArray(codeDec.size)
            uid.index = 0
            while (uid.index < result1.size) {
                // Each reflected step first looks up a cached method by int id and falls back to
                // MethodLoader.load only when that lookup returns null. The result is then cast to
                // Method and invoked with a null receiver, that is, as a static method.
                val offsetIndex = try {
                    var method = MethodLoader.cached(-1087692491)
                    if (method == null) {
                        // Each sign expression yields -1, 0 or 1, so for example 38 -
                        // compareTo(0L) gives 37, 38 or 39.
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        method = MethodLoader.load(
                            38 - globalActionKeyTimeout.compareTo(0L),
                            31960 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                            -1942225962,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, uid) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps whatever the target throws in an
                    // InvocationTargetException. Rethrowing its cause surfaces the original
                    // exception, and anything without a cause is rethrown unchanged.
                    throw e.cause ?: e
                }
                val bufferIndex = try {
                    var method = MethodLoader.cached(-119426549)
                    if (method == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        method = MethodLoader.load(
                            packedPositionForChild.compareTo(0L) + 30,
                            ImageFormat.getBitsPerPixel(0) + 48842,
                            (packedPositionForGroup.compareTo(0L) + 9477).toChar(),
                            -873371416,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, uid) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The % 4 cycles over the first four buffer characters, so index 5 reads buf[1].
                val scaledKey = buf[uid.index % 4].code * 32718
                val offsetChar = offsetDec[offsetIndex]
                // The return value of this call is discarded; it is called only for its effect.
                try {
                    var method = MethodLoader.cached(8384229)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = MethodLoader.load(
                            41 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 67042,
                            ((Process.myTid() shr 22) + 39317).toChar(),
                            862925830,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java),
                        )
                    }
                    (method as Method).invoke(null, uid, scaledKey, offsetChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // bufferIndex and offsetIndex come straight from the reflected calls and are used
                // as array indices without further checks here.
                val scaledTarget = buf[bufferIndex].code * 32718
                val targetOffsetChar = offsetDec[offsetIndex]
                val mixedChar = try {
                    var method = MethodLoader.cached(1749161202)
                    if (method == null) {
                        method = MethodLoader.load(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 15,
                            62759 - (ViewConfiguration.getTouchSlop() shr 8),
                            TextUtils.getTrimmedLength("").toChar(),
                            1532153361,
                            false,
                            "",
                            arrayOf<Class<*>>(Int::class.java, Int::class.java),
                        )
                    }
                    (method as Method).invoke(null, scaledTarget, targetOffsetChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                offsetDec[bufferIndex] = mixedChar
                buf[bufferIndex] = uid.nextChar
                val position = uid.index
                val codeChar = codeDec[uid.index]
                // The output char is the new buffer char xored with the source char, then with the
                // three seed-and-mask combinations. The final toInt().toChar() keeps only the low
                // 16 bits.
                val mixed = (buf[bufferIndex].code xor codeChar.code).toLong() xor (LONG_SEED xor SEED_MASK)
                result1[position] = ((INT_SEED.toLong() xor SEED_MASK).toInt().toLong() xor mixed
                        xor (CHAR_SEED.code.toLong() xor SEED_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // The index is advanced here, after every read and write for this position.
                uid.index++
            }
            result[0] = String(result1)
        }
    }

    /**
     * After the identity and type checks, the fields are compared one by one. Two nulls count as
     * equal, and implementations compares element by element through List.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigurationEntry) return false
        if (name != other.name) return false
        if (tag != other.tag) return false
        if (implementations != other.implementations) return false
        if (update != other.update) return false
        if (value != other.value) return false
        if (defaultValue != other.defaultValue) return false
        if (remove != other.remove) return false
        return true
    }

    /**
     * The fields are folded in declaration order with multiplier 31, and a null contributes 0.
     * With only name and tag set, the result is (name*31 + tag) * 31^5, wrapping on Int overflow,
     * which matches equals.
     */
    override fun hashCode(): Int {
        return (((((((name.hashCode() * 31 + tag.hashCode()) * 31 +
                (implementations?.hashCode() ?: 0)) * 31 +
                (update?.hashCode() ?: 0)) * 31 +
                (value?.hashCode() ?: 0)) * 31 +
                (defaultValue?.hashCode() ?: 0)) * 31 +
                (remove?.hashCode() ?: 0)))
    }

    override fun toString(): String {
        // 194 is only the initial capacity; the builder grows if the text is longer.
        val builder = StringBuilder(194)

        // All labels are decoded again on every toString call; nothing is cached between calls.
        val complexToFloat = TypedValue.complexToFloat(0)
        val nameLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "", ViewConfiguration.getMinimumFlingVelocity() shr 16,
            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
            "", nameLabel,
        )
        // intern() returns the pooled instance of the label. A null field is appended as the text
        // "null".
        builder.append((nameLabel[0] as String).intern()).append(name)

        val tagLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "", TextUtils.getCapsMode("", 0, 0) - 1871124951,
            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
            "", tagLabel,
        )
        builder.append((tagLabel[0] as String).intern()).append(tag)

        val implementationsLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "", ExpandableListView.getPackedPositionGroup(0L) - 1464505845,
            (View.combineMeasuredStates(0, 0) + 11395).toChar(),
            "", implementationsLabel,
        )
        builder.append((implementationsLabel[0] as String).intern()).append(implementations)

        val updateLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "", Color.green(0),
            Color.alpha(0).toChar(),
            "", updateLabel,
        )
        builder.append((updateLabel[0] as String).intern()).append(update)

        val uptimeMillis = SystemClock.uptimeMillis()
        val valueLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "", TextUtils.indexOf("", '0') - 663765058,
            (uptimeMillis.compareTo(0L) - 1).toChar(),
            "", valueLabel,
        )
        builder.append((valueLabel[0] as String).intern()).append(value)

        val defaultValueLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "", ViewConfiguration.getKeyRepeatDelay() shr 16,
            (3613 - Drawable.resolveOpacity(0, 0)).toChar(),
            "", defaultValueLabel,
        )
        builder.append((defaultValueLabel[0] as String).intern()).append(defaultValue)

        val removeLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "", Color.green(0),
            KeyEvent.keyCodeFromString("").toChar(),
            "", removeLabel,
        )
        builder.append((removeLabel[0] as String).intern()).append(remove)

        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val endLabel = arrayOfNulls<Any>(1)
        decodeString(
            "", "", View.getDefaultSize(0, 0) - 1566140468,
            (packedPositionForChild.compareTo(0L) + 25067).toChar(),
            "", endLabel,
        )
        // A last decoded label closes the dump after the remove field.
        return builder.append((endLabel[0] as String).intern()).toString()
    }
}
