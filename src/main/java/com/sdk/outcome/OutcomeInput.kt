/*
 * Holds the inputs for the outcome steps: the entry-point candidate list, the hold and
 * cardholder-response UI requests, an enabling flag and a fixed timeout of 30000 ms. Only the
 * constructor that takes an extra marker byte is public; it ignores the marker and delegates.
 * toString writes the object as JSON. equals and hashCode use the entry point, both requests, the
 * flag and the timeout.
 */
package com.sdk.outcome

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.sdk.json.JsonWriter

/**
 * @description 封装entry point、hold与持卡人响应的UiRequest以及超时时长的输入参数。
 *
 **/

class OutcomeInput {

    /**
     * The candidate list and both UiRequest fields are nullable; consumers fall back when they are absent.
     */
    @JvmField
    val entryPoint: CandidateList?
    @JvmField
    var holdRequest: UiRequest?
    @JvmField
    var receiptRequest: UiRequest?
    @JvmField
    val isSiuraEnabled: Boolean
    /** The same flag under the name the activation handlers read. */
    @JvmField
    val restart: Boolean
    /**
     * Every instance holds the same 30000, so this field never makes two instances unequal;
     * CardholderResponseHandler uses it as its timeout delay.
     */
    @JvmField
    val timeoutMillis = 30000L

    private constructor(
        entryPoint: CandidateList?,
        uiRequest: UiRequest?,
        cardholderResponseUiRequest: UiRequest?,
        isSiuraEnabled: Boolean
    ) {
        this.entryPoint = entryPoint
        this.holdRequest = uiRequest
        this.receiptRequest = cardholderResponseUiRequest
        this.isSiuraEnabled = isSiuraEnabled
        // restart is always copied from isSiuraEnabled, so equals and hashCode lose nothing by
        // leaving it out.
        this.restart = isSiuraEnabled
    }

    constructor(
        entryPoint: CandidateList?,
        uiRequest: UiRequest?,
        cardholderResponseUiRequest: UiRequest?,
        isSiuraEnabled: Boolean,
        marker: Byte
    ) : this(
        entryPoint,
        uiRequest,
        cardholderResponseUiRequest,
        isSiuraEnabled
    )

    override fun toString(): String {
        return JsonWriter.toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutcomeInput) return false

        if (entryPoint != other.entryPoint) return false
        // holdRequest and receiptRequest are var, so an instance's equality and hash change if
        // they are reassigned; an instance used as a map key or set element must not have them
        // changed.
        if (holdRequest != other.holdRequest) return false
        if (receiptRequest != other.receiptRequest) return false
        if (isSiuraEnabled != other.isSiuraEnabled) return false
        if (timeoutMillis != other.timeoutMillis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entryPoint?.hashCode() ?: 0
        result = 31 * result + (holdRequest?.hashCode() ?: 0)
        result = 31 * result + (receiptRequest?.hashCode() ?: 0)
        // Example: with everything null and the flag true, result goes 0, 0, 0, then 1, then 31 *
        // 1 + 30000 = 30031, since a Long of 30000 hashes to 30000.
        result = 31 * result + (if (isSiuraEnabled) 1 else 0)
        result = 31 * result + timeoutMillis.hashCode()
        return result
    }
}
