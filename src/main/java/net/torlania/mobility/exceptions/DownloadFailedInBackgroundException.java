/*
 * Checked exception that keeps the given Exception as its cause.
 */
package net.torlania.mobility.exceptions;

public class DownloadFailedInBackgroundException extends Exception {
    public DownloadFailedInBackgroundException(Exception e) {
        super(e);
    }
}
