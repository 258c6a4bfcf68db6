/*
 * Resolves each non-preset PDOL entry to bytes of exactly the entry's length, while preset entries
 * keep the value they had. The value is looked up by tag in the terminal's processing data, and a
 * missing tag gives zero bytes. Shorter values are padded and longer ones cut according to the
 * tag's format from the EmvTag table. After populating, control passes on through terminal.next().
 */
package com.lorlatec.dolfill

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.core.emv.tlv.TlvFormat
import com.talrolio.mpos.sdk.core.emv.tlv.TlvValueFormat
import com.s.ea.ProbeHandler
import com.s.ea.Terminal

// Fills each data object list entry with the terminal's value, padded or cut to the length the entry asks for.
internal class DolValueResolver private constructor(private val length: PaddingConfig) : ProbeHandler {
    /**
     * The handler is built with a default PaddingConfig, which supplies offset and padByte.
     */
    constructor() : this(PaddingConfig())

    override fun probe(terminal: Terminal<*>) {
        terminal.processingData.pdol.populate { entry ->
            if (!entry.element.isPreset) {
                val element = entry.element
                val found = terminal.processingData[element.tag]
                val tlv = if (found != null) {
                    val currentLength = found.length
                    val requiredLength = element.length
                    // The first EmvTag with a matching tag gives the format; with no match the
                    // format is UNKNOWN, which falls into the else branches below.
                    val definition = EmvTag.values().firstOrNull { it.tag == found.tag }
                    val formatted = TlvValueFormat(found, definition?.format() ?: TlvFormat.UNKNOWN)
                    val content = found.content
                    // Null content, or content whose size equals length.offset, skips resizing and
                    // yields requiredLength zero bytes.
                    if ((content?.size ?: length.offset) != length.offset) {
                        if (currentLength < requiredLength) {
                            when (formatted.format) {
                                TlvFormat.NUMERIC -> {
                                    val padded = found.copy()
                                    val bytes = ByteArray(requiredLength)
                                    // Numeric data is right-aligned after leading zero bytes, e.g.
                                    // 12 34 placed into four bytes gives 00 00 12 34.
                                    padded.content?.copyInto(bytes, requiredLength - padded.length)
                                    padded.content = bytes
                                    padded
                                }
                                TlvFormat.COMPRESSED_NUMERIC -> {
                                    val padded = found.copy()
                                    val bytes = ByteArray(requiredLength)
                                    // Compressed numeric data is left-aligned with padByte filling
                                    // the tail, e.g. 12 34 placed into four bytes gives 12 34 P P,
                                    // where P is padByte.
                                    bytes.fill(length.padByte.toByte(), fromIndex = padded.length)
                                    padded.content?.copyInto(bytes)
                                    padded.content = bytes
                                    padded
                                }
                                else -> {
                                    val padded = found.copy()
                                    val bytes = ByteArray(requiredLength)
                                    // Other formats are left-aligned with trailing zero bytes.
                                    padded.content?.copyInto(bytes)
                                    padded.content = bytes
                                    padded
                                }
                            }
                        } else if (currentLength > requiredLength) {
                            when (formatted.format) {
                                TlvFormat.NUMERIC -> {
                                    val cut = found.copy()
                                    val cutContent = cut.content
                                    // Numeric data keeps its rightmost bytes, e.g. 00 00 12 34 cut
                                    // to two bytes gives 12 34.
                                    cut.content = cutContent?.copyOfRange(cutContent.size - requiredLength, cutContent.size)
                                    cut
                                }
                                else -> {
                                    val cut = found.copy()
                                    val cutContent = cut.content
                                    // Other formats keep the bytes from length.offset up to
                                    // requiredLength.
                                    cut.content = cutContent?.copyOfRange(length.offset, requiredLength)
                                    cut
                                }
                            }
                        } else {
                            found
                        }
                    } else {
                        val empty = found.copy()
                        empty.content = ByteArray(requiredLength)
                        empty
                    }
                } else {
                    // A tag missing from the processing data gives a zero-filled value of the
                    // entry's length.
                    Tlv(element.tag, ByteArray(element.length))
                }

                entry.value = tlv.content
            }
            // The populate lambda returns Unit for every entry, preset or not.
            Unit
        }
        terminal.next()
    }
}
