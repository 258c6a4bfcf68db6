package com.sdk.parser

import com.internal.parsing.ResponseConverter
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** The converter of a command's reply under the name the SDK commands give it. */
interface Transaction<C, E : ApduError> : ResponseConverter<C, E>
