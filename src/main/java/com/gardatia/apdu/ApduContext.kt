package com.gardatia.apdu

/** The converter of a command's reply into its response, under the name SelectPpseCommand gives it. */
typealias ApduContext = com.internal.parsing.ResponseConverter<*, *>
