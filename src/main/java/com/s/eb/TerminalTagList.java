/*
 * Holds the fixed list of eight EMV tag strings, built once when the class loads, in this order:
 * qualifiers, the two amounts, country, currency, date, type and unpredictable number.
 */
package com.s.eb;

import java.util.List;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

import kotlin.collections.CollectionsKt;

public final class TerminalTagList {
  public static final List<String> tagNames = CollectionsKt.listOf(new String[] { EmvTag.TERMINAL_TRANSACTION_QUALIFIERS.getTag(), EmvTag.AMOUNT_AUTHORISED_NUMERIC.getTag(), EmvTag.AMOUNT_OTHER_NUMERIC.getTag(), EmvTag.TERMINAL_COUNTRY_CODE.getTag(), EmvTag.TRANSACTION_CURRENCY_CODE.getTag(), EmvTag.TRANSACTION_DATE.getTag(), EmvTag.TRANSACTION_TYPE.getTag(), EmvTag.UNPREDICTABLE_NUMBER.getTag() });
}
