/*
 * A contract for obtaining delayed job handles and for stopping the scheduler.
 */
package com.s.jobs;

public interface JobScheduler {
    void stop();

    <R> JobHandle<R> getJob(long delay);

    final class DefaultImpls {
        // Applies the default arguments selected by mask.
        public static JobHandle getJob(JobScheduler scheduler, long delay, int mask, Object obj) {
            if (obj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJob");
            // Bit 1 selects the default delay. With delay 500, mask 1 requests getJob(0), while
            // mask 0 keeps 500.
            delay = (mask & 1) != 0 ? 0L : delay;
            return scheduler.getJob(delay);
        }
    }
}
