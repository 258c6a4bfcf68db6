package com.sdk.tvr;

import com.lorlatec.verification.VerificationResults;

/** The TVR under the name part of its callers give. */
public class TerminalVerificationResults extends VerificationResults {
}
