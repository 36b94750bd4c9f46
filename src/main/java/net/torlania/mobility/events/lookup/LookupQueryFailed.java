/*
 * Carries the Throwable of a failed query in a public final field.
 */
package net.torlania.mobility.events.lookup;

public class LookupQueryFailed {
    public final Throwable error;

    public LookupQueryFailed (Throwable error) {

        this.error = error;
    }
}
