/*
 * Immutable value holding one AFL entry as ApplicationFileLocatorCheck parses it: the reference
 * control parameter, start and end record, short file indicator, and the fourth entry byte kept as
 * odaRecordsCount. Equality, hash and string form all cover the five fields.
 */
package com.s.readrecord;

public final class ReadRecordParameter {
    public final int referenceControlParameter;
    public final int startRecord;
    public final int endRecord;
    public final int shortFileIndicator;
    public final int odaRecordsCount;


    public ReadRecordParameter(int referenceControlParameter, int startRecord, int endRecord, int shortFileIndicator, int odaRecordsCount) {
        this.referenceControlParameter = referenceControlParameter;
        this.startRecord = startRecord;
        this.endRecord = endRecord;
        this.shortFileIndicator = shortFileIndicator;
        this.odaRecordsCount = odaRecordsCount;
    }

    /** The SFI and the count of records signed for ODA, as com.engine's record groups read them. */
    public final int getSfi() { return shortFileIndicator; }

    /**
     * Returns odaRecordsCount, the raw fourth AFL byte, not the number of records between
     * startRecord and endRecord.
     */
    public final int getRecordCount() { return odaRecordsCount; }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the object must be a ReadRecordParameter
        // with all five fields equal, checked in declaration order.
        if (this != obj) {
            if (obj instanceof ReadRecordParameter) {
                ReadRecordParameter other = (ReadRecordParameter) obj;
                if (this.referenceControlParameter == other.referenceControlParameter) {
                    if (this.startRecord == other.startRecord) {
                        if (this.endRecord == other.endRecord) {
                            if (this.shortFileIndicator == other.shortFileIndicator) {
                                if (this.odaRecordsCount == other.odaRecordsCount) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold; for (12, 1, 3, 1, 1) it gives
        // ((((12*31+1)*31+3)*31+1)*31+1) = 11114958, since Integer.hashCode returns the value
        // itself.
        int result = Integer.hashCode(this.referenceControlParameter) * 31;
        int startHash = Integer.hashCode(this.startRecord);
        return ((((((result + startHash) * 31) + Integer.hashCode(this.endRecord)) * 31) + Integer.hashCode(this.shortFileIndicator)) * 31) + Integer.hashCode(this.odaRecordsCount);
    }

    @Override
    public final String toString() {
        return "ReadRecordParameter(referenceControlParameter=" + this.referenceControlParameter + ", startRecord=" + this.startRecord + ", endRecord=" + this.endRecord + ", shortFileIndicator=" + this.shortFileIndicator + ", odaRecordsCount=" + this.odaRecordsCount + ")";
    }
}
