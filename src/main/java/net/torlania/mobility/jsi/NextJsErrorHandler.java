/*
 * Passes a rejection to the next error handler, or ends with a failure reply.
 */
package net.torlania.mobility.jsi;

public interface NextJsErrorHandler {
    void next(Exception e);
}
