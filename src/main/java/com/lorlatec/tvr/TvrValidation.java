/*
 * Runs a nested chain for one tag and index range. The current step data is resolved as is, then a
 * TvrFlowValidationTagStep checks the tag, and if that step proceeds, TvrValidationFinish closes
 * the run. A fresh chain and step are built on each process call, so runs share no state.
 */
package com.lorlatec.tvr;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.sdk.async.Emitter;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.lorlatec.processing.StepChain;
import com.lorlatec.processing.StepDataResolver;
import com.s.ea.Terminal;

import kotlin.ranges.IntRange;

public final class TvrValidation implements ProbeHandler {
  private final EmvTag tag;
  private final IntRange range;

  public TvrValidation(EmvTag tag, IntRange range) {
    this.tag = tag;
    this.range = range;
  }

  @Override
  public final void accept(com.lorlatec.chain.Chain chain, Object terminal) {
    ProbeHandler.DefaultImpls.dispatch(this, chain, (Terminal) terminal);
  }

  @Override
  public final void process(Terminal terminal) {
    // Subscription order sets the order in which the steps run, so the finishing step is only
    // reached after the tag check proceeds.
    terminal.runChain((Resolver) (new StepDataResolver(terminal.getStepData())),
        (com.lorlatec.chain.Chain) (new StepChain())
            .subscribe((Emitter) (new TvrFlowValidationTagStep(this.tag, this.range)))
            .subscribe((Emitter) (new TvrValidationFinish())));
  }
}
