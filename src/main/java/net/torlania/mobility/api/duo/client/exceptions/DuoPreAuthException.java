/*
 * Checked exception that preAuth throws; only the failure's message is kept.
 */
package net.torlania.mobility.api.duo.client.exceptions;

public class DuoPreAuthException extends Exception {

    public DuoPreAuthException(String message) {
        super(message);
    }

}
