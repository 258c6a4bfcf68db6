package com.gardatia.request

/** The check of a command's reply, under the name SelectPpseCommand gives it. */
typealias AuthorizedRequest = com.internal.data.ResponseValidator<*>
