package com.s.apdu

/** The data of a card's response (com.talrolio.mpos.sdk.card.apdu.base.BaseApduResponse). */
interface ApduResponseBody
