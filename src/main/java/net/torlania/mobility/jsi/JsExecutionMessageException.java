/*
 * Lets a plain message reject a Deferred as an Exception.
 */
package net.torlania.mobility.jsi;

public class JsExecutionMessageException extends Exception {
    public JsExecutionMessageException(String message){
        super(message);
    }
}
