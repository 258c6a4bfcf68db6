/*
 * Static helpers for chain steps. One ends the chain after marking the connection closed, and the
 * other forwards to the default ProbeHandler dispatch.
 */
package com.s.handlers;

import com.s.callback.Callback;
import com.s.chain.ChainContext;
import com.s.ea.ProbeHandler;

public interface StepHandler<Data> extends ProbeHandler {
    public static final class TerminalSupport {
        public static <Data> void disconnect(ChainContext<Data> context) {
            // The flag is cleared before finish, so it is already false when finish runs.
            context.getProcessingData().connected = false;
            context.finish();
        }

        public static <Data> void dispatch(StepHandler<Data> handler, Callback<? super ChainContext<Data>> callback, ChainContext<Data> context) {
            ProbeHandler.DefaultImpls.dispatch(handler, callback, context);
        }
    }
}
