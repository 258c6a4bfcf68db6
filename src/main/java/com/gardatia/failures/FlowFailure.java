package com.gardatia.failures;

import android.os.Process;

import com.gardatia.base.BaseFailure;

/**
 * Failure type for flow errors; both constructors defer to the base class.
 */
public final class FlowFailure extends BaseFailure {
    public static int processId;
    public static int callCount;

    public FlowFailure() {
    }

    public FlowFailure(String str) {
        super(str);
    }

    // Re-reads the process id only once every 5251899 calls and returns the cached value otherwise.
    public static int getPid() {
        // The counter is unsynchronised; the process id is reread on the first call and then once
        // per interval.
        int i = callCount;
        callCount = i + 1;
        if (i % 5251899 != 0) {
            return processId;
        }
        int myPid = Process.myPid();
        processId = myPid;
        return myPid;
    }
}
