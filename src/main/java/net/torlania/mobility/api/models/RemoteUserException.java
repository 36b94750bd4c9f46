package net.torlania.mobility.api.models;

/**
 * The error body the server sends with a failed request: a message for the user and the server's
 * error code (see ErrorCodes). A plain model, not a Throwable; UserException wraps it.
 */
public class RemoteUserException {
    private String message;
    private long code;

    public String getMessage() {
        return message;
    }

    public long getCode() {
        return code;
    }
}
