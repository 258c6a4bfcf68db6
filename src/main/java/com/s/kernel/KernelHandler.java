package com.s.kernel;

import com.s.processing.ProcessingState;

/** A kernel as the entry point activates it for the AID it is registered for. */
public interface KernelHandler {
    void activate(ProcessingState processingState);
}
