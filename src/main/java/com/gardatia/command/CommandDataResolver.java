package com.gardatia.command;

import com.s.ea.Resolver;
import com.s.ea.TransactionFlow;

/** The processing stage's data over the flow's card. */
public final class CommandDataResolver implements Resolver<CommandData> {
    @Override
    public CommandData resolve(TransactionFlow<CommandData> flow) {
        return new CommandData(flow.deviceInfo());
    }
}
