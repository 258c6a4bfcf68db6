/*
 * Holds a terminal's country, capabilities, type, identity and merchant settings as nullable
 * fields; the exception list defaults to empty and the tax and merchant fields default to null.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.support.util.toJson

data class TerminalConfiguration(
        val countryCode: String?,
        val capabilities: TerminalCapabilitiesQualifiers?,
        val terminalType: TerminalType?,
        val terminalId: String?,
        val applicationVersionNumber: String?,
        val exceptionFile: List<String>? = emptyList(),
        val valueAddedTax1: String? = null,
        val valueAddedTax2: String? = null,
        val merchantCategoryCode: String? = null,
        val merchantNameAndLocation: String? = null
) {
    /**
     * Prints as JSON through toJson instead of the data-class default format.
     */
    override fun toString(): String = toJson()
}
