package com.s.eb;

import java.util.List;

import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;

import kotlin.collections.CollectionsKt;

public final class TerminalTagList {
  public static final List<String> tagNames = CollectionsKt.listOf(new String[] { Dashboard.TERMINAL_TRANSACTION_QUALIFIERS.Billing(), Dashboard.AMOUNT_AUTHORISED_NUMERIC.Billing(), Dashboard.AMOUNT_OTHER_NUMERIC.Billing(), Dashboard.TERMINAL_COUNTRY_CODE.Billing(), Dashboard.TRANSACTION_CURRENCY_CODE.Billing(), Dashboard.TRANSACTION_DATE.Billing(), Dashboard.TRANSACTION_TYPE.Billing(), Dashboard.UNPREDICTABLE_NUMBER.Billing() });
}
