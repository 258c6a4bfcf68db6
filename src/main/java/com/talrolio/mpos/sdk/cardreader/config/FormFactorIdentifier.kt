/*
 * Wraps an eight-slot byte sequence and exposes eight of its bits as read-write flags: four from
 * the last slot and four from the first. Each getter and setter goes through the ByteInfo held at
 * that index, so a write changes the object's stored bytes in place. copy() calls copy() on every
 * ByteInfo rather than sharing the instances with the source.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.shared.bytes.ByteInfoHolder
import com.shared.data.ByteInfo
import com.shared.data.ByteInfo.BitPosition
import com.shared.util.HexConverter

class FormFactorIdentifier(private val byteList: List<ByteInfo> = emptyList()) : ByteInfoHolder(byteList, 8) {

    // Data encoding
    private val byteInfoIndexTerminalTechnology = 7
    private var byteInfoIndexInitialTechnology = 0
    /**
     * Property initializers run in declaration order, so both index fields must stay above these
     * lookups. Indexing at 7 needs byteInfoList to hold at least eight entries.
     */
    private val terminalTechnology: ByteInfo =
        byteInfoList[byteInfoIndexTerminalTechnology] as ByteInfo
    private val initialTechnology: ByteInfo =
        byteInfoList[byteInfoIndexInitialTechnology] as ByteInfo

    /**
     * A null array is treated like an empty one, so no ByteInfo entries reach the primary
     * constructor.
     */
    constructor(bytes: ByteArray?) : this((bytes ?: ByteArray(0)).map { ByteInfo(it) })
    constructor(hexString: String) : this(HexConverter.hexToBytes(hexString))

    var lastByteBit1: Boolean
        get() = terminalTechnology[BitPosition.FIRST]
        set(value) {
            terminalTechnology[BitPosition.FIRST] = value
        }

    var lastByteBit2: Boolean
        get() = terminalTechnology[BitPosition.SECOND]
        set(value) {
            terminalTechnology[BitPosition.SECOND] = value
        }

    var lastByteBit3: Boolean
        get() = terminalTechnology[BitPosition.THIRD]
        set(value) {
            terminalTechnology[BitPosition.THIRD] = value
        }

    var lastByteBit4: Boolean
        get() = terminalTechnology[BitPosition.FOURTH]
        set(value) {
            terminalTechnology[BitPosition.FOURTH] = value
        }

    var firstByteBit5: Boolean
        get() = initialTechnology[BitPosition.FIFTH]
        set(value) {
            initialTechnology[BitPosition.FIFTH] = value
        }

    var firstByteBit6: Boolean
        get() = initialTechnology[BitPosition.SIXTH]
        set(value) {
            initialTechnology[BitPosition.SIXTH] = value
        }

    var firstByteBit7: Boolean
        get() = initialTechnology[BitPosition.SEVENTH]
        set(value) {
            initialTechnology[BitPosition.SEVENTH] = value
        }

    var firstByteBit8: Boolean
        get() = initialTechnology[BitPosition.EIGHTH]
        set(value) {
            initialTechnology[BitPosition.EIGHTH] = value
        }

    fun copy(): FormFactorIdentifier {
        return FormFactorIdentifier(
            byteInfoList.map { it.copy() }
        )
    }
}
