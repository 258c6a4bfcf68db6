/*
 * Records which transaction types are supported, defaulting to a single purchase type, together
 * with a required list of supported combinations. Both are mapped to JSON keys through
 * @SerializedName. equals and hashCode cover exactly these two lists, and toString interleaves
 * them with three labels decoded by decodeString. decodeString walks the text twice with one
 * LongCipherState. The first pass turns each char into a masked long through a reflected method,
 * and the second narrows each long back to a char. After every character in both passes, another
 * reflected method is invoked with the state.
 */
package com.s.config

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import com.sylatix.terminalsdk.objects.TransactionType
import com.s.cipher.LongCipherState
import com.s.loader.MethodLoader
import java.lang.reflect.Method

/**
 * Both properties are val, so an instance cannot change after construction.
 */
data class TransactionSupport(
    @SerializedName("transactionType") private val transactionType: List<TransactionType> = listOf(
        TransactionType.TRANSACTION_TYPE_PURCHASE,
    ),
    @SerializedName("supportedCombinations") private val supportedCombinations: List<SupportedCombination>,
) {
    companion object {
        private val KEY_SEED = 5459508337690269224L

        private fun decodeString(text: String, key: Int, holders: Array<Any?>) {
            val textArray = text.toCharArray()
            val uid = LongCipherState()
            // The key is stored in the state before any reflected call reads it.
            uid.key = key
            val result = LongArray(textArray.size)
            uid.index = 0
            // The loop body never increments uid.index itself; the loop moves forward only if the
            // call to method 1141304204 updates it.
            while (uid.index < textArray.size) {
                val position = uid.index
                val textChar = textArray[uid.index]
                // The same state object fills both Any slots of this call, alongside the char
                // code.
                val decoded = try {
                    var method = MethodLoader.cached(1494143813)
                    if (method == null) {
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = MethodLoader.load(
                            22 - ExpandableListView.getPackedPositionType(0L),
                            67160 + (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                            (3580 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                            1780353446,
                            false,
                            "",
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, textChar.code, uid, uid) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // position was captured before the reflected calls, so the write lands at the
                // index this character started with.
                result[position] = decoded xor (KEY_SEED xor 0x9963b2b249015a4L)
                try {
                    var method = MethodLoader.cached(1141304204)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        method = MethodLoader.load(
                            18 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 35256,
                            (6259 - KeyEvent.normalizeMetaState(0)).toChar(),
                            1997943151,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, uid, uid)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(textArray.size)
            // The index is reset because the first pass left it at the end. The second pass
            // depends on the same method id to move forward again.
            uid.index = 0
            while (uid.index < textArray.size) {
                // toInt().toChar() keeps only the low 16 bits of each long.
                chars[uid.index] = result[uid.index].toInt().toChar()
                try {
                    var method = MethodLoader.cached(1141304204)
                    if (method == null) {
                        // The arguments are computed differently from the first pass's fallback,
                        // but the method id and parameter types are the same.
                        method = MethodLoader.load(
                            Color.argb(0, 0, 0, 0) + 17,
                            35304 - AndroidCharacter.getMirror('0').code,
                            (TextUtils.indexOf("", '0') + 6260).toChar(),
                            1997943151,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, uid, uid)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result goes out through slot 0 of the caller's holder array.
            holders[0] = String(chars)
        }
    }

    /**
     * The lists compare element by element through List.equals, so order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionSupport) return false

        if (transactionType != other.transactionType) return false
        if (supportedCombinations != other.supportedCombinations) return false

        return true
    }

    override fun hashCode(): Int {
        // With list hashes 1 and 2, for example, the result is 1*31 + 2 = 33.
        return (transactionType.hashCode() * 31 + supportedCombinations.hashCode())
    }

    override fun toString(): String {
        val builder = StringBuilder(91)

        val typeLabel = arrayOfNulls<Any>(1)
        decodeString("", 42820 - TextUtils.indexOf("", '0'), typeLabel)
        builder.append((typeLabel[0] as String).intern()).append(transactionType)

        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val combinationsLabel = arrayOfNulls<Any>(1)
        // compareTo yields -1, 0 or 1, so this key is 5939, 5940 or 5941.
        decodeString("", 5940 - globalActionKeyTimeout.compareTo(0L), combinationsLabel)
        builder.append((combinationsLabel[0] as String).intern()).append(supportedCombinations)

        val endLabel = arrayOfNulls<Any>(1)
        decodeString("", 4457 - (ViewConfiguration.getWindowTouchSlop() shr 8), endLabel)
        return builder.append((endLabel[0] as String).intern()).toString()
    }
}
