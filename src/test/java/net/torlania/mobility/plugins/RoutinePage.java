package net.torlania.mobility.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.torlania.mobility.R;
import net.torlania.mobility.activities.RoutinesActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the routine page's part (WebView runs no JavaScript here): finishes loading the runner's
 * page, reads the port Java sends in {@code jsi.port = N}, connects to the JsExecutor WebSocket and
 * talks to it as routine_runner.js does: JSON-RPC requests {type, action, parameters, callbackName}
 * answered by a JsonRPCResult with the same callbackName, and events {name, data}.
 */
class RoutinePage {
    private static final Pattern PORT = Pattern.compile("javascript:jsi\\.port\\s*=\\s*(\\d+)");
    private static final Gson GSON = new Gson();

    private final Consumer<BooleanSupplier> waitFor;
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private final WebSocketClient socket;
    private int lastId;

    private RoutinePage(int port, Consumer<BooleanSupplier> waitFor) throws InterruptedException {
        this.waitFor = waitFor;
        socket = new WebSocketClient(URI.create("ws://127.0.0.1:" + port)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                send("{\"type\":\"connect\"}");
            }

            @Override
            public void onMessage(String message) {
                received.add(new JsonParser().parse(message).getAsJsonObject());
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        assertTrue("page connected", socket.connectBlocking(5, TimeUnit.SECONDS));
    }

    /** Finishes loading the page of the activity's runner and connects to the port Java sends it. */
    static RoutinePage open(RoutinesActivity activity, Consumer<BooleanSupplier> waitFor) throws InterruptedException {
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        String url = shadow.getLastLoadedUrl();
        assertEquals("file:///android_asset/www_overrides/routine_runner.html", url);
        shadow.getWebViewClient().onPageStarted(webView, url, null);
        shadow.getWebViewClient().onPageFinished(webView, url);
        // the scripts Java sends run one by one on the main looper: read each loaded URL
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Matcher port = PORT.matcher("");
        while (!port.reset(shadow.getLastLoadedUrl()).matches()) {
            assertFalse("jsi.port sent", looper.isIdle());
            looper.runOneTask();
        }
        return new RoutinePage(Integer.parseInt(port.group(1)), waitFor);
    }

    /** Sends a request as jsi.request does and returns its callbackName. */
    String send(String type, String action, Object... parameters) {
        JsonObject request = new JsonObject();
        request.addProperty("type", type);
        request.addProperty("action", action);
        request.add("parameters", GSON.toJsonTree(parameters));
        request.addProperty("callbackName", "jsi" + (++lastId));
        socket.send(request.toString());
        return "jsi" + lastId;
    }

    /** Waits for the JsonRPCResult of the request. */
    JsonObject result(String callbackName) {
        waitFor.accept(() -> find("callbackName", callbackName) != null);
        JsonObject result = find("callbackName", callbackName);
        received.remove(result);
        return result;
    }

    /** Whether the JsonRPCResult of the request has come. */
    boolean received(String callbackName) {
        return find("callbackName", callbackName) != null;
    }

    /** Calls a plugin method and returns its JsonRPCResult. */
    JsonObject call(String type, String action, Object... parameters) {
        return result(send(type, action, parameters));
    }

    /** Calls a plugin method that must succeed and returns what it resolved with. */
    JsonElement success(String type, String action, Object... parameters) {
        JsonObject result = call(type, action, parameters);
        assertEquals(result.toString(), "success", result.get("type").getAsString());
        return result.has("success") ? result.get("success") : JsonNull.INSTANCE;
    }

    /** Waits for the next event of that name and returns its data. */
    JsonElement event(String name) {
        waitFor.accept(() -> find("name", name) != null);
        JsonObject event = find("name", name);
        received.remove(event);
        return event.has("data") ? event.get("data") : JsonNull.INSTANCE;
    }

    /** The names of the events received and not yet taken that start with the prefix. */
    List<String> eventNames(String prefix) {
        List<String> names = new ArrayList<>();
        for (JsonObject message : received) {
            if (message.has("name") && message.get("name").getAsString().startsWith(prefix)) {
                names.add(message.get("name").getAsString());
            }
        }
        return names;
    }

    private JsonObject find(String key, String value) {
        for (JsonObject message : received) {
            if (message.has(key) && message.get(key).getAsString().equals(value)) {
                return message;
            }
        }
        return null;
    }
}
