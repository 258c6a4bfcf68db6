package com.sdk.transport

import com.internal.parsing.ResponseConverter
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** The converter of a command's reply under the name the primary and secondary commands give it. */
interface CardTransport<C, E : ApduError> : ResponseConverter<C, E>
