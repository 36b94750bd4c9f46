/*
 * Checked exception thrown by auth, autoAuthAsync and authStatus, holding only the message.
 */
package net.torlania.mobility.api.duo.client.exceptions;

public class DuoAuthException extends Exception {

    public DuoAuthException(String message) {
        super(message);
    }
}
