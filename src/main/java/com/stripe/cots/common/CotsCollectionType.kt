/*
 * Collection kinds; both collection mappers switch over all four without else.
 */
package com.stripe.cots.common

enum class CotsCollectionType {
    SALE,
    REFUND,
    SAVE_CARD,
    VERIFY,
}
