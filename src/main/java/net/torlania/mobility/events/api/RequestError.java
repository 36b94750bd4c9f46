/*
 * Carries the Throwable of a failed request in a public final field.
 */
package net.torlania.mobility.events.api;

public class RequestError {
    public final Throwable error;

    public RequestError (Throwable error) {

        this.error = error;
    }
}
