/*
 * A probe that runs a pipeline built from the flag checks and a step that only proceeds. The
 * handlers are created once per CheckProbe and reused on every run.
 */
package com.s.probes;

import com.sdk.async.Emitter;
import com.s.flow.Pipeline;
import com.s.processing.CompositeEmitter;
import com.s.ea.ProbeHandler;
import com.s.processing.ProcessingContext;

public final class CheckProbe implements ProbeHandler {
   private final CheckProbe$FlagChecks flagChecks = new CheckProbe$FlagChecks();
   /**
    * Performs no work of its own, so this branch simply passes control on.
    */
   private final ProbeHandler logStep = new ProbeHandler() {
      @Override
      public final void accept(Pipeline post, Object handler) {
         ProbeHandler.DefaultImpls.accept(this, post, (ProcessingContext) handler);
      }

      @Override
      public final void run(ProcessingContext context) {
         context.proceed();
      }
   };
   private final CheckProbe$JsonCheck jsonCheck = new CheckProbe$JsonCheck();

   @Override
   public final void accept(Pipeline post, Object handler) {
      ProbeHandler.DefaultImpls.accept(this, post, (ProcessingContext) handler);
   }

   @Override
   public final void run(ProcessingContext context) {
      // The flag checks are branched before the proceed-only step, and both are cast to Emitter to
      // fit the composite's branch method.
      context.runPipeline(new CompositeEmitter().branch((Emitter) flagChecks).branch((Emitter) logStep));
   }
}
