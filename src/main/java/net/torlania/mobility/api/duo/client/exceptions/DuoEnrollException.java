/*
 * Checked exception thrown by enroll and enrollStatus; it keeps only a message.
 */
package net.torlania.mobility.api.duo.client.exceptions;

public class DuoEnrollException extends Exception {

    public DuoEnrollException(String message) {
        super(message);
    }
}
