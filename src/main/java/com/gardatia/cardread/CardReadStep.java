/*
 * Copies the card-source flag from the GPO step data into the terminal verification flags, marks
 * the verification as changed, and then advances the pipeline; accept only routes the terminal
 * through ProbeHandler.Dispatch to execute.
 */
package com.gardatia.cardread;

import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.gardatia.gpodata.GpoData;
import com.gardatia.model.ByteFlags;
import com.gardatia.pipeline.Pipeline;
import com.gardatia.verification.TerminalVerification;

public final class CardReadStep implements ProbeHandler {
    @Override
    public final void accept(Pipeline pipeline, Object obj) {
        ProbeHandler.Dispatch.dispatch(this, pipeline, (Terminal) obj);
    }

    @Override
    public final void execute(Terminal terminal) {
        TerminalVerification verification = terminal.getProcessingData().Terminal();
        verification.setChanged(true);
        boolean flagSet = ((GpoData) terminal.getStepData()).cardSource.isFlagSet();
        ByteFlags flags = verification.flags;
        // flagSet is written into the eighth bit position, so the bit follows the card source's
        // flag.
        flags.set(ByteFlags.BitPosition.EIGHTH, flagSet);
        terminal.next();
    }
}
