package net.torlania.mobility;

import static net.torlania.mobility.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * at the port and with the token Java gives ({@code jsi.port=N}, {@code jsi.token="..."}), and
 * there makes the page's JSON-RPC calls and hears Java's events, as the page does.
 */
public class RoutinePage {

    private final WebSocketClient socket;
    private final Map<String, JsonObject> replies = new ConcurrentHashMap<>();
    private final List<JsonObject> events = new CopyOnWriteArrayList<>();
    private final Map<String, String> lastRequests = new ConcurrentHashMap<>();
    private int lastId;

    private RoutinePage(int port, String token) throws Exception {
        socket = new WebSocketClient(new URI("ws://127.0.0.1:" + port + "/" + token)) {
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
                    } else if ("gps.locationSelected".equals(name(message))) {
                        request("RoutineRunnerView", "closeGpsScreen");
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
        assertTrue("page connected", socket.connectBlocking(5, TimeUnit.SECONDS));
    }

    /**
     * Lets the runner's WebView of the activity finish loading the page and connects once Java has
     * set up the page's WebSocket.
     */
    public static RoutinePage load(Activity activity) throws Exception {
        WebView webView = activity.findViewById(R.id.webview);
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/www_overrides/routine_runner.html", url);
        Shadows.shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        waitFor(() -> scripts().contains("jsi.setupWebSocket()"));
        return new RoutinePage(Integer.parseInt(assigned("jsi.port")), new JsonParser().parse(assigned("jsi.token")).getAsString());
    }

    /** What Java last assigned to the page variable, as the script wrote it, or null. */
    public static String assigned(String variable) {
        String value = null;
        for (String script : scripts()) {
            if (script.startsWith(variable + "=")) {
                value = script.substring(variable.length() + 1).trim();
            }
        }
        return value;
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
        waitFor(() -> lastCall(function) != null);
        return lastCall(function);
    }

    /** Sends a plugin call as jsi.request does and returns its callback name, for a reply that comes later. */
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

    /** Makes a plugin call that must succeed and gives what it resolved with. */
    public JsonElement success(String type, String action, Object... parameters) {
        JsonObject reply = call(type, action, parameters);
        assertEquals(reply.toString(), "success", reply.get("type").getAsString());
        return reply.has("success") ? reply.get("success") : JsonNull.INSTANCE;
    }

    /** Waits for the reply to the latest call of the plugin method, e.g. "RoutineRunnerView.exitRoutine". */
    public JsonObject replyTo(String method) {
        return reply(lastRequests.get(method));
    }

    /** Waits for the reply to the request of that callback name. */
    public JsonObject reply(String callbackName) {
        waitFor(() -> replies.containsKey(callbackName));
        return replies.get(callbackName);
    }

    /** Whether the reply to the request of that callback name has come. */
    public boolean received(String callbackName) {
        return replies.containsKey(callbackName);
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

    /** Presses the Files button of the field: opens the file picker; the reply gives how many files the field holds. */
    public String files(String field) {
        return request("FilePickerPlugin", "openFilePicker", field);
    }

    /**
     * Presses the Map button of a field holding the value: opens the map on the value when it holds
     * "lat,long", else on the last fix, or on none. The picked position comes as gps.locationSelected.
     */
    public void map(String value) {
        Matcher coord = Pattern.compile("(-?[\\d.]+),(-?[\\d.]+)").matcher(value);
        Object centre = JsonNull.INSTANCE;
        if (coord.matches()) {
            centre = Map.of("latitude", Double.valueOf(coord.group(1)), "longitude", Double.valueOf(coord.group(2)));
        } else {
            JsonObject fix = call("GpsPlugin", "getGps");
            if ("success".equals(fix.get("type").getAsString())) {
                centre = fix.get("success");
            }
        }
        request("RoutineRunnerView", "openGpsScreen", centre);
    }

    /** Waits for the next event of that name Java sends to the page, takes it and gives its data. */
    public JsonElement awaitEvent(String name) {
        waitFor(() -> events.stream().anyMatch(e -> name.equals(name(e))));
        JsonObject event = events.stream().filter(e -> name.equals(name(e))).findFirst().get();
        events.remove(event);
        return event.has("data") ? event.get("data") : JsonNull.INSTANCE;
    }

    /** The names of the events received and not yet taken that start with the prefix. */
    public List<String> eventNames(String prefix) {
        List<String> names = new ArrayList<>();
        for (JsonObject event : events) {
            if (name(event) != null && name(event).startsWith(prefix)) {
                names.add(name(event));
            }
        }
        return names;
    }

    public void close() throws InterruptedException {
        socket.closeBlocking();
    }

    private static String name(JsonObject event) {
        return event.has("name") ? event.get("name").getAsString() : null;
    }
}
