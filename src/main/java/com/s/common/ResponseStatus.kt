package com.s.common

/** The status of a card's response (com.talrolio.mpos.sdk.card.apdu.base.BaseApduResponse). */
interface ResponseStatus
