/*
 * Holds packet bytes as a list of ByteInfo entries built from a list, raw bytes or a hex string,
 * padded with default entries up to the requested size. Equality and hashing both work on the
 * bytes that toByteArray produces.
 */
package com.s.packet

import com.s.bytes.ByteInfo
import com.s.dt.hexToBytes
import com.s.dt.toLong

/**
 * 패킷의 기록할 데이터의 기본구조
 */
abstract class PacketData(
        infos: List<ByteInfo> = listOf(),
        _size: Int = infos.size
) : ByteConvertible {

    protected val byteInfoList: ArrayList<ByteInfo> = ArrayList<ByteInfo>(_size)

    /**
     * Reflects only the supplied infos, so an instance padded from no entries still counts as
     * empty.
     */
    val isEmpty = infos.isEmpty()

    constructor(bs: ByteArray?, _size: Int = 0) : this(bs?.map { ByteInfo(it) } ?: listOf(), _size)
    constructor(s: String) : this(s.hexToBytes())

    /**
     * Only the first byte of each entry is taken.
     */
    override fun toByteArray(): ByteArray = ByteArray(byteInfoList.size).apply { forEachIndexed { index, _ -> set(index, byteInfoList[index].toByteArray().first()) } }
    override fun toString() = toHexString()
    override fun equals(other: Any?) = (other as? PacketData)?.toByteArray()?.contentEquals(toByteArray()) ?: false
    override fun hashCode() = toByteArray().toLong().toInt()

    init {
        // With 2 infos and _size 5, three default entries follow; a smaller _size keeps every
        // info.
        if (_size - infos.size > 0) {
            byteInfoList.addAll(infos)
            byteInfoList.addAll(Array(_size - infos.size) { ByteInfo() })
        } else {
            byteInfoList.addAll(infos)
        }
    }

    /**
     * 초기화 -> 초기값을 기준으로 초기화
     */
    fun reset() {
        byteInfoList.forEach { it.reset() }
    }
}
