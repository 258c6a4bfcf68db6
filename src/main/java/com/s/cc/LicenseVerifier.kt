package com.s.cc

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.sdk.builder.ByteArrayBuilder
import com.s.cipher.MixState
import com.s.cipher.CipherState as ShiftState
import com.s.ch.OdaKeyRetrievalConfig as KeyMaterial
import com.s.model.*
import com.s.model.LicensePayload
import com.s.model.PayloadData
import com.s.noise.NoiseSource
import com.s.parse.FieldParser
import com.s.reflect.MethodCache
import com.s.util.DateUtils
import com.s.util.HexDecoder
import com.s.util.HexEncoder
import com.s.dt.LazyUtils
import java.lang.reflect.Method
import java.math.BigInteger
import java.util.Arrays
import java.util.Calendar

class LicenseVerifier internal constructor(
    material: KeyMaterial
) {
    fun getPayload(): ByteArray? {
        val tick = nextCounter + 115
        counter = tick % 128
        if (tick % 2 == 0) {
            throw NullPointerException()
        }
        return digest
    }
    @JvmField
    var digest: ByteArray? = null
    private var hexLength = 0
    @JvmField
    val firstBytes: ByteArray = material.certificate.content ?: byteArrayOf()
    private val exponent: ByteArray = material.exponentUsedInDataRecovering.content ?: byteArrayOf()
    @JvmField
    val thirdBytes: ByteArray = material.exponentUsedInHash.content ?: byteArrayOf()
    @JvmField
    val fourthBytes: ByteArray = material.reminder.content ?: byteArrayOf()
    @JvmField
    val expectedBytes = material.panTrack2
    @JvmField
    val modulus = material.key
    private val flags = material.panLength
    private val verifier = material.validator

    private val payloadLazy: Lazy<LicensePayload> = LazyUtils.lazyNone {
        buildPayload()
    }

    fun buildPayload(): LicensePayload {
        // Recovers the signed block with the public exponent and modulus
        val content: ByteArray = try {
            val n = BigInteger(1, modulus)
            val e = BigInteger(1, exponent)
            val s = BigInteger(1, firstBytes)
            s.modPow(e, n).toByteArray()
        } catch (ex: NumberFormatException) {
            return LicensePayload(byteArrayOf(), FieldParser(), flags)
        }
        // Drops the sign byte that BigInteger adds in front of a positive value
        val sliced: ByteArray = if (content[0].toInt() != 0) {
            content
        } else {
            nextCounter = (counter + 61) % 128
            counter = (nextCounter + 95) % 128
            try {
                content.copyOfRange(1, content.size)
            } catch (ex: NumberFormatException) {
                byteArrayOf()
            }
        }
        return LicensePayload(sliced, FieldParser(), flags)
    }

    fun isSecondaryValid(): Boolean {
        counter = (nextCounter + 53) % 128
        val valid = verifier.matches(licenseData())
        nextCounter = (counter + 29) % 128
        return valid
    }

    fun computeKeyBytes(): ByteArray {
        val tick = nextCounter + 5
        counter = tick % 128
        if (tick % 2 == 0) {
            licenseData().keyPrefix + fourthBytes
            throw NullPointerException()
        }
        val bytes = licenseData().keyPrefix + fourthBytes
        val end = nextCounter + 51
        counter = end % 128
        if (end % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return bytes
    }
    private val keyLazy: Lazy<ByteArray> = LazyUtils.lazyNone {
        computeKeyBytes()
    }

    fun isEnabled(): Boolean {
        if (1 == licenseData().status.first().toInt()) {
            nextCounter = (counter + 15) % 128
            return true
        }
        val tick = counter + 21
        nextCounter = tick % 128
        if (tick % 2 != 0) {
            throw NullPointerException()
        }
        return false
    }

    fun getKeyBytes(): ByteArray {
        counter = (nextCounter + 85) % 128
        val value = keyLazy.value
        counter = (nextCounter + 67) % 128
        return value
    }

    fun licenseData(): LicensePayload {
        val tick = nextCounter + 25
        counter = tick % 128
        if (tick % 2 == 0) {
            payloadLazy.value
            throw NullPointerException()
        }
        val value = payloadLazy.value
        nextCounter = (counter + 25) % 128
        return value
    }

    fun verifyBytes(suffix: ByteArray): Boolean {
        counter = (nextCounter + 69) % 128
        // Reflective calls report the error of the invoked code, not the wrapper
        val instance: Any? = try {
            val args = arrayOf<Any?>("")
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val classKey = 1876358489 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
            val classChar = (4817 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
            val className = arrayOfNulls<Any>(1)
            decodeChars("\u0000\u0000\u0000\u0000",
                "",
                classKey, "", classChar, className)
            val type = Class.forName(className[0] as String)
            val methodKey = -536975385 - MotionEvent.axisFromString("")
            val methodChar = TextUtils.getTrimmedLength("").toChar()
            val methodName = arrayOfNulls<Any>(1)
            decodeChars("\u0000\u0000\u0000\u0000", "", methodKey,
                "", methodChar, methodName)
            type.getMethod(methodName[0] as String, String::class.java).invoke(null, *args)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val bytes = ByteArrayBuilder().append(licenseData().header)
            .append(licenseData().identifier)
            .append(licenseData().validity)
            .append(licenseData().subject)
            .append(licenseData().product)
            .append(licenseData().status)
            .append(licenseData().features)
            .append(licenseData().extra)
            .append(licenseData().reserved)
            .append(fourthBytes)
            .append(thirdBytes)
            .build() + suffix
        counter = (nextCounter + 89) % 128
        val computed = try {
            val args = arrayOf<Any?>(bytes)
            val classKey = 1876358489 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val classChar = ((KeyEvent.getMaxKeyCode() shr 16) + 4817).toChar()
            val className = arrayOfNulls<Any>(1)
            decodeChars("\u0000\u0000\u0000\u0000",
                "",
                classKey, "", classChar, className)
            val type = Class.forName(className[0] as String)
            val methodKey = View.resolveSizeAndState(0, 0, 0)
            val methodChar = (View.combineMeasuredStates(0, 0) + 2277).toChar()
            val methodName = arrayOfNulls<Any>(1)
            decodeChars("\u0000\u0000\u0000\u0000", "", methodKey,
                "", methodChar, methodName)
            type.getMethod(methodName[0] as String, ByteArray::class.java).invoke(instance, *args) as ByteArray?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        digest = computed
        return licenseData().digest.contentEquals(digest)
    }

    fun getFields(): Array<ByteArray> {
        nextCounter = (counter + 27) % 128
        val fields = arrayOf(
            licenseData().header,
            licenseData().identifier,
            licenseData().validity,
            licenseData().subject,
            licenseData().product,
            licenseData().status,
            licenseData().features,
            licenseData().extra,
            licenseData().reserved
        )
        nextCounter = (counter + 39) % 128
        return fields
    }

    private fun matchesExpected(content: ByteArray, expectedSize: Int): Boolean {
        var state = (counter + 115) % 128
        nextCounter = state
        var matches = false
        try {
            val expected: ByteArray
            if (expectedSize % 2 == 0) {
                expected = expectedBytes.copyOfRange(0, expectedSize)
            } else {
                state += 95
                counter = state % 128
                val text: String
                if (expectedSize == 19) {
                    val hex = HexEncoder.encode(expectedBytes.copyOfRange(0, expectedSize))
                    val rotation = (ViewConfiguration.getScrollBarSize() shr 8) + 2
                    val length = ((Process.getThreadPriority(0) + 20) shr 6) + 2
                    val offset = 140 - TextUtils.indexOf("", '0', 0, 0)
                    val out = arrayOfNulls<Any>(1)
                    decodeString("", true, rotation, length, offset, out)
                    text = hex + (out[0] as String).intern()
                } else {
                    val hex = HexEncoder.encode(expectedBytes.copyOfRange(0, expectedSize + 1)).dropLast(2)
                    val rotation = Process.getGidForName("") + 3
                    val length = Color.argb(0, 0, 0, 0) + 2
                    val offset = (ViewConfiguration.getTapTimeout() shr 16) + 141
                    val out = arrayOfNulls<Any>(1)
                    decodeString("", true, rotation, length, offset, out)
                    text = hex + (out[0] as String).intern()
                }
                expected = HexDecoder.decode(text)
                counter = (nextCounter + 55) % 128
            }
            if (expectedSize <= expectedBytes.size) {
                nextCounter = (counter + 91) % 128
                if (content.contentEquals(expected)) {
                    matches = true
                }
            }
        } catch (ex: Exception) {
            // Malformed data counts as a mismatch
        }
        nextCounter = (counter + 53) % 128
        return matches
    }

    fun isNotExpired(): Boolean {
        counter = (nextCounter + 5) % 128
        val startYear: Int
        val startMonth: Int
        run {
            val time = licenseData().validity
            startYear = HexDecoder.digits(time[0]).toInt()
            startMonth = HexDecoder.digits(time[1]).toInt()
        }
        val after = DateUtils.offset(
            Calendar.getInstance(),
            startYear,
            startMonth
        ).after(Calendar.getInstance())
        val end = counter + 103
        nextCounter = end % 128
        if (end % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return after
    }

    fun matchesIdentifier(): Boolean {
        val args = arrayOf<Any?>(this)
        val mask = NoiseSource.next()
        val mix = NoiseSource.next()
        val shift = NoiseSource.next()
        return dispatch(-909245392, NoiseSource.next(), mix, args, shift, 909245392, mask) as Boolean
    }

    fun hasValidLength(): Boolean {
        val args = arrayOf<Any?>(this)
        val mask = NoiseSource.next()
        val mix = NoiseSource.next()
        val shift = NoiseSource.next()
        return dispatch(1727987214, NoiseSource.next(), mix, args, shift, -1727987213, mask) as Boolean
    }

    companion object {
        private var seed = -1139981309
        private var counter = 1
        private var seedCounter = 1
        private var mirrorCounter = 0
        private var nextCounter = 0
        private var keyB = 0
        private var keyC = '\u0000'
        private var keyA: Long = 0

        init {
            initKeys()
        }

        private fun initKeys() {
            keyA = -5012419344174309864L
            keyB = -718168552
            keyC = '\ue83a'
        }

        @JvmStatic
        fun dispatch(code: Int, noise: Int, mix: Int, args: Array<Any?>, shift: Int, offset: Int, mask: Int): Any {
            val notBoth = (offset or mask).inv() or code
            val anyBits = mask or (offset or code)
            val notOffset = offset.inv()
            val sum = offset + code + mix + -421447895 * shift + -859425246 * noise
            val sumSquared = sum * sum
            val mixed = offset * 1303038832 + 2077918271 + code * 1303038832 + notBoth * -49 + anyBits * -49 +
                notOffset * 49 + mix * 1303038783 + shift * 1583617559 + noise * -1102559138 +
                sumSquared * 510722048
            // Selects the identifier check or the length check
            if (offset * -629045104 + 1817116672 + -629045104 * code + notBoth * -1407420559 +
                -1407420559 * anyBits + 1407420559 * notOffset + -2036465664 * mix + -2125594624 * shift +
                888930304 * noise + 441384960 * sumSquared + mixed * mixed * 607191040 != 1
            ) {
                val verifier = args[0] as LicenseVerifier
                nextCounter = (counter + 97) % 128
                val hex = HexEncoder.encode(verifier.licenseData().identifier)
                val bytes = HexDecoder.decode(hex)
                var paddingCount = 0
                for (index in 0 until hex.length) {
                    nextCounter = (counter + 57) % 128
                    if (hex[index].equals('F', ignoreCase = true)) {
                        paddingCount++
                    }
                }
                val length = hex.length
                if (paddingCount < 1) {
                    counter = (nextCounter + 119) % 128
                }
                if (!((paddingCount in 1..20 && length == 20) || (paddingCount in 1..5 && length == 8))) {
                    if (paddingCount == 0) {
                        verifier.hexLength = hex.length
                        if (verifier.hexLength <= verifier.expectedBytes.size) {
                            val prefix = verifier.expectedBytes.copyOfRange(0, verifier.hexLength)
                            val converted = HexEncoder.normalize(bytes)
                            if (Arrays.equals(converted, prefix)) {
                                return true
                            }
                        }
                    }
                    return false
                }
                var normalized = hex.replace("", "", true)
                verifier.hexLength = normalized.length
                if (verifier.hexLength % 2 != 0) {
                    normalized += ""
                    nextCounter = (counter + 31) % 128
                }
                return verifier.matchesExpected(trimPadding(HexDecoder.decode(normalized)), verifier.hexLength)
            }
            val verifier = args[0] as LicenseVerifier
            val bytes = verifier.firstBytes
            var nonEmpty = 0
            if (bytes.size != 0) {
                counter = (nextCounter + 107) % 128
                nonEmpty = 1
            }
            if (nonEmpty != 0) {
                var current = counter
                nextCounter = (current + 105) % 128
                if (bytes.size == verifier.modulus.size) {
                    current += 23
                    nextCounter = current % 128
                    return true
                }
            }
            return false
        }

        // Drops trailing 'F'/'f' padding digits before converting back
        private fun trimPadding(bytes: ByteArray): ByteArray {
            val hex: CharSequence = HexEncoder.encode(bytes)
            var length = hex.length
            var trimmed: CharSequence = ""
            while (--length >= 0) {
                val ch = hex[length]
                if (ch == 'F') {
                    continue
                }
                var current = counter
                nextCounter = (current + 27) % 128
                if (ch == 'f') {
                    continue
                }
                current += 55
                nextCounter = current % 128
                if (current % 2 != 0) {
                    length %= 1
                } else {
                    length++
                }
                trimmed = hex.subSequence(0, length)
                break
            }
            return HexEncoder.normalize(HexDecoder.decode(trimmed.toString()))
        }

        private fun decodeString(
            source: String,
            reverse: Boolean,
            rotation: Int,
            length: Int,
            offset: Int,
            out: Array<Any?>
        ) {
            val chars = source.toCharArray()
            val state = ShiftState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars[state.index]
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val shifted = result[position]
                val key = seed
                val mixed = try {
                    val args = arrayOf<Any?>(shifted.code, key)
                    var method: Any? = MethodCache.get(-84278736)
                    if (method == null) {
                        method = MethodCache.resolve(TextUtils.lastIndexOf("", '0', 0, 0) + 24,
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 62839,
                            (TextUtils.getCapsMode("", 0, 0) + 57040).toChar(), -907355949, false, "",
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType))
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result[position] = mixed
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = MethodCache.get(-1180195697)
                    if (method == null) {
                        method = MethodCache.resolve(25 - ImageFormat.getBitsPerPixel(0),
                            51075 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            (ExpandableListView.getPackedPositionChild(0L) + 49938).toChar(), -1967686036, false, "",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            if (rotation > 0) {
                mirrorCounter = (seedCounter + 45) % 128
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            if (reverse) {
                mirrorCounter = (seedCounter + 99) % 128
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method: Any? = MethodCache.get(-1180195697)
                        if (method == null) {
                            method = MethodCache.resolve(26 - View.combineMeasuredStates(0, 0),
                                51075 - ExpandableListView.getPackedPositionType(0L),
                                (Gravity.getAbsoluteGravity(0, 0) + 49937).toChar(), -1967686036, false, "",
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            out[0] = String(result)
        }

        private fun decodeChars(
            seedText: String,
            data: String,
            shift: Int,
            keyText: String,
            keyChar: Char,
            out: Array<Any?>
        ) {
            val keyChars = keyText.toCharArray()
            val dataChars = data.toCharArray()
            val seedChars = seedText.toCharArray()
            val state = MixState()
            val key = CharArray(keyChars.size)
            val table = CharArray(seedChars.size)
            System.arraycopy(keyChars, 0, key, 0, keyChars.size)
            System.arraycopy(seedChars, 0, table, 0, seedChars.size)
            key[0] = (key[0].code xor keyChar.code).toChar()
            table[2] = table[2] + shift
            val result = CharArray(dataChars.size)
            state.index = 0
            while (state.index < dataChars.size) {
                var tableIndex = 0
                var keyIndex = 0
                try {
                    val args = arrayOf<Any?>(state)
                    var method: Any? = MethodCache.get(-1087692491)
                    if (method == null) {
                        method = MethodCache.resolve((Process.myTid() shr 22) + 37,
                            View.combineMeasuredStates(0, 0) + 31960,
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(), -1942225962, false, "",
                            arrayOf<Class<*>?>(Any::class.java))
                    }
                    tableIndex = (method as Method).invoke(null, *args) as Int
                    val nextArgs = arrayOf<Any?>(state)
                    var nextMethod: Any? = MethodCache.get(-119426549)
                    if (nextMethod == null) {
                        nextMethod = MethodCache.resolve(KeyEvent.normalizeMetaState(0) + 29,
                            48841 - KeyEvent.normalizeMetaState(0),
                            ((KeyEvent.getMaxKeyCode() shr 16) + 9477).toChar(), -873371416, false, "",
                            arrayOf<Class<*>?>(Any::class.java))
                    }
                    keyIndex = (nextMethod as Method).invoke(null, *nextArgs) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val scaled = key[state.index % 4].code * 32718
                val tableChar = table[tableIndex]
                try {
                    val args = arrayOf<Any?>(state, scaled, tableChar.code)
                    var method: Any? = MethodCache.get(8384229)
                    if (method == null) {
                        method = MethodCache.resolve(89 - AndroidCharacter.getMirror('0').code,
                            TextUtils.getOffsetAfter("", 0) + 67042,
                            (((Process.getThreadPriority(0) + 20) shr 6) + 39317).toChar(), 862925830,
                            false, "", arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val scaledKey = key[keyIndex].code * 32718
                val currentTableChar = table[tableIndex]
                val mixed = try {
                    val args = arrayOf<Any?>(scaledKey, currentTableChar.code)
                    var method: Any? = MethodCache.get(1749161202)
                    if (method == null) {
                        val first = TextUtils.getTrimmedLength("") + 15
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = MethodCache.resolve(first,
                            (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 62758,
                            (MotionEvent.axisFromString("") + 1).toChar(), 1532153361, false, "",
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType))
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                table[keyIndex] = mixed
                key[keyIndex] = state.value
                val position = state.index
                val dataChar = dataChars[state.index]
                result[position] = (key[keyIndex].code.toLong() xor dataChar.code.toLong() xor
                    (keyA xor -0x458fb0d62ace61e8L) xor
                    (keyB.toLong() xor -0x458fb0d62ace61e8L).toInt().toLong() xor
                    (keyC.code.toLong() xor -0x458fb0d62ace61e8L).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }
    }
}
