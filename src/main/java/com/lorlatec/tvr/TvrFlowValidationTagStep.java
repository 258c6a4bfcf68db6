/*
 * A chain step that looks up one tag in the TlvContext step data and lets the base processor judge
 * it. A valid TLV makes the terminal proceed and an invalid one halts it. The index range is
 * passed to the base class as is.
 */
package com.lorlatec.tvr;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ea.Terminal;
import com.galvevik.kernel.DefaultTlvProcessor;

import kotlin.ranges.IntRange;

/**
 * Terminal Verification Result tag check validation step.
 */
public final class TvrFlowValidationTagStep extends DefaultTlvProcessor<com.lorlatec.context.TlvContext> {
  private final EmvTag tag;

  public TvrFlowValidationTagStep(EmvTag tag, IntRange indexes) {
    super(indexes, null, 2);
    this.tag = tag;
  }

  @Override
  public final void onValid(Tlv tlv, Terminal<com.lorlatec.context.TlvContext> terminal) {
    terminal.proceed();
  }

  @Override
  public final void onInvalid(Tlv tlv, Terminal<com.lorlatec.context.TlvContext> terminal) {
    terminal.halt();
  }

  @Override
  public final Tlv selectTlv(Terminal<com.lorlatec.context.TlvContext> terminal) {
    // The lookup uses the tag's hex string, the same form CryptogramTagResolver keeps TLVs under.
    return terminal.getStepData().findTlv(this.tag.getHex());
  }

  @Override
  public final String getName() {
    return "TVRFlowValidationTagStep";
  }
}
