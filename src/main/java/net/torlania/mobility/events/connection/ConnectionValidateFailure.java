/*
 * Carries a failure message string, stored unchecked in a public final field.
 */
package net.torlania.mobility.events.connection;

public class ConnectionValidateFailure {
    public final String message;

    public ConnectionValidateFailure(String message) {

        this.message = message;
    }
}
