package net.torlania.mobility.jsi;

/**
 * The failure sent back to script when a JSON-RPC call cannot be made, e.g. an unknown method or
 * a parameter that cannot be read. It is serialised by Gson as {type, name, message}, so it is a
 * plain model and not a Throwable; JsArgumentCoercionException carries it when it has to be
 * thrown.
 */
public class JsExecutionException {
    private final String type;
    private final String name;
    private final String message;

    public JsExecutionException(String type, String name, String message) {
        this.type = type;
        this.name = name;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
