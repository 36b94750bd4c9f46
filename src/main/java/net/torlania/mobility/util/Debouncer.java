/*
 * Wraps a runnable so that bursts of calls collapse into one delayed run on the shared scheduled
 * executor.
 */
package net.torlania.mobility.util;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Debouncer {
    private final ScheduledExecutorService scheduledExecutorService;

    @Inject
    public Debouncer(ScheduledExecutorService scheduledExecutorService) {
        this.scheduledExecutorService = scheduledExecutorService;
    }

    public Runnable debounce(final Runnable runnable, final TimeUnit timeUnit, final int delay) {
        // The one-element array keeps the pending future mutable inside the anonymous class; each
        // debounce call gets its own slot.
        final ScheduledFuture<?>[] schedule = new ScheduledFuture<?>[1];
        return new Runnable() {
            @Override
            public void run() {
                if (schedule[0] != null)
                    schedule[0].cancel(false);

                // Example: delay 300 ms and calls at 0, 100 and 200 ms; the first two schedules
                // are cancelled without interrupting anything, and the task runs once near 500 ms.
                schedule[0] = scheduledExecutorService.schedule(runnable, delay, timeUnit);
            }
        };
    }
}
