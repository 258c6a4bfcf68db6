/*
 * Pairs a kernel ID with an AID and supplies a default pairing whose AID is a fixed constant and
 * whose kernel ID is decoded at class load from an int array. Companion initialization runs in
 * declaration order, so the init block fills stringKey before defaultKernelId calls decodeString,
 * which needs it. decodeString unmasks the key through a reflectively resolved method, then runs
 * each pair of ints through 16 rounds using further reflective calls. Each pair yields four chars,
 * and the result is cut to the requested length. The companion also holds a sampled heap-size
 * counter.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import android.graphics.Color
import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.support.cipher.BlockState
import com.support.reflection.MethodCache
import java.lang.reflect.Method

internal data class Combination(
    @JvmField val kernelID: String?,
    @JvmField val aid: String?
) {

    companion object {
        /**
         * Key table read by decodeString; null until the init block below runs.
         */
        private var stringKey: IntArray? = null

        /**
         * Must stay above defaultKernelId: companion initializers run top to bottom, and decoding
         * earlier would find stringKey null and fail at the non-null assertion in decodeString.
         */
        init {
            loadStringKey()
        }

        /**
         * Decoded once at class load, then interned so equal strings share the pooled instance.
         */
        private val defaultKernelId =
            decodeString(intArrayOf(1700910294, -2082770529), 2 - KeyEvent.normalizeMetaState(0)).intern()
        private const val DFE_DF_ApplicationIdentifier = "A0000001523010"
        /**
         * Declared after both fields above, so it is built with the already decoded kernel ID.
         */
        val defaultCombination = Combination(defaultKernelId, DFE_DF_ApplicationIdentifier)

        var cached = 0
        var counter = 0
        private const val sampleEveryN = 7451678

        // Re-reads the maximum heap size only once every sampleEveryN calls.
        fun sample(): Int {
            // counter starts at 0, so the first call reads the heap size and the next sampleEveryN
            // - 1 calls reuse cached; the Long from maxMemory is truncated by toInt, and both
            // fields are shared by every caller.
            if (counter++ % sampleEveryN == 0) cached = Runtime.getRuntime().maxMemory().toInt()
            return cached
        }

        /**
         * Fills stringKey with 18 ints: decodeString uses entries 0 to 15 as per-round keys and
         * entries 16 and 17 in the final step of each block.
         */
        private fun loadStringKey() {
            stringKey = intArrayOf(
                1998162628, 381570133, -1577058984, 131060289, -1489861566, 802917205, 1209446958, 1693179913,
                -454938788, -1569112114, -1044065575, -624345369, 1261314210, 1406904755, 1548573623, -1675139097,
                -953439082, 497748412
            )
        }

        // Failures of reflective calls surface as their cause where there is one.
        private inline fun <T> rethrowingCause(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Reflection wraps a target's exception, so rethrowing the cause surfaces the
                // underlying error; a throwable without a cause is rethrown as is.
                throw e.cause ?: e
            }

        // Decodes a string stored as pairs of ints, each pair run through 16 rounds with the string key.
        private fun decodeString(encoded: IntArray, length: Int): String {
            val state = BlockState()
            val block = CharArray(4)
            val chars = CharArray(encoded.size * 2)
            // Each key entry is unmasked through a method found by MethodCache.lookup, with
            // resolve used when lookup returns nothing.
            var resolvedKey = stringKey
            if (resolvedKey != null) {
                val unmasked = IntArray(resolvedKey.size)
                for (i in resolvedKey.indices) {
                    val value = resolvedKey[i]
                    unmasked[i] = rethrowingCause {
                        val method = MethodCache.lookup(374400526) ?: MethodCache.resolve(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 41,
                            MotionEvent.axisFromString("") + 17709,
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                            624966893, false, "q",
                            arrayOf<Class<*>>(Int::class.java)
                        )
                        (method as Method).invoke(null, value) as Int
                    }
                }
                resolvedKey = unmasked
            }
            // Sized from the unmasked key, then filled below from a second unmasked pass over
            // stringKey that calls the same cached method.
            val roundKeys = IntArray(resolvedKey!!.size)
            var sourceKey = stringKey
            if (sourceKey != null) {
                val unmasked = IntArray(sourceKey.size)
                for (i in sourceKey.indices) {
                    val value = sourceKey[i]
                    unmasked[i] = rethrowingCause {
                        val method = MethodCache.lookup(374400526) ?: MethodCache.resolve(
                            TextUtils.indexOf("", '0', 0, 0) + 42,
                            TextUtils.indexOf("", '0', 0) + 17709,
                            (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                            624966893, false, "q",
                            arrayOf<Class<*>>(Int::class.java)
                        )
                        (method as Method).invoke(null, value) as Int
                    }
                }
                sourceKey = unmasked
            }
            System.arraycopy(sourceKey, 0, roundKeys, 0, roundKeys.size)
            state.index = 0
            // Walks encoded two ints at a time; each pair splits into four 16-bit chars that
            // recombine into 32-bit left and right halves, so an odd-sized array would read past
            // its end.
            while (state.index < encoded.size) {
                block[0] = (encoded[state.index] shr 16).toChar()
                block[1] = encoded[state.index].toChar()
                block[2] = (encoded[state.index + 1] shr 16).toChar()
                block[3] = encoded[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Applied once before the rounds and once after each block's output is formed.
                BlockState.swapKeyOrder(roundKeys)
                // Each round XORs the left half with that round's key, scrambles it, combines the
                // result through a reflectively resolved method, then shifts the halves, in the
                // shape of a Feistel round.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockState.scramble(state.left)
                    val result = rethrowingCause {
                        val method = MethodCache.lookup(6503288) ?: run {
                            val length = PointF.length(0.0f, 0.0f)
                            MethodCache.resolve(
                                30 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                                View.getDefaultSize(0, 0) + 54368,
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                863232411, false, "v",
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    }
                    state.left = state.right
                    state.right = result
                }
                // Undoes the half swap left by the last round, then XORs in key entries 16 and 17.
                val last = state.left
                state.left = state.right
                state.right = last
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockState.swapKeyOrder(roundKeys)
                // Input index i (a step of two ints) maps to output chars 2i to 2i+3, so every
                // pair fills exactly four slots.
                chars[state.index * 2] = block[0]
                chars[state.index * 2 + 1] = block[1]
                chars[state.index * 2 + 2] = block[2]
                chars[state.index * 2 + 3] = block[3]
                // state.index is never set directly in this body; the loop depends on the
                // reflective calls that receive state to advance it.
                rethrowingCause {
                    val method = MethodCache.lookup(-1451863866) ?: run {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        MethodCache.resolve(
                            18 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            TextUtils.indexOf("", '0', 0, 0) + 63172,
                            (Gravity.getAbsoluteGravity(0, 0) + 33118).toChar(),
                            -1704555995, false, "u",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            // Cuts the output to length chars, dropping the extra chars that the last block may
            // have produced.
            return String(chars, 0, length)
        }
    }
}
