/*
 * Reports whether the running process is the Tap to Pay process by getting a string through
 * reflection and testing whether it ends with a suffix built by a private decoder. The public
 * check resolves a static field and a no-argument method through MemberCache, and invokes them
 * inside runCatching so that any failure yields false. The suffix comes from decode. It maps a
 * shared character table through a reflected method, derives a shift from a seed in the same way,
 * and writes its string into a one-element array. Counters in the companion are shared by both
 * methods and are kept modulo 128, and their parity picks branches.
 */
package com.stripe.stripeterminal.taptopay

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.guard.lookup.MemberCache
import com.s.ei.IndexPair
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Utility to tell whether the current process is the Tap to Pay process.
 */
public class TapToPay {
    /**
     * All state lives here and is shared across calls, so decode's branch choices depend on
     * counter values left by earlier calls.
     */
    public companion object {
        /**
         * index0 and index1 alternate in decode: each step adds a constant to one, stores the sum
         * modulo 128 in the other, and uses the sum's parity to choose a branch.
         */
        private var index0 = 0
        private var index1 = 1
        /**
         * checkCount is only read in this class, never assigned, so from its initial 0 the entry
         * sum in isInTapToPayProcess is 85. checkToggle only receives values derived from it.
         */
        private var checkCount = 0
        private var checkToggle = 1

        /**
         * Character table indexed by decode. When it is non-null, each entry first passes through
         * a reflected int-to-char method, and decode indexes the mapped copy instead.
         */
        private var def: CharArray? = charArrayOf()
        /**
         * Seed handed to a reflected int-to-int method. The result becomes the amount that decode
         * subtracts from or shifts off each table character.
         */
        private var defInt = -1686910749

        /**
         * decodeBytes is tested before decodeChars, and neither flag is reassigned here, so decode
         * takes the byte path.
         */
        private var decodeChars = true
        private var decodeBytes = true

        /**
         * Returns true if the current process is the Tap to Pay process.
         */
        @JvmStatic
        public fun isInTapToPayProcess(): Boolean {
            // With checkCount at 0, entry is 85, so checkToggle becomes 85 and parity is 1. The
            // first branch is skipped and control goes to the second lookup.
            val entry = checkCount + 85
            checkToggle = entry % 128
            val parity = entry % 2
            // runCatching turns any exception from the lookups, casts or invocations into a failed
            // Result, which getOrDefault maps to false.
            val outcome = runCatching {
                if (parity == 0) {
                    val holder = ((
                        MemberCache.cached(660432736)
                            ?: MemberCache.resolve(
                                20 - (KeyEvent.getMaxKeyCode() shr 16),
                                Gravity.getAbsoluteGravity(0, 0) + 43509,
                                Color.argb(0, 0, 0, 0).toChar(),
                                340639107,
                                false,
                                "Connect",
                                null,
                            )
                        ) as Field).get(null)
                    try {
                        val lookup = MemberCache.cached(1602087871)
                            ?: MemberCache.resolve(
                                20 - Color.argb(0, 0, 0, 0),
                                43509 - TextUtils.indexOf("", "", 0),
                                KeyEvent.keyCodeFromString("").toChar(),
                                1819095388,
                                false,
                                "Build",
                                arrayOf<Class<*>>(),
                            )
                        (lookup as Method).invoke(holder) as String?
                    } catch (e: Throwable) {
                        // Reflective invoke wraps the callee's exception in
                        // InvocationTargetException. Rethrowing its cause passes the original
                        // error on to runCatching.
                        throw e.cause ?: e
                    }
                    throw NullPointerException()
                }
                // The cache is tried first under the int key, and resolve runs only when cached
                // returns null. The resolve arguments come from framework calls that return fixed
                // values. get(null) reads the field as a static field.
                val holder = ((
                    MemberCache.cached(660432736)
                        ?: MemberCache.resolve(
                            20 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            ImageFormat.getBitsPerPixel(0) + 43510,
                            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                            340639107,
                            false,
                            "Connect",
                            null,
                        )
                    ) as Field).get(null)
                // Invokes a no-argument method on the field's value and casts the result to a
                // nullable String. A non-String result throws ClassCastException, which becomes
                // false.
                var processName = try {
                    val lookup = MemberCache.cached(1602087871)
                        ?: MemberCache.resolve(
                            KeyEvent.getDeadChar(0, 0) + 20,
                            43509 - View.resolveSizeAndState(0, 0, 0),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            1819095388,
                            false,
                            "Build",
                            arrayOf<Class<*>>(),
                        )
                    (lookup as Method).invoke(holder) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // A null result is replaced with an empty string so endsWith can still run.
                // checkToggle is written twice, so only (checkCount + 23) % 128 is kept.
                if (processName == null) {
                    val base = checkCount
                    checkToggle = (base + 103) % 128
                    checkToggle = (base + 23) % 128
                    processName = ""
                }
                // TextUtils.indexOf of an empty string in an empty string is 0, so the offset
                // passed to decode is 127. The two null arguments leave decode to read its input
                // from the third.
                val suffixLength = TextUtils.indexOf("", "") + 127
                // decode returns through this one-element array. If the slot stays unset, the cast
                // to String throws and the check yields false.
                val decoded = arrayOfNulls<Any>(1)
                decode(null, null, "", suffixLength, decoded)
                // endsWith compares content, so interning the suffix does not change the result.
                processName.endsWith((decoded[0] as String).intern())
            }
            // Success and failure only set checkToggle to different values. The returned answer
            // comes solely from outcome.
            if (!outcome.isFailure) {
                checkToggle = (checkCount + 73) % 128
            } else {
                checkToggle = (checkCount + 35) % 128
            }
            return outcome.getOrDefault(false)
        }

        /**
         * Builds a string from one of three inputs (bytes, chars or int codes). Elements are read
         * from the last one backwards, each is adjusted by offset and used as an index into the
         * mapped table, and the reflected amount out is taken off the looked-up character. The
         * string is stored in result[0].
         */
        private fun decode(
            chars: String?,
            codes: IntArray?,
            bytes: String?,
            offset: Int,
            result: Array<Any?>,
        ) {
            var byteArr: ByteArray? = null
            // ISO-8859-1 maps each char below 256 to one byte of the same value, but Kotlin bytes
            // are signed, so chars 128 to 255 become negative numbers when used in index
            // arithmetic.
            if (bytes != null) {
                val step = index0 + 117
                index1 = step % 128
                if (step % 2 == 0) {
                    bytes.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                byteArr = bytes.toByteArray(Charsets.ISO_8859_1)
            }
            val charArr = chars?.toCharArray()
            val pair = IndexPair()
            // The mapped copy replaces table, so the shared def array itself is never modified
            // here.
            var table = def
            if (table != null) {
                val step = index1 + 113
                index0 = step % 128
                val length = table.size
                val mapped = CharArray(length)
                var position = if (step % 2 != 0) 1 else 0
                while (position < length) {
                    val code = table[position].code
                    mapped[position] = try {
                        val lookup = MemberCache.cached(1201126567) ?: run {
                            val first = (KeyEvent.getMaxKeyCode() shr 16) + 21
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            MemberCache.resolve(
                                first,
                                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 34199,
                                Color.blue(0).toChar(),
                                1955030596,
                                false,
                                "",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                            )
                        }
                        (lookup as Method).invoke(null, code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    position++
                }
                table = mapped
            }
            // out is derived from defInt on every call rather than cached, so each decode pays one
            // reflective lookup or cache hit for it.
            val seed = defInt
            val out = try {
                val lookup = MemberCache.cached(-830942193)
                    ?: MemberCache.resolve(
                        28 - (ViewConfiguration.getTouchSlop() shr 8),
                        53876 + TextUtils.getTrimmedLength(""),
                        (39070 - TextUtils.getTrimmedLength("")).toChar(),
                        -43512084,
                        false,
                        "",
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                    )
                (lookup as Method).invoke(null, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // This path requires bytes to be non-null, otherwise the !! below throws
            // NullPointerException.
            if (decodeBytes) {
                pair.limit = byteArr!!.size
                val decoded = CharArray(pair.limit)
                pair.index = 0
                // The loop never increments pair.index itself. It ends only when the reflected
                // advance call, given pair twice, moves the index.
                while (pair.index < pair.limit) {
                    val step = index1 + 17
                    index0 = step % 128
                    if (step % 2 != 0) {
                        decoded[pair.index] =
                            (table!![byteArr[(pair.limit - 1) * pair.index] / offset].code shr out).toChar()
                        try {
                            val advance = MemberCache.cached(1955233181)
                                ?: MemberCache.resolve(
                                    View.MeasureSpec.getSize(0) + 28,
                                    (KeyEvent.getMaxKeyCode() shr 16) + 3062,
                                    (KeyEvent.getDeadChar(0, 0) + 35015).toChar(),
                                    1201317758,
                                    false,
                                    "",
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java),
                                )
                            (advance as Method).invoke(null, pair, pair)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // Reverse lookup: for example, with offset 127 and a last byte of 3,
                        // output position 0 takes table[130] minus out.
                        decoded[pair.index] =
                            (table!![byteArr[pair.limit - 1 - pair.index] + offset].code - out).toChar()
                        try {
                            val advance = MemberCache.cached(1955233181) ?: run {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                MemberCache.resolve(
                                    29 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                    3061 - Process.getGidForName(""),
                                    (35015 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                                    1201317758,
                                    false,
                                    "",
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java),
                                )
                            }
                            (advance as Method).invoke(null, pair, pair)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // Returning here means the char and code paths below are not reached while
                // decodeBytes is true.
                result[0] = String(decoded)
                return
            }
            // Same reverse lookup as the byte path, but each index is the char's code minus
            // offset. chars must be non-null.
            if (decodeChars) {
                val step = index0 + 111
                index1 = step % 128
                pair.limit = charArr!!.size
                val decoded = CharArray(pair.limit)
                pair.index = 0
                // As in the byte path, termination depends on the reflected advance call moving
                // pair.index.
                while (pair.index < pair.limit) {
                    decoded[pair.index] =
                        (table!![charArr[pair.limit - 1 - pair.index].code - offset].code - out).toChar()
                    try {
                        val advance = MemberCache.cached(1955233181) ?: run {
                            val minVolume = AudioTrack.getMinVolume()
                            MemberCache.resolve(
                                28 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                Color.rgb(0, 0, 0) + 16780278,
                                (35015 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                                1201317758,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        }
                        (advance as Method).invoke(null, pair, pair)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val text = String(decoded)
                val last = index1 + 1
                index0 = last % 128
                if (last % 2 != 0) {
                    10 / 0
                    result[0] = text
                    return
                }
                result[0] = text
                return
            }
            // Reached only when both flags are false. It requires codes to be non-null and, unlike
            // the other paths, sets pair.index itself through next.
            pair.limit = codes!!.size
            val decoded = CharArray(pair.limit)
            pair.index = 0
            val start = index0 + 79
            index1 = start % 128
            while (pair.index < pair.limit) {
                val step = index0 + 119
                index1 = step % 128
                val next: Int
                if (step % 2 == 0) {
                    decoded[pair.index] =
                        (table!![codes[pair.limit shl pair.index] - offset].code shl out).toChar()
                    next = pair.index
                } else {
                    // Reverse lookup: the index is the code counted from the end minus offset, and
                    // out is then subtracted from the table character.
                    decoded[pair.index] =
                        (table!![codes[pair.limit - 1 - pair.index] - offset].code - out).toChar()
                    next = pair.index + 1
                }
                pair.index = next
            }
            // The result slot gets a new String built from the decoded chars, so later changes to
            // decoded do not affect it.
            result[0] = String(decoded)
        }
    }
}
