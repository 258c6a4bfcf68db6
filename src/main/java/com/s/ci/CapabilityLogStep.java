/*
 * A pipeline step that reads whether the processing data's capability is available into a
 * one-element argument array, then passes control on through context.proceed().
 */
package com.s.ci;

import com.s.flow.Pipeline;
import com.s.ea.ProbeHandler;
import com.s.processing.ProcessingContext;

public final class CapabilityLogStep implements ProbeHandler {
   @Override
   public final void accept(Pipeline post, Object handler) {
      ProbeHandler.DefaultImpls.accept(this, post, (ProcessingContext) handler);
   }

   @Override
   public final void run(ProcessingContext context) {
      Object[] logArgs = new Object[1];
      logArgs[0] = context.getProcessingData().capability.isAvailable();
      context.proceed();
   }
}
