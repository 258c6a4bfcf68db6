/*
 * Declares the entry point contract: register binds a kernel handler to an AID, and the four on*
 * methods receive the shared ProcessingState at each stage (start, select next, complete, cancel).
 */
package com.s.entrypoint;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.RegisteredAid;
import com.s.kernel.KernelHandler;
import com.s.processing.ProcessingState;

public interface EntryPointProcessor {
    void register(RegisteredAid aid, KernelHandler handler);

    void onCancel(ProcessingState processingState);

    void onComplete(ProcessingState processingState);

    void onSelectNext(ProcessingState processingState);

    void onStart(ProcessingState processingState);
}
