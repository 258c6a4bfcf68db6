/*
 * Builds the TransactionContext from processing data, transaction data and terminal configuration.
 * A missing cashback amount is replaced by a zero Amount, and the transaction date is passed in
 * yyMMdd form through DateFormats.
 */
package com.gardatia.txcontext;

import com.gardatia.dates.DateFormats;
import com.s.ea.Resolver;
import com.s.ea.Terminal;
import com.s.dp.Amount;

public final class TransactionContextResolver implements Resolver {
    @Override
    public final Object resolve(Terminal terminal) {
        Amount cashbackAmount;
        // The arguments are positional and must keep the constructor's order. A null cashback
        // becomes Amount(0.0, null, 2, null), so the context always receives a non-null cashback
        // value.
        return new TransactionContext(terminal.getProcessingData().terminalTransactionQualifiers, terminal.getTransactionData().getAmountAuthorized(),
                (cashbackAmount = terminal.getTransactionData().getCashbackAmount()) == null
                ? new Amount(0.0d, null, 2, null) : cashbackAmount,
                terminal.getConfig().getTerminalConfiguration().getCountryCode(),
                terminal.getTransactionData().getCurrency(),
                DateFormats.formatYyMmDd(terminal.getTransactionData().getTransactionDate()),
                terminal.getTransactionData().getType(), terminal.getProcessingData().entryPointQualifierBytes(), terminal.getProcessingData().cardQualifiers.Dashboard());
    }
}
