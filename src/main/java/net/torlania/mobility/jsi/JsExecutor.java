/*
 * Connects Java objects to JavaScript running in a web view over a localhost WebSocket. Objects
 * passed to addInterface expose their JsInterfaceMethod methods. Once the web view reports JS
 * available, setup defines those methods in the page and hands over the server's port and token so
 * the page can connect. Each incoming message is either an event for listeners or a call that
 * names an interface and method; the call's arguments are coerced, the method runs on the UI
 * thread or a pool thread, and the outcome returns through a Deferred as a JsonRPCResult. Messages
 * sent before any connection exists are queued and flushed when it opens.
 */
package net.torlania.mobility.jsi;

import android.content.Context;
import android.util.Log;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import de.halfbit.tinybus.Bus;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.events.js.JsAvailable;
import net.torlania.mobility.jsi.rpc.JsonEvent;
import net.torlania.mobility.jsi.rpc.JsonJsEvent;
import net.torlania.mobility.jsi.rpc.JsonRPCInvocation;
import net.torlania.mobility.jsi.rpc.JsonRPCRequest;
import net.torlania.mobility.util.Handler;
import net.torlania.mobility.views.webview.MobilityWebViewClient;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

@Singleton
public class JsExecutor {
    private static final String TAG = JsExecutor.class.getName();
    private final MobilityWebViewClient mobilityWebViewClient;
    private final Gson gson;
    private final Context context;
    private final Bus bus;
    /**
     * Maps an interface name, as sent in a request's type, to the object whose annotated methods
     * serve it.
     */
    private final Map<String, Object> jsInterfaces = new HashMap<>();
    /**
     * Posts UI-mode calls to the main looper when they arrive on another thread.
     */
    private final android.os.Handler uiHandler;
    /**
     * Holds messages that wait for a connection. It is also the lock under which send reads
     * webSocket and onOpen sets it, so a flush and a new send cannot interleave.
     */
    private final List<Object> queuedMessages = new ArrayList<>();
    /**
     * Set by the pool task in initializeWebSocketServer; stays null if the server could not start.
     */
    private JsonProtocol websocketServer;
    /**
     * The open connection, or null before the first open and after that connection closes.
     */
    private WebSocket webSocket;
    /**
     * Consulted in insertion order when a call is rejected.
     */
    private List<JsErrorHandler> jsErrorHandlers = new ArrayList<>();
    private Map<String, List<Handler<JsonElement>>> eventListeners = new HashMap<>();
    // handed to the page with the port; a connection that does not name it is refused
    private final String token = UUID.randomUUID().toString();

    @Inject
    public JsExecutor(MobilityWebViewClient mobilityWebViewClient, Gson gson, Context context, Bus bus) {
        this.mobilityWebViewClient = mobilityWebViewClient;
        this.gson = gson;
        this.context = context;
        this.bus = bus;
        this.uiHandler = new android.os.Handler(context.getMainLooper());

        // executorService is declared further down, but every field initializer runs before this
        // body, so the pool already exists. The server starts asynchronously.
        initializeWebSocketServer();

        // setup needs the page's JS, so it waits for this callback.
        mobilityWebViewClient.onJsAvailable(new Handler<MobilityWebViewClient>() {
            @Override
            public void handle(MobilityWebViewClient arg) {
                setup();
            }
        });
    }

    /**
     * Creates the list for a name on first use; a handler added twice runs twice per event.
     */
    private void onEvent(String name, Handler<JsonElement> handler){
        List<Handler<JsonElement>> handlers = eventListeners.get(name);
        if(handlers == null){
            handlers = new ArrayList<>();
            eventListeners.put(name, handlers);
        }

        handlers.add(handler);

    }

    /**
     * A ServerSocket on port 0 gets a free port from the system; the port is read and released,
     * and then the WebSocket server binds to it on localhost. An IOException is only logged.
     */
    private void initializeWebSocketServer() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    int freePort = 0; // we want a random port
                    Log.i(TAG, "Initializing WS server");
                    ServerSocket s = new ServerSocket(freePort);
                    freePort = s.getLocalPort();
                    s.close();

                    websocketServer = new JsonProtocol(new InetSocketAddress("localhost", freePort));
                    Log.i(TAG, "Starting WS server");
                    websocketServer.start();
                } catch (IOException e) {
                    Log.e(TAG, "Could not start WS server!", e);
                }
            }
        });
    }

    /**
     * A later registration under the same name replaces the earlier one; setup defines only the
     * entries present when it runs.
     */
    public void addInterface(String name, Object instance) {
        jsInterfaces.put(name, instance);
    }

    public void exec(String js) {
        mobilityWebViewClient.exec(js);
    }

    public void event(final String event) {
        this.event(event, null);
    }

    /**
     * Wraps the name and args in a JsonEvent, then sends it now or queues it until the page
     * connects.
     */
    public void event(final String event, final Object args) {
        JsonEvent rpcEvent = new JsonEvent(event, args);
        send(rpcEvent);
    }

    /**
     * With no connection open, the object is queued as is and serialized when onOpen flushes it.
     */
    private void send(Object object) {
        synchronized (queuedMessages) {
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(gson.toJson(object));
            } else {
                Log.w(TAG, "Tried to send a message but the websocket has not been created yet!");

                queuedMessages.add(object);
            }
        }
    }

    /**
     * Serializes each argument with Gson and joins them into a call expression. Example:
     * "jsi.define", "Foo" and a list of "a" and "b" run jsi.define("Foo",["a","b"]).
     */
    public void call(String path, Object... args) {
        List<String> transform = Lists.transform(Arrays.asList(args), new Function<Object, String>() {
            @Override
            public String apply(Object object) {
                return gson.toJson(object);
            }
        });
        String argumentsList = Joiner.on(",").join(transform);

        exec(path + "(" + argumentsList + ")");
    }

    /**
     * Collects the names of each interface's public methods, inherited ones included, that carry
     * JsInterfaceMethod, and defines them in the page; an overloaded name appears once per
     * overload.
     */
    private void setup() {
        Log.i(TAG, "Installed js utilities");

        for (Map.Entry<String, Object> stringObjectEntry : jsInterfaces.entrySet()) {
            String name = stringObjectEntry.getKey();
            Object serviceImplementation = stringObjectEntry.getValue();

            List<String> javascriptMethods = new ArrayList<>();

            for (Method method : serviceImplementation.getClass().getMethods()) {
                JsInterfaceMethod annotation = method.getAnnotation(JsInterfaceMethod.class);

                if (annotation != null) {
                    javascriptMethods.add(method.getName());
                }
            }

            call("jsi.define", name, javascriptMethods);

            Log.i(TAG, "Installed interface: " + name);
        }

        // Needs websocketServer from the pool task. The token is JSON-encoded so it arrives as a
        // quoted string, and after that the page opens its socket.
        exec("jsi.port=" + websocketServer.getPort());
        exec("jsi.token=" + gson.toJson(token));
        exec("jsi.setupWebSocket()");

        // Usually queued, because the page connects only after setupWebSocket.
        event("jsInterfaceLoaded");

        bus.post(new JsAvailable(this));
    }

    /**
     * Fills one slot per Java parameter from the request's JSON array. A Deferred parameter gets a
     * new Deferred that is stored on the invocation and uses no JSON value, so j counts those and
     * the JSON index is i - j. Example: for (Deferred d, String s, int n) with ["x", 3], s takes
     * index 0 and n takes index 1. A missing value or JSON null gives null.
     */
    private Object[] coerceArguments(JsonRPCInvocation jsonRPCInvocation) throws JsArgumentCoercionException{
        // types of the parameters
        Type[] parameterTypes = jsonRPCInvocation.getMethod().getGenericParameterTypes();
        // well, what were the actual parameters?
        JsonArray providedParameters = jsonRPCInvocation.getParameters();

        List<Object> javaParameters = new ArrayList<>();

        int j = 0;
        for (Integer i = 0; i < parameterTypes.length; i++) {
            Type parameterType = parameterTypes[i];
            Object parameter = null;

            // are you asking to have the deferred...?
            if (parameterType == Deferred.class) {
                // ok _if we arrive here_, we've been asked to return a result...
                jsonRPCInvocation.setDeferred(new Deferred());
                parameter = jsonRPCInvocation.getDeferred();

                // the fact that you've asked for this kills an argument
                j++;
            } else if (providedParameters.size() > i - j) {
                // special behavior for string:
                // if the user wants a string and it isn't a valid json string... we'll just return string

                JsonElement jsonElement = null;
                try {
                    jsonElement = providedParameters.get(i - j);

                    Object needsCoercion =jsonElement;

                    // we've passed a param... try to coerce it
                    if (!(needsCoercion instanceof JsonNull)) {

                        // A JSON number 5 becomes "5"; an UnsupportedOperationException becomes a
                        // coercion failure.
                        if (parameterTypes[i] == String.class) {
                            try {
                                // as a string please...
                                needsCoercion = jsonElement.getAsString();
                            } catch (UnsupportedOperationException ex) {
                                throw new JsArgumentCoercionException(new JsExecutionException("JSIException", "InvalidParameterWithinJSIUrl", "jsi: could not read " + parameterTypes[i].toString() + " parameter in: " + needsCoercion));
                            }
                        } else {
                            // otherwise we have to use gson
                            try {
                                // Gson receives the declared generic type, so parameterized types
                                // such as lists of a class are converted too.
                                needsCoercion = gson.fromJson(jsonElement, parameterTypes[i]);
                            } catch (JsonSyntaxException e) {
                                throw new JsArgumentCoercionException(new JsExecutionException("JSIException", "InvalidParameterWithinJSIUrl", "jsi: could not read " + parameterTypes[i].toString() + " parameter in: " + needsCoercion));
                            }
                        }

                        parameter = needsCoercion;
                    }
                }catch(NoSuchElementException e){
                    // a missing parameter stays null
                }
            }

            javaParameters.add(parameter);
        }

        return javaParameters.toArray();
    }

    /**
     * Returns null for a connect request, for an unknown interface, or when no annotated public
     * method has the action's name. If several match, the first in getMethods order wins, and that
     * order is unspecified.
     */
    private JsonRPCInvocation getJsonRPCInvocation(JsonRPCRequest jsonRPCRequest) {
        if (jsonRPCRequest.getType().equals("connect")) {
            return null;
        }

        JsonRPCInvocation jsonRPCInvocation = null;
        Object serviceImplementation = jsInterfaces.get(jsonRPCRequest.getType());

        if (serviceImplementation == null) {
            return null;
        }

        for (Method method : serviceImplementation.getClass().getMethods()) {
            if (method.getName().equals(jsonRPCRequest.getAction())) {
                JsInterfaceMethod annotation = method.getAnnotation(JsInterfaceMethod.class);

                if (annotation != null) {
                    jsonRPCInvocation = new JsonRPCInvocation(jsonRPCRequest);
                    jsonRPCInvocation.setAnnotation(annotation);
                    jsonRPCInvocation.setMethod(method);
                    jsonRPCInvocation.setPlugin(serviceImplementation);
                    break;
                }
            }
        }

        return jsonRPCInvocation;
    }

    /**
     * When wantsReturn is set, the return value resolves the deferred, and that value is null for
     * void. An exception thrown by the method rejects the deferred with that exception, or with
     * the wrapper when the cause is not an Exception.
     */
    private void handleInvocation(final JsonRPCInvocation jsonRPCInvocation) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Object result = jsonRPCInvocation.getMethod().invoke(jsonRPCInvocation.getPlugin(), jsonRPCInvocation.getCoercedParameters());

                    if (jsonRPCInvocation.getWantsReturn()) {
                        jsonRPCInvocation.getDeferred().resolve(result);
                    }
                } catch (InvocationTargetException e) {
                    if (e.getTargetException() instanceof Exception) {
                        jsonRPCInvocation.getDeferred().reject((Exception) e.getTargetException());
                    } else {
                        jsonRPCInvocation.getDeferred().reject(e);
                    }
                } catch (IllegalAccessException e) {
                    jsonRPCInvocation.getDeferred().reject(e);
                }
            }
        };

        // UI mode runs inline on the main thread and is posted from any other thread; other modes
        // go to the pool.
        if (jsonRPCInvocation.getAnnotation().value().equals(JsInterfaceMethod.Mode.UI)) {
            if (Thread.currentThread() != context.getMainLooper().getThread()) {
                uiHandler.post(runnable);
            } else {
                runnable.run();
            }
        } else {
            executorService.submit(runnable);
        }
    }

    // one small pool shared by all plugins, also used to start the WS server
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);


    /**
     * Example: a FooPlugin instance answers requests of type FooPlugin.
     */
    public void addInterface(final Object service) {
        this.addInterface(service.getClass().getSimpleName(), service);
    }

    public void addErrorHandler(JsErrorHandler handler) {
        jsErrorHandlers.add(handler);

    }

    /**
     * Each rejection copies the list first, so a removal affects only later rejections.
     */
    public void removeErrorHandler(JsErrorHandler handler) {
        jsErrorHandlers.remove(handler);
    }

    /**
     * An inner class, so its callbacks share the executor's token, queue, connection and
     * listeners.
     */
    public class JsonProtocol extends WebSocketServer {
        public JsonProtocol(InetSocketAddress address) {
            super(address);
        }

        /**
         * Accepts only the path /<token>; any other path is refused with a policy close code
         * before the connection opens.
         */
        @Override
        public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) throws InvalidDataException {
            if (!("/" + token).equals(request.getResourceDescriptor())) {
                throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "Unknown page");
            }
            return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        }

        /**
         * A new connection replaces the current one. send re-enters the same lock, which Java
         * allows, and now finds webSocket set, so queued messages go out in order.
         */
        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            Log.i(TAG, "Opened WS connection...");

            synchronized (queuedMessages) {
                webSocket = conn;
                for (Object object : queuedMessages) {
                    send(object);
                }

                queuedMessages.clear();
            }
        }

        /**
         * Only the current connection clears webSocket, so when an older one closes after a newer
         * one opened, the newer one is kept.
         */
        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            if(conn.equals(webSocket)){
                webSocket = null;
                Log.i(TAG, "Closed WS connection...");
            } else {
                Log.i(TAG, "Closed stale WS connection...");
            }
        }

        /**
         * A message with no type, or one that does not parse as a request, is read as an event;
         * connect is ignored; anything else is a call.
         */
        @Override
        public void onMessage(final WebSocket conn, String message) {
            try{
                JsonRPCRequest jsonRPCRequest = gson.fromJson(message, JsonRPCRequest.class);

                if(jsonRPCRequest.getType() == null){
                    handleJsonJsEvent(gson.fromJson(message, JsonJsEvent.class));
                    return;
                }

                // these are interface specific, make sure we don't set them before we're ready...
                if("connect".equals(jsonRPCRequest.getType())){
                    return;
                }

                handleJsonRpRequest(jsonRPCRequest);
            }catch (JsonSyntaxException ex){
                handleJsonJsEvent(gson.fromJson(message, JsonJsEvent.class));
            }
        }

        /**
         * Listeners run on the socket thread in registration order; an event with no listeners is
         * dropped.
         */
        private void handleJsonJsEvent(JsonJsEvent jsonJsEvent) {
            List<Handler<JsonElement>> handlers = eventListeners.get(jsonJsEvent.getName());

            if(handlers != null){
                for(Handler<JsonElement> handler: handlers){
                    handler.handle(jsonJsEvent.getData());
                }
            }
        }

        /**
         * The callback name lets the page match the reply. An unknown method or a failed coercion
         * is answered at once with a failure.
         */
        private void handleJsonRpRequest(final JsonRPCRequest jsonRPCRequest) {
            final JsonRPCInvocation jsonRPCInvocation = getJsonRPCInvocation(jsonRPCRequest);
            final JsonRPCResult jsonRPCResult = new JsonRPCResult();
            jsonRPCResult.setCallbackName(jsonRPCRequest.getCallbackName());

            if (jsonRPCInvocation == null) {
                jsonRPCResult.setFailure(new JsExecutionException("JSIException", "InvalidJSIUrl", "jsi: No method named " + jsonRPCRequest.getAction() + " defined on " + jsonRPCRequest.getType()));
                send(jsonRPCResult);

                return;
            }


            try {
                Object[] coercedParameters = coerceArguments(jsonRPCInvocation);

                jsonRPCInvocation.setCoercedParameters(coercedParameters);
            } catch (JsArgumentCoercionException e) {
                jsonRPCResult.setFailure(e.getJsExecutionException());

                send(jsonRPCResult);

                return;
            }

            final Deferred deferred;

            // this function is for an existing deferred in js
            if (jsonRPCInvocation.getDeferred() != null) {
                deferred = jsonRPCInvocation.getDeferred().chain();
                jsonRPCInvocation.setWantsReturn(false);
            } else {
                // the callback deferred...
                deferred = new Deferred();

                // this is on the other side
                jsonRPCInvocation.setDeferred(deferred);
                jsonRPCInvocation.setWantsReturn(true);
            }

            // Handlers are set before handleInvocation runs, because Deferred keeps no settled
            // value.
            deferred.then(new Handler<Object>() {
                @Override
                public void handle(Object argument) {
                    jsonRPCResult.setSuccess(argument);
                    send(jsonRPCResult);
                }
            }, new Handler<Exception>() {
                @Override
                public void handle(Exception e) {
                    // we have to copy these here, because thread management
                    final List<JsErrorHandler> localJsErrorHandlers = new ArrayList<>(jsErrorHandlers);

                    // Each handler may call next to pass the error on. A handler that does not
                    // call next ends the chain, and no failure is sent unless it settles the
                    // deferred it receives.
                    final Iterator<JsErrorHandler> iterator = localJsErrorHandlers.iterator();

                    NextJsErrorHandler myNextJsErrorHandler = new NextJsErrorHandler(){
                        @Override
                        public void next(Exception e) {
                            if(iterator.hasNext()){
                                iterator.next().handleJsError(e, deferred, this);
                            }else{
                                Log.e(TAG, "JSI Rejection", e);
                                // When no handlers remain, the failure sent is the exception's
                                // message, or null for a rejection without an exception.
                                jsonRPCResult.setFailure(e == null ? null : e.getMessage());
                                send(jsonRPCResult);
                            }
                        }
                    };

                    myNextJsErrorHandler.next(e);
                }
            });

            handleInvocation(jsonRPCInvocation);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            Log.e(TAG, "WS Connection errored!", ex);
        }

        @Override
        public void onStart() {
            Log.i(TAG, "Started WS server");
        }
    }
}
