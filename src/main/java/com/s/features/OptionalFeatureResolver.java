/*
 * Produces the OptionalFeatureData for the processing data's current candidate, falling back to an
 * all-false instance when there is no current candidate.
 */
package com.s.features;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.s.processing.ProcessingContext;
import com.s.ea.Resolver;

public final class OptionalFeatureResolver implements Resolver {
   @Override
   public final Object resolve(ProcessingContext context) {
      Candidate candidate = context.getProcessingData().candidateList.current;
      if (candidate == null) {
         return new OptionalFeatureData();
      }
      return new OptionalFeatureData(candidate);
   }
}
