package net.torlania.mobility.jsi.rpc;

import com.google.gson.JsonArray;

import net.torlania.mobility.jsi.Deferred;

/**
 * A call from script over the WebSocket: {"type": plugin name, "action": method name,
 * "parameters": [...], "callbackName": ...}. The result goes back under the same callbackName.
 * The deferred is never read from or written to JSON.
 */
public class JsonRPCRequest {
    private String type;
    private String action;
    private JsonArray parameters;
    private String callbackName;
    private transient Deferred deferred;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JsonArray getParameters() {
        return parameters;
    }

    public void setParameters(JsonArray parameters) {
        this.parameters = parameters;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public Deferred getDeferred() {
        return deferred;
    }

    public void setDeferred(Deferred deferred) {
        this.deferred = deferred;
    }
}
