/*
 * A probe step that runs a pipeline whose only branch is a JSON validity check.
 */
package com.s.probes;

import com.s.checks.ValidJsonCheck;
import com.s.flow.Pipeline;
import com.s.processing.CompositeEmitter;
import com.s.ea.ProbeHandler;
import com.s.processing.ProcessingContext;

public final class CheckProbe$JsonCheck implements ProbeHandler {
   CheckProbe$JsonCheck() {
   }

   @Override
   public final void accept(Pipeline post, Object handler) {
      ProbeHandler.DefaultImpls.accept(this, post, (ProcessingContext) handler);
   }

   @Override
   public final void run(ProcessingContext context) {
      // The composite has a single branch, so this step's outcome rests on ValidJsonCheck alone.
      context.runPipeline(new CompositeEmitter().branch(new ValidJsonCheck()));
   }
}
