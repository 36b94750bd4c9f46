/*
 * Checked exception for ping failures; the cause is reduced to its message.
 */
package net.torlania.mobility.api.duo.client.exceptions;

public class DuoPingException extends Exception {

    public DuoPingException(String message) {
        super(message);
    }

}
