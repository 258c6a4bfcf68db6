package com.gardatia.pdolsteps;

import com.s.chain.ChainContext;
import com.s.ea.ProbeHandler;
import com.s.handlers.PdolUpdateHandler;

/** Writes the host's PDOL update into the terminal's data objects (PdolUpdateHandler), then goes on. */
public final class PdolResultStep implements ProbeHandler {
    @Override
    public void handle(ChainContext context) {
        new PdolUpdateHandler().handle(context);
    }
}
