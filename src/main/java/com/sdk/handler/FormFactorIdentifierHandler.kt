package com.sdk.handler

import android.graphics.Color
import android.graphics.PointF
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.talrolio.mpos.sdk.cardreader.config.FormFactorIdentifier
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.cipher.CipherState
import com.s.ea.ProbeHandler
import com.sdk.flow.TerminalData
import com.sdk.reflect.ReflectionCache
import com.s.t.ProprietaryTemplateDataSelect
import java.lang.reflect.Method

class FormFactorIdentifierHandler : ProbeHandler {

    override fun readTerminalData(terminalData: TerminalData) {
        val ptdol = (terminalData.processingData
            .selectResponse
            ?.template
            ?.data as ProprietaryTemplateDataSelect?)
            ?.discretionaryData
            ?.trailer
        // The default identifier is built when there is no trailer, when its tag is not the form
        // factor identifier, or when its content is missing.
        if (ptdol == null || ptdol.tag != EmvTag.FORM_FACTOR_IDENTIFIER.tag || ptdol.content == null) {
            // When the trailer itself is null, every safe call in this block does nothing.
            ptdol?.content = ByteArray(8)

            val formFactorIdentifier = FormFactorIdentifier(ptdol?.content)
            // First byte ends up with bits 8, 6 and 5 set and bit 7 cleared; other bits keep the
            // zeroed state of the fresh 8-byte buffer.
            formFactorIdentifier.firstByteBit8 = true
            formFactorIdentifier.firstByteBit7 = false
            formFactorIdentifier.firstByteBit6 = true
            formFactorIdentifier.firstByteBit5 = true

            ptdol?.content = formFactorIdentifier.toByteArray()
            val processingData = terminalData.processingData
            processingData.get(
                decodeString(
                    "\ufa34\u1859\udd48\u2605", "\u0000\u0000\u0000\u0000",
                    ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1,
                    (12217 - (android.os.Process.myTid() shr 22)).toChar(),
                    "\u010c\ubc72\ub906\u0c2f"
                ).intern()
            ) ?: Tlv(
                decodeString(
                    "\ufa34\u1859\udd48\u2605", "\u0000\u0000\u0000\u0000",
                    AndroidCharacter.getMirror('0').code - 48,
                    (12217 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                    "\u010c\ubc72\ub906\u0c2f"
                ).intern()
            )
        }
        ptdol?.content
        ptdol?.content

        // Without a trailer the identifier is built over no bytes and written nowhere.
        val formFactorIdentifier = FormFactorIdentifier(ptdol?.content)

        // Low nibble of the last byte becomes 1000: only bit 4 is set, bits 1 to 3 are cleared.
        // This runs on every path, including a default built above.
        formFactorIdentifier.lastByteBit1 = false
        formFactorIdentifier.lastByteBit2 = false
        formFactorIdentifier.lastByteBit3 = false
        formFactorIdentifier.lastByteBit4 = true

        formFactorIdentifier.toString()
        formFactorIdentifier.toHexString()
        // The updated bytes must be written back to the trailer; the identifier edits alone do not
        // change its content.
        ptdol?.content = formFactorIdentifier.toByteArray()
        val processingData = terminalData.processingData
        val length = PointF.length(0.0f, 0.0f)
        val length1 = PointF.length(0.0f, 0.0f)
        processingData.get(
            decodeString(
                "\ufa34\u1859\udd48\u2605", "\u0000\u0000\u0000\u0000",
                if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1,
                (12217 - (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1)).toChar(),
                "\u010c\ubc72\ub906\u0c2f"
            ).intern()
        ) ?: Tlv(
            decodeString(
                "\ufa34\u1859\udd48\u2605", "\u0000\u0000\u0000\u0000",
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                ((ViewConfiguration.getTapTimeout() shr 16) + 12217).toChar(),
                "\u010c\ubc72\ub906\u0c2f"
            ).intern()
        )

        // Processing continues only after the trailer content has been updated.
        terminalData.proceed()
    }

    companion object {
        private var counter = 0
        private var counterBase = 1
        private var xorLong = -5012419344174309864L
        private var xorInt = -718168552
        private var xorChar = '\u13e2'
        private val XOR_MASK = 0xba704f29d5319e18uL.toLong()

        // Restores an obfuscated string literal; the key schedule steps are resolved reflectively
        private fun decodeString(encrypted: String, seed: String, seedOffset: Int, keyMask: Char, key: String): String {
            var step = counterBase + 109
            counter = step % 128
            val keyChars = key.toCharArray()
            val seedChars = seed.toCharArray()
            step = counterBase + 57
            counter = step % 128
            val encryptedChars = encrypted.toCharArray()
            val state = CipherState()
            val keyCopy = keyChars.copyOf()
            val seedCopy = seedChars.copyOf()
            // Works on copies so the caller's key and seed arrays are left unchanged. Only the
            // first key char is masked.
            keyCopy[0] = (keyCopy[0].code xor keyMask.code).toChar()
            // The seed offset shifts only the third seed char, so the seed must have at least
            // three chars.
            seedCopy[2] = (seedCopy[2].code + seedOffset.toChar().code).toChar()
            val decoded = CharArray(encryptedChars.size)
            state.index = 0
            // The shared state's index drives the loop and is also read by the reflective steps,
            // so it must advance only at the end of each pass.
            while (state.index < encryptedChars.size) {
                step = counterBase + 83
                counter = step % 128
                val seedIndex = try {
                    val method = ReflectionCache.find(-1087692491)
                        ?: ReflectionCache.load(
                            36 - MotionEvent.axisFromString(""), 31960 - Color.green(0),
                            TextUtils.getOffsetBefore("", 0).toChar(), -1942225962, false, "w",
                            arrayOf<Class<*>?>(Any::class.java)
                        )
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflective calls wrap failures, so the underlying cause is rethrown when
                    // there is one.
                    throw e.cause ?: e
                }
                val keyIndex = try {
                    val method = ReflectionCache.find(-119426549)
                        ?: ReflectionCache.load(
                            TextUtils.indexOf("", "", 0, 0) + 29,
                            48842 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                            (KeyEvent.getModifierMetaStateMask().toByte() + 9478).toChar(), -873371416, false, "x",
                            arrayOf<Class<*>?>(Any::class.java)
                        )
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Indexing modulo 4 requires the key to have at least four chars.
                val mixed = keyCopy[state.index % 4].code * 32718
                val seedChar = seedCopy[seedIndex]
                try {
                    val method = ReflectionCache.find(8384229)
                        ?: ReflectionCache.load(
                            41 - Gravity.getAbsoluteGravity(0, 0),
                            67041 - TextUtils.indexOf("", '0'),
                            (39318 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                            862925830, false, "y",
                            arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        )
                    (method as Method).invoke(null, state, mixed, seedChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The key char is read at the index chosen by the state for this pass, which can
                // differ from the index used above.
                val mixedKey = keyCopy[keyIndex].code * 32718
                val seedCharAgain = seedCopy[seedIndex]
                val nextSeed = try {
                    val method = ReflectionCache.find(1749161202)
                        ?: ReflectionCache.load(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 15,
                            TextUtils.getOffsetBefore("", 0) + 62759, TextUtils.getTrimmedLength("").toChar(),
                            1532153361, false, "D",
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        )
                    (method as Method).invoke(null, mixedKey, seedCharAgain.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The seed and key at the chosen index are updated before the output char is
                // computed, so each pass depends on all earlier passes.
                seedCopy[keyIndex] = nextSeed
                keyCopy[keyIndex] = state.output
                // Each output char is the updated key char XORed with the input char and the three
                // masked constants, truncated back to a char.
                decoded[state.index] = (keyCopy[keyIndex].code.toLong()
                        xor encryptedChars[state.index].code.toLong()
                        xor (xorLong xor XOR_MASK)
                        xor (xorInt.toLong() xor XOR_MASK).toInt().toLong()
                        xor (xorChar.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            return String(decoded)
        }
    }
}
