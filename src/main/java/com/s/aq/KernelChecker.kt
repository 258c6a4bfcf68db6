/*
 * Lets a selection candidate through unless its kernel id differs both from a value built at run
 * time by unscrambleText and from the kernel id in its configuration; in that case the chain is
 * stopped. unscrambleText turns a char string into text two chars at a time. It runs 16 rounds per
 * pair, and each round updates both halves through a method loaded by reflection. It puts the
 * result into slot 0 of the array it is given. The four key chars in the companion feed those
 * rounds.
 */
package com.s.aq

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.sdk.chain.Chain
import com.sdk.async.Emitter
import com.sdk.reflect.MethodCache
import com.sdk.selection.Candidate
import com.s.ei.CounterHolder
import java.lang.reflect.Method

class KernelChecker : Emitter<Candidate> {


    override fun accept(
        chain: Chain,
        candidate: Candidate
    ) {
        val CachedData = candidate.kernelId
        // The one-slot array acts as an out parameter, because unscrambleText returns nothing and
        // stores its String at index 0.
        val SellValue = arrayOfNulls<Any>(1)
        // View.MeasureSpec.getSize(0) is 0, so the length passed is 2, which keeps both chars
        // produced from the two-char input.
        unscrambleText("\ud87c\u700a", View.MeasureSpec.getSize(0) + 2, SellValue)
        // 非该内核时，要求内核ID与配置一致，否则终止
        if (CachedData != (SellValue[0] as String).intern()) {
            if (candidate.configuration.kernelId != candidate.kernelId) {
                chain.stop()
                return
            }
        }
        chain.proceed(candidate)
    }


    companion object {
        private var charKeyA: Char = '\u7c17'
        private var charKeyB: Char = '\ub517'
        private var charKeyC: Char = '\uafd4'
        private var charKeyD: Char = '\ua02c'


        /**
         * 解密字符串
         */
        private fun unscrambleText(
            encryptedText: String,
            resultLength: Int,
            unscrambledText: Array<Any?>
        ) {
            // Chars are read in pairs, so the input length must be even; with an odd length the
            // index + 1 read runs past the end.
            val encryptedChars = encryptedText.toCharArray()
            // The only place index moves is the reflective call near the end of the outer loop,
            // which receives this holder twice; nothing else in the loop advances it.
            val lastItemIndexTracker = CounterHolder()

            val decryptedArray = CharArray(encryptedChars.size)
            lastItemIndexTracker.index = 0
            val twoCharBuffer = CharArray(2)

            while (lastItemIndexTracker.index < encryptedChars.size) {
                twoCharBuffer[0] = encryptedChars[lastItemIndexTracker.index]
                twoCharBuffer[1] = encryptedChars[lastItemIndexTracker.index + 1]
                // The round value starts at 58224 and drops by 40503 after each round: round one
                // uses 58224, round two 17721, round three -22782, and after 16 rounds it reaches
                // -589824.
                var totalDecryptionRounds = 58224
                var iterator = 0

                // 对每个字符对进行多轮位移解密
                while (iterator < 16) {
                    val originalA = twoCharBuffer[0].code
                    // toInt and toChar keep only the low 16 bits of the XOR, so only that part of
                    // the 64-bit constant affects the key value.
                    val shiftedKeyA = (charKeyC.code.toLong() xor 0x15e9da1a390c1138L).toInt().toChar().code
                    // The invoked method gets the second char, mixedA, the first char shifted
                    // right by 5 and charKeyD, and its Char result replaces the second half.
                    val mixedA = (originalA + totalDecryptionRounds) xor ((originalA shl 4) + shiftedKeyA)
                    val decryptedA = try {
                        // Each round first tries MethodCache.cached and calls load only when that
                        // returns null.
                        val method = MethodCache.cached(22043392) ?: run {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            MethodCache.load(
                                26 - KeyEvent.normalizeMetaState(0),
                                KeyEvent.keyCodeFromString("") + 34610,
                                (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                                843088355, false, "k",
                                arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(
                            null, twoCharBuffer[1].code, mixedA, originalA ushr 5, charKeyD.code
                        ) as Char
                    } catch (e: Throwable) {
                        // This unwraps the cause so that an exception thrown inside the invoked
                        // method surfaces as itself, rather than wrapped in
                        // InvocationTargetException.
                        throw e.cause ?: e
                    }

                    // The second half is replaced before the first half is computed, so the step
                    // below reads the updated second char.
                    twoCharBuffer[1] = decryptedA

                    val originalB = decryptedA.code
                    val shiftedKeyB = (charKeyB.code.toLong() xor 0x15e9da1a390c1138L).toInt().toChar().code
                    val mixedB = (originalB + totalDecryptionRounds) xor ((originalB shl 4) + shiftedKeyB)
                    val decryptedB = try {
                        val method = MethodCache.cached(22043392) ?: run {
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            MethodCache.load(
                                27 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 34609,
                                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                843088355, false, "k",
                                arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(
                            null, twoCharBuffer[0].code, mixedB, originalB ushr 5, charKeyA.code
                        ) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }

                    twoCharBuffer[0] = decryptedB

                    // 计算下一轮密钥
                    totalDecryptionRounds -= 40503
                    iterator++
                }

                // 保存解密后的字符对
                decryptedArray[lastItemIndexTracker.index] = twoCharBuffer[0]
                decryptedArray[lastItemIndexTracker.index + 1] = twoCharBuffer[1]

                // 移到下一个字符对
                try {
                    val method = MethodCache.cached(2074347) ?: MethodCache.load(
                        21 - View.MeasureSpec.getSize(0),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 57885,
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        856652808, false, "n",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                    (method as Method).invoke(null, lastItemIndexTracker, lastItemIndexTracker)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // 将所有字符对附加到结果字符串
            unscrambledText[0] = String(decryptedArray, 0, resultLength)
        }

    }
}
