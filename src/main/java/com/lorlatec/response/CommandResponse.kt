package com.lorlatec.response

/** The card's answer to the kernel's GET PROCESSING OPTIONS (its command steps' response). */
typealias CommandResponse = com.gardatia.gpo.GpoResponse
