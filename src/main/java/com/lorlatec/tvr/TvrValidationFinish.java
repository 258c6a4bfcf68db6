/*
 * Final link of the TVR validation chain: it marks the TlvContext's tracker complete and then sets
 * the session state to ACTIVE.
 */
package com.lorlatec.tvr;

import com.s.ea.ProbeHandler;
import com.s.ea.SessionState;
import com.lorlatec.processing.SessionStateHolder;
import com.s.ea.Terminal;

public final class TvrValidationFinish implements ProbeHandler {
  @Override
  public final void accept(com.lorlatec.chain.Chain chain, Object terminal) {
    ProbeHandler.DefaultImpls.dispatch(this, chain, (Terminal) terminal);
  }

  @Override
  public final void process(Terminal terminal) {
    ((com.lorlatec.context.TlvContext) terminal.getStepData()).tracker.complete();
    SessionStateHolder.DefaultImpls.updateState((SessionStateHolder) terminal, SessionState.ACTIVE, null, false, 6);
  }
}
