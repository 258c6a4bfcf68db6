package com.gardatia.ppse

/** The PPSE response (com.galvevik.ppse.PpseResponse), under the name SelectPpseCommand gives it. */
typealias PpseResponse = com.galvevik.ppse.PpseResponse
