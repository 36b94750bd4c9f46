package net.torlania.mobility.jsi.rpc;

/**
 * An event sent to script over the WebSocket as {"name": ..., "data": ...}; data may be null.
 */
public class JsonEvent {
    private final String name;
    private final Object data;

    public JsonEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
