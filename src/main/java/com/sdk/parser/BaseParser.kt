/*
 * Common base for parsers that can hand nested content to an optional child parser and look up
 * TLVs by tag.
 */
package com.sdk.parser

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

abstract class BaseParser<out Result, out ChildResult>(
    private val childParser: Parser<ChildResult>?
) : Parser<Result> {

    constructor() : this(null)

    /**
     * Returns null when no child parser was given.
     */
    protected fun parseChild(bs: ByteArray): ChildResult? = childParser?.parse(bs)

    companion object {
        // Never returns null, because a missing tag yields a new Tlv that holds only that tag.
        @JvmStatic
        protected fun findTlvByTag(list: List<Tlv>, tag: String): Tlv =
            list.firstOrNull { it.tag == tag } ?: Tlv(tag)
    }
}
