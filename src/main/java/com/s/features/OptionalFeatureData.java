/*
 * An immutable value holding three support flags (data storage, extended logging and tearing
 * recovery), with value-based toString, equals and hashCode.
 */
package com.s.features;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;

public final class OptionalFeatureData {
   public final boolean dataStorageSupported;
   public final boolean extendedLoggingSupported;
   public final boolean tearingRecoverySupported;

   private OptionalFeatureData(boolean dataStorageSupported, boolean extendedLoggingSupported, boolean tearingRecoverySupported) {
      this.dataStorageSupported = dataStorageSupported;
      this.extendedLoggingSupported = extendedLoggingSupported;
      this.tearingRecoverySupported = tearingRecoverySupported;
   }

   /**
    * Used when there is no candidate; every flag is false.
    */
   public OptionalFeatureData() {
      this(false, false, false);
   }

   /**
    * Copies the three flags from the candidate. A null candidate would throw, so callers must
    * check for null first.
    */
   public OptionalFeatureData(Candidate candidate) {
      this(candidate.getDataStorageSupported(), candidate.getExtendedLoggingSupported(), candidate.getTearingRecoverySupported());
   }

   @Override
   public final String toString() {
      return "OptionalFeatureData(dataStorageSupported=" + this.dataStorageSupported + ", extendedLoggingSupported=" + this.extendedLoggingSupported + ", tearingRecoverySupported=" + this.tearingRecoverySupported + ")";
   }

   @Override
   public final int hashCode() {
      // Each flag counts as 1 or 0 and is folded in with a factor of 31; for example, all three
      // true give (1*31+1)*31+1 = 993.
      int result = this.dataStorageSupported ? 1 : 0;
      result = result * 31 + (this.extendedLoggingSupported ? 1 : 0);
      result = result * 31 + (this.tearingRecoverySupported ? 1 : 0);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      // Two instances are equal when they are the same object, or when the other is an
      // OptionalFeatureData with all three flags matching.
      if (this != other) {
         if (other instanceof OptionalFeatureData) {
            OptionalFeatureData data = (OptionalFeatureData) other;
            if (this.dataStorageSupported == data.dataStorageSupported && this.extendedLoggingSupported == data.extendedLoggingSupported && this.tearingRecoverySupported == data.tearingRecoverySupported) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
