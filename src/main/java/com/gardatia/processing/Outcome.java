package com.gardatia.processing;

/** Outcomes of the application selection (EMV Book B). */
public enum Outcome {
    /** No candidate is left to select: the application ends. */
    CANDIDATES_EXHAUSTED
}
