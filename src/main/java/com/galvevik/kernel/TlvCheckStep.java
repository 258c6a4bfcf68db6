/*
 * Base for a step that reads one TLV, checks it with the validator a subclass supplies, and
 * branches on the result. process calls readTlv, passes the value to getValidator().isValid, and
 * then takes one of two chains. The onValid chain ends in proceed by default, and the onInvalid
 * chain ends in fail with SessionState.FAILURE. Each chain casts the probe on to Terminal,
 * FlowContext, StepContext and FailureReporter, so the probe must be all of these.
 */
package com.galvevik.kernel;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.core.FailureReporter;
import com.galvevik.core.Probe;
import com.s.ea.ProbeHandler;
import com.s.ea.SessionState;
import com.s.ea.Terminal;
import com.s.flow.FlowContext;
import com.gardatia.pipeline.StepContext;
import com.galvevik.flow.EmitterTree;
import com.galvevik.validation.TlvValidator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TlvCheckStep<InputData> implements ProbeHandler {

    @Override
    public final void process(@NotNull Probe probe) {
        Tlv hasFacts = this.readTlv(probe);
        // getValidator is called on every process call, so a subclass that builds a new validator
        // there builds one per probe.
        if (this.getValidator().isValid(hasFacts)) {
            this.onValid(hasFacts, probe);
        } else {
            this.onInvalid(hasFacts, probe);
        }
    }

    public void onValid(@NotNull Tlv hasFacts, @NotNull Probe<InputData> probe) {
        onValid(hasFacts, (Terminal<InputData>) probe);
    }

    // The hooks below are the same ones under the names and context types the subclasses use;
    // each hands on to the next, so the one a subclass overrides is reached.
    public void onValid(Tlv tlv, Terminal<InputData> terminal) {
        onPresent(tlv, (FlowContext<InputData>) terminal);
    }

    public void onPresent(Tlv tlv, FlowContext<InputData> context) {
        process(tlv, (StepContext<InputData>) context);
    }

    public void process(Tlv tlv, StepContext<InputData> context) {
        context.proceed();
    }

    public void onInvalid(@Nullable Tlv hasFacts, @NotNull Probe<InputData> probe) {
        onInvalid(hasFacts, (Terminal<InputData>) probe);
    }

    public void onInvalid(Tlv tlv, Terminal<InputData> terminal) {
        onAbsent(tlv, (FlowContext<InputData>) terminal);
    }

    public void onAbsent(Tlv tlv, FlowContext<InputData> context) {
        finish(tlv, (StepContext<InputData>) context);
    }

    /**
     * Passes the same arguments to fail as NoCvmCheck does.
     */
    public void finish(Tlv hasFacts, StepContext<InputData> probe) {
        FailureReporter.DefaultImpls.fail((FailureReporter) probe, SessionState.FAILURE, null, false, 6);
    }

    protected String getName() {
        return describe();
    }

    /**
     * Example: a subclass named AmountCheck gets the name AmountCheck.
     */
    public String describe() {
        return getClass().getSimpleName();
    }

    protected abstract TlvValidator<Tlv> getValidator();

    protected Tlv readTlv(@NotNull Probe<InputData> object) {
        return readTlv((Terminal<InputData>) object);
    }

    public Tlv readTlv(Terminal<InputData> terminal) {
        return selectTlv(terminal);
    }

    public Tlv selectTlv(Terminal<InputData> terminal) {
        return buildCode((FlowContext<InputData>) terminal);
    }

    public Tlv buildCode(FlowContext<InputData> context) {
        return getTlv((StepContext<InputData>) context);
    }

    /**
     * Because this returns null by default, a subclass that overrides none of the read hooks hands
     * null to isValid.
     */
    public Tlv getTlv(StepContext<InputData> context) {
        return null;
    }

    @Override
    public final void accept(@NotNull EmitterTree emitter, @NotNull Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
