/*
 * Holds a container identifier and its bytes as clearable data. Its byte form is the content
 * alone, clear wipes both arrays in place, and hashing and printing use the arrays' contents.
 */
package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

import com.shared.bytes.zeroFill

class ContainerContent(
    val containerId: ByteArray,
    val content: ByteArray
) : com.shared.data.ClearableData {

    private constructor() : this(ByteArray(0), ByteArray(0))

    /**
     * Zero-fills the arrays themselves, so anything holding the same array references sees the
     * wiped bytes, including the array that toByteArray returned.
     */
    override fun clear() {
        containerId.zeroFill()
        content.zeroFill()
    }
    override fun toByteArray(): ByteArray {
        return content
    }

    // the arrays are compared by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContainerContent) return false

        if (containerId != other.containerId) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = containerId.contentHashCode()
        result = 31 * result + content.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ContainerContent(containerId=${containerId.contentToString()}, content=${content.contentToString()})"
    }

}
