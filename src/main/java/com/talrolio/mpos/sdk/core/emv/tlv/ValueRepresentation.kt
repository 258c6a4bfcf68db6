package com.talrolio.mpos.sdk.core.emv.tlv

import android.os.Process
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_LABEL
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_PREFERRED_NAME
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_PRIORITY_INDICATOR
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.DEDICATED_FILE_DF_NAME
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.KERNEL_ID
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.LANGUAGE_PREFERENCE
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL
import com.shared.util.toHex

/**
 * Text representation of TLV values, looked up per tag.
 *
 * For example, APPLICATION_LABEL is due to its nature a string-based representation and here we keep that record.
 * Tags without a record are shown as hex strings.
 */
@Suppress("unused")
enum class ValueRepresentation {

    HEX_STRING() {

        override fun decode(bytes: ByteArray): String {
            return bytes.toHex()
        }

    },

    ASCII_STRING() {

        override fun decode(bytes: ByteArray): String {
            // Decoded as UTF-8. ASCII bytes give the same text under UTF-8.
            return bytes.toString(Charsets.UTF_8)
        }

    };

    abstract fun decode(bytes: ByteArray): String

    companion object {

        /**
         * Keys are the tag strings of each EmvTag. Only the listed tags get an explicit
         * representation.
         */
        private val formats = mapOf(
                DEDICATED_FILE_DF_NAME.tag to HEX_STRING,
                APPLICATION_PRIORITY_INDICATOR.tag to HEX_STRING,
                PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.tag to HEX_STRING,
                APPLICATION_LABEL.tag to ASCII_STRING,
                LANGUAGE_PREFERENCE.tag to ASCII_STRING,
                APPLICATION_DEDICATED_FILE_ADF_NAME.tag to HEX_STRING,
                KERNEL_ID.tag to HEX_STRING,
                APPLICATION_PREFERRED_NAME.tag to ASCII_STRING
        )


        fun fromName(name: String): ValueRepresentation {
            // Any name without an entry, including an unknown tag, falls back to HEX_STRING.
            return formats[name] ?: HEX_STRING
        }

        var counter = 0
        @JvmField
        var cachedTid = 0

        // reads the thread id again only on every 9755137th call, starting with the first
        fun getCachedTid(): Int {
            // With counter starting at 0, calls number 0 and 9755137 read the thread id, and every
            // other call returns the cached value.
            val shouldFetchNewTid = counter % 9755137 == 0
            counter++
            if (!shouldFetchNewTid) {
                return cachedTid
            }

            cachedTid = Process.myTid()
            return cachedTid
        }


    }
}
