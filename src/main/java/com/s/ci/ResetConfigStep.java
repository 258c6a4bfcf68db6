/*
 * Resets the terminal and card parts of the context's config builder, places both in a two-element
 * argument array, and proceeds with the pipeline.
 */
package com.s.ci;

import com.s.config.ConfigBuilder;
import com.s.flow.Pipeline;
import com.s.ea.ProbeHandler;
import com.s.processing.ProcessingContext;

public final class ResetConfigStep implements ProbeHandler {
   @Override
   public final void accept(Pipeline post, Object handler) {
      ProbeHandler.DefaultImpls.accept(this, post, (ProcessingContext) handler);
   }

   @Override
   public final void run(ProcessingContext context) {
      Object[] logArgs = new Object[2];
      // The cast requires getConfigBuilder to return a ConfigBuilder; any other type throws
      // ClassCastException before anything is reset.
      ConfigBuilder builder = (ConfigBuilder) context.getConfigBuilder();
      builder.terminal.reset();
      builder.card.reset();
      logArgs[0] = builder.terminal;
      logArgs[1] = builder.card;
      context.proceed();
   }
}
