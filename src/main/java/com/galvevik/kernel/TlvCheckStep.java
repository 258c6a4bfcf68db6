package com.galvevik.kernel;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.core.FailureReporter;
import com.galvevik.core.Probe;
import com.s.ea.ProbeHandler;
import com.s.ea.SessionState;
import com.galvevik.flow.EmitterTree;
import com.galvevik.validation.TlvValidator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Template step: read one TLV, validate it, then proceed on success or fail on rejection.
 */
public abstract class TlvCheckStep<InputData> implements ProbeHandler {

    @Override
    public final void process(@NotNull Probe probe) {
        // The value read may be null, so validators and onInvalid must accept a missing TLV.
        Tlv hasFacts = this.readTlv(probe);
        if (this.getValidator().isValid(hasFacts)) {
            this.onValid(hasFacts, probe);
        } else {
            this.onInvalid(hasFacts, probe);
        }
    }

    /**
     * Default success path is to proceed; subclasses may override to act on the TLV first.
     */
    public void onValid(@NotNull Tlv hasFacts, @NotNull Probe<InputData> probe) {
        probe.proceed();
    }

    public void onInvalid(@Nullable Tlv hasFacts, @NotNull Probe<InputData> probe) {
        // A missing TLV is logged as "NO Tlv" before the probe fails with SessionState.FAILURE.
        Object logged = (hasFacts != null ? hasFacts : "NO Tlv");
        (new Object[1])[0] = logged;
        FailureReporter.DefaultImpls.fail((FailureReporter) probe, SessionState.FAILURE, null, false, 6);
    }

    protected abstract String getName();

    protected abstract TlvValidator<Tlv> getValidator();

    protected abstract Tlv readTlv(@NotNull Probe<InputData> object);

    @Override
    public final void accept(@NotNull EmitterTree emitter, @NotNull Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
