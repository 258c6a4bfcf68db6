package com.payment.result;

/** The result of the usage checks: null until a check finishes, then whether the purchase may go on. */
public final class Outcome {
    private Boolean allowed;
    private final java.util.function.Supplier<com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers> qualifiers;

    /** The transaction's TTQ, into which the kernel's "online cryptogram required" goes (read by the online decision). */
    public Outcome(java.util.function.Supplier<com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers> qualifiers) {
        this.qualifiers = qualifiers;
    }

    public void setOnlineCryptogramRequired(boolean required) {
        qualifiers.get().setOnlineCryptogramRequired(required);
    }

    public void finish(boolean allowed) {
        this.allowed = allowed;
    }

    public Boolean getAllowed() {
        return allowed;
    }
}
