/*
 * Describes a contactless refund payment built from card-read data. On construction it rewrites
 * the inherited restSource into an interac_present request with the emv read method. The
 * encryption version and the cryptogram are filled in only when encryptedTrack2 is set. The string
 * form hides every field.
 */
package com.stripe.transaction.payment

import com.stripe.proto.api.rest.RequestedPaymentMethod.RequestedCardPresent

data class CotsRefundPayment(
    val emvData: String? = null,

    val encryptedTrack2: String? = null,

    val cryptogram: String? = null,

    val encryptedEmv: RequestedCardPresent.StandardEncryptionType? = null,
) : Payment() {
    /**
     * Replaces each field value with block characters, so none of the card data shows up in the
     * string form that a data class would otherwise generate.
     */
    override fun toString(): String {
        return "CotsRefundPayment" +
            "(emvData=\u2588\u2588, encryptedTrack2=\u2588\u2588, " +
            "cryptogram=\u2588\u2588, encryptedEmv=\u2588\u2588)"
    }

    init {
        // copy keeps the rest of the inherited request and replaces only type and interac_present.
        // For example, with encryptedTrack2 null and cryptogram set, both encryption_version and
        // encrypted_Cryptogram come out null.
        restSource = restSource.copy(
            type = "interac_present",
            interac_present = RequestedCardPresent(
                read_method = "emv",
                wallet_type = "contactless_emv",
                // The cryptogram is only sent together with an encrypted track 2
                encryption_version = if (encryptedTrack2 != null) "pdk_aes" else null,
                encrypted_Cryptogram = if (encryptedTrack2 != null) cryptogram else null,
                emv = RequestedCardPresent.Emv(
                    "contactless",
                    RequestedCardPresent.EncryptionData(
                        data_format = RequestedCardPresent.Emv.Format.track_2,
                        standard_encryption_type = encryptedEmv,
                    ),
                    emvData,
                ),
            ),
        )
    }
}
