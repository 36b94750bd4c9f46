/*
 * The reply for one call, serialized by Gson; callbackName ties it to its request, and type says
 * whether success or failure holds the outcome.
 */
package net.torlania.mobility.jsi;

public class JsonRPCResult {
    private String type;
    private Object success;
    private Object failure;

    private String callbackName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getSuccess() {
        return success;
    }

    /**
     * Each outcome setter also sets type, so type matches the last outcome recorded.
     */
    public void setSuccess(Object success) {
        this.type = "success";
        this.success = success;
    }

    public Object getFailure() {
        return failure;
    }

    public void setFailure(Object failure) {
        this.type = "failure";
        this.failure = failure;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
