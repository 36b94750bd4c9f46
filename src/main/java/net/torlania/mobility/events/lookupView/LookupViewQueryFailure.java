/*
 * Holds a Throwable in a private final field set at construction.
 */
package net.torlania.mobility.events.lookupView;

public class LookupViewQueryFailure {
    private final Throwable error;

    public LookupViewQueryFailure (Throwable error) {

        this.error = error;
    }
}
