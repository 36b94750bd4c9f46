/*
 * Carries the JsExecutionException that describes an argument that could not be converted; it
 * becomes the failure sent back to the page.
 */
package net.torlania.mobility.jsi;

public class JsArgumentCoercionException extends Throwable {
    private JsExecutionException jsExecutionException;

    public JsArgumentCoercionException(JsExecutionException jsExecutionException){
        // The message is the wrapped exception's type, a colon and its message.
        super(jsExecutionException.getType() +": " + jsExecutionException.getMessage());
        this.jsExecutionException = jsExecutionException;
    }

    public JsExecutionException getJsExecutionException() {
        return jsExecutionException;
    }

    public void setJsExecutionException(JsExecutionException jsExecutionException) {
        this.jsExecutionException = jsExecutionException;
    }
}
