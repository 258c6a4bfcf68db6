/*
 * A contract for starting work and obtaining delayed job handles.
 */
package com.s.jobs;

public interface JobLauncher {
    void start();

    <R> JobHandle<R> getJob(long delay);
}
