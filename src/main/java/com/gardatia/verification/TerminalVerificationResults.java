package com.gardatia.verification;

/** The TVR under the name part of its callers give; ProcessingData holds one. */
public class TerminalVerificationResults extends TerminalVerification {
}
