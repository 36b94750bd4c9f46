package net.torlania.mobility.jsi.rpc;

import com.google.gson.JsonElement;

/**
 * An event sent by script over the WebSocket as {"name": ..., "data": ...}. data is left as JSON
 * for the listeners to read.
 */
public class JsonJsEvent {
    private String name;
    private JsonElement data;

    public String getName() {
        return name;
    }

    public JsonElement getData() {
        return data;
    }
}
