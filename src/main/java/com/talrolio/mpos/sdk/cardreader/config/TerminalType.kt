package com.talrolio.mpos.sdk.cardreader.config

/** EMV terminal type (tag 9F35). */
enum class TerminalType(val value: Byte) {
    ATTENDED_ONLINE_ONLY(0x21),
    ATTENDED_OFFLINE_WITH_ONLINE_CAPABILITY(0x22),
    ATTENDED_OFFLINE_ONLY(0x23)
}
