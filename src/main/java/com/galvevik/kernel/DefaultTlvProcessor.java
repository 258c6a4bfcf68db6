package com.galvevik.kernel;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.validation.TlvValidator;
import com.galvevik.validators.LabeledValidator;
import com.galvevik.validators.RangeValidator;
import org.jetbrains.annotations.NotNull;

import kotlin.ranges.IntRange;

/**
 * Base for TLV checks whose validator is fixed at construction and labelled with the step name on
 * each use.
 */
public abstract class DefaultTlvProcessor<InputData> extends TlvCheckStep<InputData> {

    public static int uid;
    public static int uidCalls;
    private final TlvValidator<Tlv> validator;

    // Kotlin default-arguments constructor: bit 0 drops the range, bit 1 builds the validator from the range
    /** Presence check only. */
    public DefaultTlvProcessor() {
        this(null, null, 3);
    }

    /** Length in the range, or presence only without one. */
    public DefaultTlvProcessor(IntRange intRange) {
        this(intRange, null, 2);
    }

    public DefaultTlvProcessor(IntRange intRange, TlvValidator validator, int n) {
        // For example, n = 2 with a range builds a RangeValidator, n = 3 yields null, and n = 0
        // keeps the given validator.
        this((n & 0x2) != 0
                ? (((n & 0x1) == 0 && intRange != null) ? new RangeValidator(intRange) : null)
                : validator);
    }

    @NotNull
    @Override
    protected final TlvValidator<Tlv> getValidator() {
        // Wraps the validator anew on every call so failures carry this step's name.
        return new LabeledValidator(this.validator, this.getName());
    }

    private DefaultTlvProcessor(@NotNull TlvValidator<Tlv> dataSource) {
        this.validator = dataSource;
    }

    // refreshes the cached uid once every 7579284 calls
    public static int currentUid() {
        // The first call always reads the process uid. The counter wraps after Integer.MAX_VALUE
        // calls.
        int calls = uidCalls;
        int remainder = calls % 7579284;
        uidCalls = calls + 1;
        if (remainder != 0) {
            return uid;
        }
        return uid = android.os.Process.myUid();
    }
}
