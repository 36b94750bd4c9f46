/*
 * Holds one JSON-RPC request together with what is needed to invoke it: the matched annotation,
 * the reflective Method, the target object, the coerced argument array and whether a return value
 * is wanted. The constructor copies the request's own fields. Every other field starts as null or
 * false until its setter is called.
 */
package net.torlania.mobility.jsi.rpc;

import java.lang.reflect.Method;

import net.torlania.mobility.jsi.JsInterfaceMethod;

public class JsonRPCInvocation extends JsonRPCRequest {

    private JsInterfaceMethod annotation;
    private Method method;
    /**
     * Stored and returned by reference, so changes made to the array through the getter are seen
     * by later readers.
     */
    private Object[] coercedParameters;
    private Object plugin;
    /**
     * Stays false unless setWantsReturn(true) is called.
     */
    private boolean wantsReturn;

    public Object[] getCoercedParameters() {
        return coercedParameters;
    }

    public void setCoercedParameters(Object[] coercedParameters) {
        this.coercedParameters = coercedParameters;
    }

    /**
     * Copies type, action, parameters, deferred flag and callback name from the request. A null
     * request throws NullPointerException.
     */
    public JsonRPCInvocation(JsonRPCRequest request) {
        setType(request.getType());
        setAction(request.getAction());
        setParameters(request.getParameters());
        setDeferred(request.getDeferred());
        setCallbackName(request.getCallbackName());
    }

    public void setAnnotation(JsInterfaceMethod annotation) {
        this.annotation = annotation;
    }

    public JsInterfaceMethod getAnnotation() {
        return annotation;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    public void setPlugin(Object plugin) {
        this.plugin = plugin;
    }

    public Object getPlugin() {
        return plugin;
    }

    public void setWantsReturn(boolean wantsReturn) {
        this.wantsReturn = wantsReturn;
    }

    public boolean getWantsReturn() {
        return wantsReturn;
    }

}
