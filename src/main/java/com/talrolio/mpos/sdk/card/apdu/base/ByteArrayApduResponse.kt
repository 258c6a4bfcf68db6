/*
 * Holds a raw byte array response and an optional ApduError, both reassignable. Its success and
 * failure checks are the ApduResponse defaults.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

class ByteArrayApduResponse(
    override var content: ByteArray,
    override var error: ApduError? = null
) : ApduResponse<ByteArray, ApduError> {
    override fun isExecutionFailed(): Boolean = super.isExecutionFailed()
    override fun isSuccessful(): Boolean = super.isSuccessful()
}
