/*
 * A probe step that asks the context to run an optional-feature resolver together with a composite
 * of four flag checks, branched in a fixed order. It also offers a process id that is cached
 * across calls.
 */
package com.s.probes;

import com.s.cp.DevelopmentFlagCheck;
import com.s.cp.NoFlagsCheck;
import com.s.cp.FirstFlagCheck;
import com.s.cp.SecondFlagCheck;
import com.s.features.OptionalFeatureResolver;
import com.s.flow.Pipeline;
import com.s.processing.CompositeEmitter;
import com.s.ea.ProbeHandler;
import com.s.processing.ProcessingContext;

public final class CheckProbe$FlagChecks implements ProbeHandler {
   public static int callCount;
   public static int cachedPid;

   CheckProbe$FlagChecks() {
   }

   @Override
   public final void accept(Pipeline post, Object handler) {
      ProbeHandler.DefaultImpls.accept(this, post, (ProcessingContext) handler);
   }

   @Override
   public final void run(ProcessingContext context) {
      // The OptionalFeatureResolver supplies the feature data for the current candidate; the
      // composite holds the no-flags, first, second and development checks.
      context.runResolved(new OptionalFeatureResolver(),
            new CompositeEmitter().branch(new NoFlagsCheck())
                  .branch(new FirstFlagCheck()).branch(new SecondFlagCheck())
                  .branch(new DevelopmentFlagCheck()));
   }

   // Returns the cached process id, re-reading it every 7410074 calls.
   public static int processId() {
      // The process id is read on the first call and again every 7410074 calls; every other call
      // returns the cached value.
      int count = callCount;
      int phase = count % 7410074;
      callCount = count + 1;
      if (phase != 0) {
         return cachedPid;
      }
      return cachedPid = android.os.Process.myPid();
   }
}
