/*
 * Parses BER-TLV byte arrays into Tlv objects. parseAll walks the array element by element:
 * tagLength sizes the tag using isMultiByteTag and lengthBytes, readLength decodes the length
 * field, and parseTlv slices out the value. locateRegion takes a different route: it finds a tag
 * by searching the array's hex text and then reads the length and value that follow it.
 * decodeBytes wraps locateRegion, and decodeString builds strings through reflective helpers
 * fetched from MethodCache, using the file-level cipherKey.
 */
@file:JvmName("TlvParser")

package com.s.tlv

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.cipher.CipherState
import com.s.hex.HexConverter
import com.s.reflect.MethodCache
import java.lang.reflect.Method
import kotlin.math.roundToInt

/**
 * This key is passed as the second argument to the per-character transform in decodeString on
 * every call.
 */
private var cipherKey = -1139981227

fun ByteArray.zeroFill() = fill(0)

/**
 * Returns elements in byte order. With isRecursive, a constructed element is listed and then
 * followed by its children. isJoinSplit is passed to readLength as restrictToAsn1Format.
 */
fun ByteArray.parseAll(
    isRecursive: Boolean = true,
    isJoinSplit: Boolean = true
): List<Tlv> {
    val items = mutableListOf<Tlv>()
    var currentPosition = 0
    // This check also covers an empty array, because all() is true when there are no elements.
    if (isAllZero()) return items

    while (currentPosition < size) {
        var currentTagLength = tagLength(currentPosition)
        // a multi-byte tag starting with 0xFF is read from the next byte
        if (currentTagLength > 1 && this[currentPosition] == 0xffff.toByte()) {
            currentPosition++
            currentTagLength--
        }
        val (tlv, length) =
            parseTlv(currentPosition, currentTagLength, isJoinSplit)
        items.add(tlv)

        // step into the value of a constructed tag
        if (isRecursive && tlv.isConstructed) {
            // Skips only the tag and length bytes, so the next pass reads the first child inside
            // the value; for example, tag 70 with length bytes 81 20 advances by 1 + 2 = 3.
            currentPosition += currentTagLength + length.byteCount
        } else {
            // Jumps to the end offset that parseTlv stored in the Tlv, which skips the whole
            // value.
            currentPosition = tlv.lastByteIndex
        }
    }

    return items
}

/**
 * From Java this is called as parseTlvs. With no tags it returns the full recursive parse;
 * otherwise it keeps elements whose hex tag equals one of the arguments exactly, so letter case
 * must match HexConverter output.
 */
@JvmName("parseTlvs")
fun ByteArray.filterByTag(vararg tags: String): List<Tlv> {
    val items = parseAll()
    return if (tags.isEmpty())
        items
    else
        items.filter { it.tag in tags }
}

/**
 * A tag is one byte unless its low five bits are all set, in which case lengthBytes is added for
 * the following bytes; for example, 9F 02 gives 1 + 1 = 2, and DF 81 01 gives 1 + 2 = 3.
 */
fun ByteArray.tagLength(
    offset: Int
): Int = (if (isMultiByteTag(this[offset]))
    lengthBytes(this.copyOfRange(offset + 1, size)) else
    0) + 1

/**
 * Reads the tag as hex, decodes the length from the bytes after the tag, then copies the value.
 * The TlvLength is returned alongside the Tlv so callers know how many length bytes to skip, and
 * copyOfRange throws if the stated length runs past the array.
 */
fun ByteArray.parseTlv(
    offset: Int,
    tagLength: Int,
    isJoinSplit: Boolean
): Pair<Tlv, TlvLength> {
    val pureHexString =
        HexConverter.toHex(this.copyOfRange(offset, offset + tagLength))
    val length = this.copyOfRange(offset + tagLength, size).readLength(isJoinSplit)
    val tlv = Tlv(
        pureHexString,
        this.copyOfRange(
            offset + tagLength + length.byteCount,
            offset + tagLength + length.byteCount + length.value
        ),
        offset + tagLength + length.byteCount + length.value,
        length.value
    )
    return Pair(tlv, length)
}

fun ByteArray.decodeBytes(
    tagHex: String,
): ByteArray? {
    // Any exception from locateRegion ends in null through getOrNull, once the onFailure handler
    // has run.
    return runCatching {
        locateRegion(tagHex).value
    }.onFailure {
        // The failure handler calls a no-argument Throwable method, named by decodeString, on the
        // caught exception. Anything that call throws is rethrown after unwrapping.
        val methodName = decodeString(
            "",
            Gravity.getAbsoluteGravity(0, 0) + 113,
            9 - TextUtils.indexOf("", '0', 0),
            true,
            (ViewConfiguration.getJumpTapTimeout() shr 16) + 3
        )
        try {
            Throwable::class.java.getMethod(methodName).invoke(it)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }.getOrNull()
}

/**
 * Matches the tag textually in the hex of the whole array rather than by walking the structure.
 * start is a character position in that hex string. With strict, the array must begin with the
 * tag. A missing tag, or a tag with no bytes after it, gives an empty TlvRegion.
 */
fun ByteArray.locateRegion(
    tag: String,
    start: Int = 0,
    strict: Boolean = false
): TlvRegion {
    val hex = HexConverter.toHex(this)
    val tagIndex = byteIndexOf(hex, tag, start)
    val tagSize = byteLength(tag)
    if (!isMissingPrefix(strict, hex, tag) && !isNotFound(tagIndex)) {
        // tagIndex is already a byte index, so this points at the first length byte.
        val lengthOffset = tagIndex + tagSize
        if (lengthOffset < size) {
            val length = this.copyOfRange(lengthOffset, size).readLength()
            val valueOffset = lengthOffset + length.byteCount
            return TlvRegion(this.copyOfRange(valueOffset, length.value + valueOffset), length)
        }
    }
    return TlvRegion()
}

// Decodes an obfuscated string: char offset, per-char transform, optional rotation and reversal
private fun decodeString(
    source: String,
    offset: Int,
    length: Int,
    reverse: Boolean,
    rotation: Int
): String {
    val chars = source.toCharArray()
    // CipherState carries the index and the current character between this loop and the reflective
    // helpers. Nothing in the loop body increments state.index, so the loop ends only when the
    // helper called with state advances it.
    val state = CipherState()
    var decoded = CharArray(length)
    state.index = 0
    while (state.index < length) {
        state.current = chars[state.index]
        // Each character is shifted by offset, then replaced by the result of a reflective method
        // that takes the shifted code and cipherKey.
        decoded[state.index] = (offset + state.current.code).toChar()
        val position = state.index
        val encoded = decoded[position]
        val key = cipherKey
        val transformed = try {
            // A cached Method is used when present; resolve is called only when find returns null.
            var method: Any? = MethodCache.find(-84278736)
            if (method == null) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                method = MethodCache.resolve(
                    23 - (ViewConfiguration.getTouchSlop() shr 8),
                    View.resolveSizeAndState(0, 0, 0) + 62839,
                    ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 57039).toChar(),
                    -907355949,
                    false,
                    "",
                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                )
            }
            (method as Method).invoke(null, encoded.code, key) as Char
        } catch (e: Throwable) {
            // Rethrows the callee's own exception rather than the reflection wrapper.
            throw e.cause ?: e
        }
        decoded[position] = transformed
        try {
            var method: Any? = MethodCache.find(-1180195697)
            if (method == null) {
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                method = MethodCache.resolve(
                    TextUtils.indexOf("", "") + 26,
                    51075 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                    (49937 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                    -1967686036,
                    false,
                    "",
                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
            }
            (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Moves the first rotation characters to the end; for example, length 5 with rotation 2 turns
    // abcde into cdeab.
    if (rotation > 0) {
        state.shift = rotation
        val copy = CharArray(length)
        System.arraycopy(decoded, 0, copy, 0, length)
        System.arraycopy(copy, 0, decoded, length - state.shift, state.shift)
        System.arraycopy(copy, state.shift, decoded, 0, length - state.shift)
    }
    // Reversal runs after rotation and uses the same index-advancing helper to step through the
    // array.
    if (reverse) {
        val reversed = CharArray(length)
        state.index = 0
        while (state.index < length) {
            reversed[state.index] = decoded[length - state.index - 1]
            try {
                var method: Any? = MethodCache.find(-1180195697)
                if (method == null) {
                    method = MethodCache.resolve(
                        26 - ExpandableListView.getPackedPositionType(0L),
                        51075 - (Process.myPid() shr 22),
                        (49937 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                        -1967686036,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        decoded = reversed
    }
    return String(decoded)
}

fun ByteArray.isAllZero() = all { it == 0x00.toByte() }

/**
 * The low five bits being set marks a tag that continues into later bytes, as with 0x9F or 0x5F
 * but not 0x82.
 */
fun isMultiByteTag(firstByte: Byte) =
    (firstByte.toInt() and 0x1F) == 0x1F

/**
 * Starts at one and adds one for each leading byte with bit 7 set, stopping at the first byte
 * without it, so that final byte is counted too.
 */
fun lengthBytes(value: ByteArray): Int {
    var lengthBytesCount = 1
    for (b in value) {
        if (b.hasHighBit()) lengthBytesCount += 1 else break
    }
    return lengthBytesCount
}

fun ByteArray.readLength(
    restrictToAsn1Format: Boolean = true
): TlvLength {
    if (isEmpty()) return TlvLength()

    var value = 0
    val mask = this[0].toInt() and 0xFF
    val highBit = mask and 0x80
    var index: Int
    var valueLength: Int

    // In long form the low seven bits give how many bytes follow, and valueLength counts the first
    // byte as well. When restrictToAsn1Format is false, the first byte alone is the length, so
    // 0x81 means 129.
    if (restrictToAsn1Format && highBit == 0x80) {
        valueLength = (mask xor highBit) + 1
        index = 1
    } else {
        index = 0
        valueLength = 1
    }

    // error checking
    if (index <= size && valueLength <= size) {
        // decoding value
        var shift = if (valueLength > 1) valueLength - 2 else 0
        while (index < valueLength) {
            value = value or ((this[index].toInt() and 0xFF) shl shift * 8)
            index++
            shift--
        }
    } else {
        // The length bytes run past the array here, so value stays 0 and the byte count covers the
        // rest of the array; parseTlv then places the element's end at the array's end.
        valueLength = size
    }

    return TlvLength(value, valueLength)
}

private fun isMissingPrefix(strict: Boolean, hex: String, tag: String) =
    strict && !hex.startsWith(tag)

/**
 * Rounds half up, so a 3-character tag counts as 2 bytes.
 */
private fun byteLength(hex: String) = (hex.length / 2.0f).roundToInt()

private fun byteIndexOf(hex: String, tag: String, start: Int): Int {
    var index = hex.indexOf(tag, start, ignoreCase = true)
    // a match at an odd nibble straddles two bytes: only whole bytes are tags
    while (index % 2 == 1) index = hex.indexOf(tag, index + 1, ignoreCase = true)
    // Converts the even character index to a byte index; -1 is passed through to mean not found.
    return if (index >= 0) (index / 2.0f).roundToInt() else index
}

private fun isNotFound(index: Int) = index < 0

private fun Byte.hasHighBit() = (toInt() and 0x80) == 0x80
