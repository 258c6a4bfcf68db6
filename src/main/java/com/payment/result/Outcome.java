package com.payment.result;

/** The result of the usage checks: null until a check finishes, then whether the purchase may go on. */
public final class Outcome {
    private Boolean allowed;

    public void finish(boolean allowed) {
        this.allowed = allowed;
    }

    public Boolean getAllowed() {
        return allowed;
    }
}
