/*
 * Walks the configured optional tags and validates each tag's TLV from the processing data against
 * that tag's criteria. For every TLV that passes, its content is copied into the matching tag
 * entry, and the pipeline then proceeds.
 */
package com.s.ci;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.config.OptionalChecks;
import com.s.config.OptionalTag;
import com.s.flow.Pipeline;
import com.s.ea.ProbeHandler;
import com.s.processing.ProcessingContext;
import com.s.tags.TagEntry;
import com.s.validation.TlvValidator;
import com.s.validation.ValueCondition;

public final class OptionalCheckStepHandler implements ProbeHandler {
   @Override
   public final void accept(Pipeline post, Object handler) {
      ProbeHandler.DefaultImpls.accept(this, post, (ProcessingContext) handler);
   }

   @Override
   public final void run(ProcessingContext context) {
      for (OptionalTag data : OptionalChecks.optionalTags) {
         Tlv value = context.getProcessingData().findTlv(data.key);
         if (value == null) {
            // When the tag is absent, a placeholder TLV with the same key is built so the criteria
            // are still evaluated; if it passes, its content is written to the entry like any
            // found TLV.
            value = new Tlv(data.key, null, 0, 0, 14, null);
         }

         if ((new TlvValidator(new ValueCondition(data.criteria), "OptionalCheckStep")).isValid(value)) {
            TagEntry entry = context.getProcessingData().getTags().findByTag(data.key);
            // A tag that passes validation but has no entry in the tag list is skipped without
            // error.
            if (entry != null) {
               entry.value = value.getContent();
            }
         }
      }

      context.proceed();
   }
}
