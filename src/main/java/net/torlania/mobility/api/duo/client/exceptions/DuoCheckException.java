/*
 * Checked exception that check throws, wrapping only the failure's message text.
 */
package net.torlania.mobility.api.duo.client.exceptions;

public class DuoCheckException extends Exception {

    public DuoCheckException(String message) {
        super(message);
    }
}
