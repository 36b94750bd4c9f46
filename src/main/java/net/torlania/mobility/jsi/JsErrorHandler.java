/*
 * One link in a rejection chain; call next.next to pass the error on.
 */
package net.torlania.mobility.jsi;

public interface JsErrorHandler {
    void handleJsError(Exception error, Deferred deferred, NextJsErrorHandler next);
}
