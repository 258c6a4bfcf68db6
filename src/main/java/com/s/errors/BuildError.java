package com.s.errors;

/** A step could not build what it reads from the card. */
public final class BuildError extends RuntimeException {
    public BuildError(String message) {
        super(message);
    }
}
