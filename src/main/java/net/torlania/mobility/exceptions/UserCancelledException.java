/*
 * Checked exception that carries both a detail message and an underlying cause.
 */
package net.torlania.mobility.exceptions;

public class UserCancelledException extends Exception {
    public UserCancelledException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
