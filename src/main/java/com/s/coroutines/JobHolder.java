/*
 * A contract for anything that exposes its coroutine Job.
 */
package com.s.coroutines;

import kotlinx.coroutines.Job;

public interface JobHolder {
    Job job();
}
