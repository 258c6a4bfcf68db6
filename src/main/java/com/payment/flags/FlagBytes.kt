/*
 * Gives named access to the five bytes of the base holder's byteInfoList, with helpers that read
 * or set single bits, mostly in the first byte.
 */
package com.payment.flags

import com.payment.bitfield.ByteInfo
import com.payment.common.ByteInfoHolder

class FlagBytes : ByteInfoHolder(size = 5) {
    private var firstIndex = 0
    private val secondIndex = 1
    private val thirdIndex = 2
    private val fourthIndex = 3
    private val fifthIndex = 4

    /**
     * The first four bytes are public JVM fields, so callers can work on any of their bits
     * directly, while the fifth stays private.
     */
    @JvmField
    val firstByte: ByteInfo = byteInfoList[firstIndex]
    @JvmField
    val secondByte: ByteInfo = byteInfoList[secondIndex]
    @JvmField
    val thirdByte: ByteInfo = byteInfoList[thirdIndex]
    @JvmField
    val fourthByte: ByteInfo = byteInfoList[fourthIndex]
    private val fifthByte: ByteInfo = byteInfoList[fifthIndex]

    fun isEighthSet(): Boolean = firstByte.isBitSet(ByteInfo.BitPosition.EIGHTH)

    fun setEighth(value: Boolean) = firstByte.setBit(ByteInfo.BitPosition.EIGHTH, value)

    /**
     * These setters can only turn the sixth and third bits on, and nothing in this class clears
     * them.
     */
    fun setSixth() = firstByte.setBit(ByteInfo.BitPosition.SIXTH, true)

    fun isFifthSet(): Boolean = firstByte.isBitSet(ByteInfo.BitPosition.FIFTH)

    fun isThirdSet(): Boolean = firstByte.isBitSet(ByteInfo.BitPosition.THIRD)

    fun setThird() = firstByte.setBit(ByteInfo.BitPosition.THIRD, true)
    /**
     * Unlike the other helpers, this one writes the fifth bit of the second byte, not the first.
     */
    public fun setFifth(value: Boolean) = secondByte.setBit(ByteInfo.BitPosition.FIFTH, value)
}
