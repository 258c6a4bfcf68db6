/*
 * A contract for a cancellable job that runs a task and reports its result or its error to
 * callbacks.
 */
package com.s.jobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface JobHandle<R> {
    void cancel();

    void execute(Function0<? extends R> task, Function1<? super R, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    final class DefaultImpls {
        // Applies the default arguments selected by mask.
        public static void execute(JobHandle handle, Function0 task, Function1 onSuccess, Function1 onError, int mask, Object obj) {
            if (obj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            // Bit 2 drops onSuccess and bit 4 drops onError, while bit 1 is never read. For
            // example, mask 6 passes null for both callbacks, and mask 2 keeps onError.
            onSuccess = (mask & 2) != 0 ? ((Function1) null) : onSuccess;
            onError = (mask & 4) != 0 ? ((Function1) null) : onError;
            handle.execute(task, onSuccess, onError);
        }
    }
}
