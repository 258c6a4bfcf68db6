package com.engine.terminal

/** The terminal verification results under the name com.engine gives them. */
typealias TerminalStatus = com.lorlatec.verification.VerificationResults
