/*
 * Checked exception holding only a message string, with no cause attached.
 */
package net.torlania.mobility.api.duo.client.exceptions;

public class DuoAuthDeniedException extends Exception {

    public DuoAuthDeniedException(String message) {
        super(message);
    }

}
