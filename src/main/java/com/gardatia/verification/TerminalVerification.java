package com.gardatia.verification;

import com.lorlatec.verification.VerificationResults;

/** The TVR under the name part of its callers give. */
public class TerminalVerification extends VerificationResults {
}
