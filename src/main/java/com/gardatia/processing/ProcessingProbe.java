/*
 * Runs the processing stage as a nested chain over command data supplied by a CommandDataResolver.
 * The order is fixed. The processing data is updated first. Then the data storage step picks its
 * stored or empty path, then the cryptogram response is validated, and CompletionStep runs last.
 */
package com.gardatia.processing;

import com.gardatia.chain.Chain;
import com.gardatia.command.CommandDataResolver;
import com.gardatia.completion.CompletionStep;
import com.gardatia.cryptogram.CryptogramResponseStep;
import com.gardatia.flow.ChainBuilder;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.gardatia.flow.StepContext;
import com.gardatia.preparation.ProcessingDataUpdateStep;
import com.gardatia.storage.DataStorageEntryStep;

public final class ProcessingProbe implements ProbeHandler {
    private final CommandDataResolver resolver;

    private ProcessingProbe(CommandDataResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    /**
     * The public constructor supplies a new CommandDataResolver. The private constructor only
     * stores the resolver it is given.
     */
    public ProcessingProbe() {
        this(new CommandDataResolver());
    }

    @Override
    public final void execute(StepContext context) {
        Resolver resolver = (Resolver) this.resolver;
        ChainBuilder builder = new ChainBuilder();
        context.runChain(resolver, (Chain) builder.add(new ProcessingDataUpdateStep())
                .add(new DataStorageEntryStep())
                .add(new CryptogramResponseStep())
                .add(new CompletionStep()));
    }
}
