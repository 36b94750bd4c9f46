/*
 * Carries the Throwable for a failure in a final field, set once.
 */
package net.torlania.mobility.events.routine;

public class RoutinesError {
    public final Throwable exception;

    public RoutinesError(Throwable exception) {
        this.exception = exception;
    }
}
