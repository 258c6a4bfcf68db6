package com.sdk.store

/** The data objects a tearing recovery record keeps and restores: the PDOL's list, com.payment.tlv.TlvList. */
typealias DataStore = com.payment.tlv.TlvList
