package net.torlania.mobility.activities;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.torlania.mobility.R;
import net.torlania.mobility.views.webview.MobilityWebViewClient;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the routine page (assets/www_overrides/routine_runner.js) in a test, since WebView runs no
 * JavaScript under Robolectric. It finishes loading the runner's page (the WebView's client hears
 * onPageStarted and onPageFinished), reads the scripts Java then runs in the page (each is logged
 * by MobilityWebViewClient and loaded as a javascript: URL), connects to the JsExecutor WebSocket
 * at the port Java gives with {@code jsi.port=N}, and there makes the page's JSON-RPC calls and
 * hears Java's events, as the page does.
 */
public class RoutinePage {

    private final Consumer<BooleanSupplier> waitFor;
    private final WebSocketClient socket;
    private final Map<String, JsonObject> replies = new ConcurrentHashMap<>();
    private final List<JsonObject> events = new CopyOnWriteArrayList<>();
    private final Map<String, String> lastRequests = new ConcurrentHashMap<>();
    private int lastId;

    private RoutinePage(Consumer<BooleanSupplier> waitFor, int port) throws Exception {
        this.waitFor = waitFor;
        socket = new WebSocketClient(new URI("ws://127.0.0.1:" + port)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                send("{\"type\":\"connect\"}");
            }

            @Override
            public void onMessage(String text) {
                JsonObject message = new JsonParser().parse(text).getAsJsonObject();
                if (message.has("callbackName") && message.get("callbackName").isJsonPrimitive()) {
                    replies.put(message.get("callbackName").getAsString(), message);
                } else {
                    events.add(message);
                    if ("jsInterfaceLoaded".equals(name(message))) {
                        request("BatchModePlugin", "getBatchMode");
                        request("DarkModePlugin", "isDarkMode");
                    }
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception e) {
            }
        };
        socket.connectBlocking();
    }

    /**
     * Lets the runner's WebView of the activity finish loading the page and connects once Java has
     * set up the page's WebSocket. waitFor runs the main looper until a condition holds.
     */
    public static RoutinePage load(Activity activity, Consumer<BooleanSupplier> waitFor) throws Exception {
        WebView webView = activity.findViewById(R.id.webview);
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        Shadows.shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        waitFor.accept(() -> scripts().contains("jsi.setupWebSocket()"));
        String port = null;
        for (String script : scripts()) {
            if (script.startsWith("jsi.port=")) {
                port = script.substring("jsi.port=".length());
            }
        }
        return new RoutinePage(waitFor, Integer.parseInt(port.trim()));
    }

    /** The scripts Java has run in the page so far, oldest first. */
    public static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MobilityWebViewClient.class.getName())) {
            if (item.msg.startsWith(">>> ")) {
                scripts.add(item.msg.substring(4));
            }
        }
        return scripts;
    }

    /** The arguments of the latest call of a page function by Java, or null if there was none. */
    public static JsonArray lastCall(String function) {
        JsonArray arguments = null;
        for (String script : scripts()) {
            if (script.startsWith(function + "(")) {
                arguments = new JsonParser().parse("[" + script.substring(function.length() + 1, script.lastIndexOf(')')) + "]").getAsJsonArray();
            }
        }
        return arguments;
    }

    /** Waits for Java to call the page function, then gives its arguments. */
    public JsonArray awaitCall(String function) {
        waitFor.accept(() -> lastCall(function) != null);
        return lastCall(function);
    }

    /** Sends a plugin call as jsi.request does and returns its callback name. */
    public synchronized String request(String type, String action, Object... parameters) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("action", action);
        message.add("parameters", new Gson().toJsonTree(Arrays.asList(parameters)));
        String callbackName = "jsi" + (++lastId);
        message.addProperty("callbackName", callbackName);
        lastRequests.put(type + "." + action, callbackName);
        socket.send(message.toString());
        return callbackName;
    }

    /** Makes a plugin call and waits for its reply: {type: success|failure, success, failure}. */
    public JsonObject call(String type, String action, Object... parameters) {
        return reply(request(type, action, parameters));
    }

    /** Waits for the reply to the latest call of the plugin method, e.g. "RoutineRunnerView.exitRoutine". */
    public JsonObject replyTo(String method) {
        return reply(lastRequests.get(method));
    }

    private JsonObject reply(String callbackName) {
        waitFor.accept(() -> replies.containsKey(callbackName));
        return replies.get(callbackName);
    }

    /**
     * Submits the routine as the page's submit() does once its logic lets it: creates the routine
     * transaction and, on success, shows the message and leaves the routine (back to the failed
     * transactions for a replay with ORIGINALTRXID). Returns the reply to the create call.
     */
    public JsonObject submit(long routineId, Map<String, String> payload) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("routineId", routineId);
        transaction.add("payload", new Gson().toJsonTree(payload));
        JsonObject reply = call("RoutineTransactionPlugin", "create", transaction);
        if ("success".equals(reply.get("type").getAsString())) {
            request("NotificationPlugin", "success", "SUCCESS", reply.get("success").getAsString());
            request("RoutineRunnerView", payload.containsKey("ORIGINALTRXID") ? "backToFailedTrxs" : "exitRoutine");
        }
        return reply;
    }

    /** The events Java has sent to the page, each {name, data}. */
    public List<JsonObject> events() {
        return events;
    }

    /** Waits for Java to send the event to the page, then gives its data. */
    public JsonElement awaitEvent(String name) {
        waitFor.accept(() -> events.stream().anyMatch(e -> name.equals(name(e))));
        return events.stream().filter(e -> name.equals(name(e))).reduce((a, b) -> b).get().get("data");
    }

    public void close() throws InterruptedException {
        socket.closeBlocking();
    }

    private static String name(JsonObject event) {
        return event.has("name") ? event.get("name").getAsString() : null;
    }
}
