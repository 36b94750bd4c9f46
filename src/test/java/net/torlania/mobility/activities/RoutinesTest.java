/*
 * Tests the routines screen: browsing folders, opening a routine, leaving it, submitting
 * transactions, replaying a failed payload, and flagging a routine with a logic error. RoutinePage
 * stands in for the routine page on the WebSocket, and it waits for the calls and events that the
 * activity sends to it. Helpers log alice in under a chosen profile and tap rows by their text.
 * Other helpers query the server directly over HTTP with a fresh token, to see which transactions
 * it stored or rejected.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.RoutinePage;
import net.torlania.mobility.views.NestedList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing the routines of a profile, running one and submitting it. The routine page's part is
 * played over the JsExecutor WebSocket by RoutinePage.
 */
public class RoutinesTest extends AppTestBase {

    @Test
    public void browsesFoldersAndOpensARoutine() throws Exception {
        // The helper returns the controller, and get() gives the activity it built.
        RoutinesActivity routines = routines("Warehouse").get();
        NestedList<?> list = routines.findViewById(R.id.routines_list);
        waitFor(() -> screen(routines).contains("Inventory"));
        click(list, "Inventory");
        // While inside a folder, the subtitle shows the folder's name.
        assertEquals("Inventory", routines.getSupportActionBar().getSubtitle());
        waitFor(() -> screen(routines).contains("Move Stock") && screen(routines).contains("Cycle Count"));
        routines.onBackPressed();
        // Back from inside a folder returns the list to its top level, depth 0.
        assertEquals(0, list.getDepth());
        waitFor(() -> screen(routines).contains("Inbound"));

        click(list, "Inbound");
        click(list, "Receive Stock");
        RoutinePage page = RoutinePage.load(routines);
        // awaitCall returns the call's arguments as an array; the setup object is the first one.
        JsonObject setup = page.awaitCall("mobilityRoutineRunnerSetup").get(0).getAsJsonObject();
        JsonArray loaded = page.awaitCall("loadRoutine");
        // opened while the page was loading, the routine reaches it after the setup
        assertTrue(firstIndex("mobilityRoutineRunnerSetup(") < firstIndex("loadRoutine("));
        // The runtime variables carry the chosen profile and alice's contact code, both in upper
        // case.
        assertEquals("WAREHOUSE", setup.getAsJsonObject("runtimeVariables").get("SECURITYPROFILE").getAsString());
        assertEquals("ALICE", setup.getAsJsonObject("runtimeVariables").get("CONTACTCODE").getAsString());
        // loadRoutine receives the routine's metadata, then the routine itself, then a null third
        // argument, because no payload is replayed here.
        assertEquals(1, loaded.get(0).getAsJsonObject().get("routineId").getAsInt());
        assertEquals("RECEIVE", loaded.get(1).getAsJsonObject().get("name").getAsString());
        assertTrue(loaded.get(2).isJsonNull());
        // While a routine runs, the runner view is shown and the subtitle names the routine.
        assertEquals(View.VISIBLE, routines.findViewById(R.id.routine_runner).getVisibility());
        assertEquals("Receive Stock", routines.getSupportActionBar().getSubtitle());

        // a connection that does not name the page's token is refused, and the page keeps its own
        WebSocketClient other = new WebSocketClient(new URI("ws://127.0.0.1:" + RoutinePage.assigned("jsi.port"))) {
            @Override public void onOpen(ServerHandshake handshake) {}
            @Override public void onMessage(String message) {}
            @Override public void onClose(int code, String reason, boolean remote) {}
            @Override public void onError(Exception e) {}
        };
        // connectBlocking returns false when the handshake is refused within five seconds, so the
        // port rejects a client that does not carry the page's token.
        assertFalse(other.connectBlocking(5, TimeUnit.SECONDS));
        // The page's own connection still answers after the refused attempt. Batch mode is off.
        assertFalse(page.success("BatchModePlugin", "getBatchMode").getAsBoolean());

        // back asks the page, which leaves the routine
        routines.onBackPressed();
        page.awaitEvent("Routine.exitRequest");
        page.request("RoutineRunnerView", "exitRoutine");
        // After exitRoutine the list returns and the runner view hides. The page is then told to
        // unload the routine.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, routines.findViewById(R.id.routine_runner).getVisibility());
        page.awaitCall("unloadRoutine");
        page.close();
    }

    @Test
    public void submitsARoutineAsATransactionWithTheGpsFix() throws Exception {
        RoutinesActivity routines = routines("Warehouse").get();
        RoutinePage page = open(routines, "Inbound", "Receive Stock");
        LocationManager locationManager = (LocationManager) routines.getSystemService(Context.LOCATION_SERVICE);
        // Until the activity has registered a GPS listener, a simulated fix would reach no one, so
        // the test waits for the registration.
        waitFor(() -> !shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(4.25);
        fix.setAccuracy(8);
        shadowOf(locationManager).simulateLocation(fix);
        // The fix must reach the page before the submit, so that the transaction carries its
        // position.
        page.awaitEvent("gps.location");

        // The first argument is the routine id. The payload map keeps its insertion order of
        // fields.
        JsonObject reply = page.submit(1, payload("BOLT-10", "5", "A-01", "2024-05-06"));
        assertEquals("success", reply.get("type").getAsString());
        assertEquals("Transaction Created \u2705", reply.get("success").getAsString());
        // A successful submit returns to the routines list and shows the page's success text as a
        // toast.
        waitFor(() -> routines.findViewById(R.id.routines_list).getVisibility() == View.VISIBLE);
        waitFor(() -> "Transaction Created \u2705".equals(ShadowToast.getTextOfLatestToast()));

        // Only one transaction exists across alice's sessions, so the transaction stored is the
        // one just submitted.
        List<JsonObject> stored = storedTransactions();
        assertEquals(1, stored.size());
        JsonObject trx = stored.get(0);
        assertEquals("PROCESSED", trx.get("status").getAsString());
        assertEquals("WAREHOUSE", trx.get("profileName").getAsString());
        // a server of 1.12.1 or later takes the date as the page gives it (yyyy-MM-dd)
        assertEquals(new JsonParser().parse("{\"ITEM\":\"BOLT-10\",\"QTY\":\"5\",\"LOCATION\":\"A-01\",\"RECEIVED_ON\":\"2024-05-06\",\"NOTE\":\"\"}"),
                new JsonParser().parse(trx.get("payload").getAsString()));
        // The simulated fix's latitude, longitude and accuracy are stored as given, compared with
        // zero tolerance.
        assertEquals(52.5, trx.get("latitude").getAsDouble(), 0);
        assertEquals(4.25, trx.get("longitude").getAsDouble(), 0);
        assertEquals(8, trx.get("gpsAccuracy").getAsDouble(), 0);
        page.close();
    }

    @Test
    public void reportsATransactionTheServerRejects() throws Exception {
        RoutinesActivity routines = routines("Warehouse").get();
        RoutinePage page = open(routines, "Inbound", "Receive Stock");

        // BOLT-99 is an item the server rejects, so this submit fails. RECEIVED_ON is left empty.
        JsonObject reply = page.submit(1, payload("BOLT-99", "5", "A-01", ""));
        assertEquals("failure", reply.get("type").getAsString());
        assertEquals("Unknown item: BOLT-99", reply.get("failure").getAsString());
        // After a failure the routine stays open, so the user can correct it.
        assertEquals(View.VISIBLE, routines.findViewById(R.id.routine_runner).getVisibility());

        JsonArray failed = ask("GET", "mobility/routine-transaction/failed-trx").getAsJsonArray();
        // The server already held one failed transaction, so the rejected one is the second entry,
        // at index 1.
        assertEquals(2, failed.size());
        JsonObject trx = failed.get(1).getAsJsonObject();
        assertEquals("Unknown item: BOLT-99", trx.get("errorMessage").getAsString());
        assertFalse("no fix, no position", trx.has("latitude"));
        page.close();
    }

    @Test
    public void replaysAPayloadIntoItsRoutine() throws Exception {
        // The controller is kept so the activity can be taken through pause, stop and restart with
        // a new intent.
        ActivityController<RoutinesActivity> controller = routines("Warehouse");
        RoutinesActivity routines = controller.get();
        waitFor(() -> screen(routines).contains("Inbound"));
        RoutinePage page = RoutinePage.load(routines);
        // The setup must reach the page before the new intent arrives; otherwise loadRoutine could
        // come first.
        page.awaitCall("mobilityRoutineRunnerSetup");

        // the failed transactions screen covers this one, then its "load to routine" sends the
        // payload back to it
        Intent replay = new Intent(routines, RoutinesActivity.class)
                .putExtra("routineName", "RECEIVE")
                .putExtra("payload", "{\"ITEM\":\"BOLT-99\",\"QTY\":\"12\",\"LOCATION\":\"A-01\",\"RECEIVED_ON\":\"2024-03-04\","
                        + "\"ORIGINALTRXID\":1,\"$FAILEDTRANSACTIONERRORMESSAGE$\":\"Unknown item: BOLT-99\"}");
        // This drives the lifecycle as if another screen had covered the activity and then sent it
        // this intent. The payload reaches the page as the third argument of loadRoutine.
        controller.pause().stop().newIntent(replay).restart().resume();
        JsonObject filled = page.awaitCall("loadRoutine").get(2).getAsJsonObject();
        assertEquals("BOLT-99", filled.get("ITEM").getAsString());
        assertEquals("12", filled.get("QTY").getAsString());
        assertEquals(1, filled.get("ORIGINALTRXID").getAsInt());
        // A replayed payload changes the title from Routines to Routine Replay until the page goes
        // back.
        assertEquals("Routine Replay", routines.getSupportActionBar().getTitle());

        // corrected and sent again, it leaves the failed list and the page goes back to it
        Map<String, String> corrected = payload("BOLT-10", "12", "A-01", "2024-03-04");
        // ORIGINALTRXID ties the corrected submit to failed transaction 1. Once the submit
        // succeeds, the failed list on the server is empty.
        corrected.put("ORIGINALTRXID", "1");
        assertEquals("success", page.submit(1, corrected).get("type").getAsString());
        // The page asks to go back to the failed transactions. The activity then shows its list
        // again and restores the Routines title.
        assertEquals("success", page.replyTo("RoutineRunnerView.backToFailedTrxs").get("type").getAsString());
        assertEquals(View.VISIBLE, routines.findViewById(R.id.routines_list).getVisibility());
        assertEquals("Routines", routines.getSupportActionBar().getTitle());
        assertEquals(0, ask("GET", "mobility/routine-transaction/failed-trx").getAsJsonArray().size());
        page.close();
    }

    @Test
    public void marksARoutineWithALogicErrorAndRunsOneUnderTheProfilesPrompt() throws Exception {
        RoutinesActivity routines = routines("Shipping").get();
        NestedList<?> list = routines.findViewById(R.id.routines_list);
        waitFor(() -> screen(routines).contains("Broken Routine"));
        // The right icon is visible only on the routine with a logic error.
        assertEquals(View.VISIBLE, row(list, "Broken Routine").findViewById(R.id.right_icon).getVisibility());
        assertEquals(View.GONE, row(list, "Ship Order").findViewById(R.id.right_icon).getVisibility());

        click(list, "Broken Routine");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the broken routine shows the error message in a dialog and does not open the
        // runner.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("no viable alternative"));
        assertEquals(View.GONE, routines.findViewById(R.id.routine_runner).getVisibility());
        dialog.dismiss();

        // routine 1 in this profile: its permission's prompt and overrides
        click(list, "Receive Returns");
        RoutinePage page = RoutinePage.load(routines);
        JsonArray loaded = page.awaitCall("loadRoutine");
        // The metadata carries the permission's prompt override and validation override, and the
        // subtitle shows that prompt.
        assertEquals("Receive Returns", loaded.get(0).getAsJsonObject().get("profileOverridePrompt").getAsString());
        assertTrue(loaded.get(0).getAsJsonObject().get("validationOverride").getAsBoolean());
        assertEquals("RECEIVE", loaded.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("Receive Returns", routines.getSupportActionBar().getSubtitle());
        page.close();
    }

    /** Logs alice in and chooses the profile; gives the routines screen it starts. */
    private ActivityController<RoutinesActivity> routines(String profile) {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity profiles = login(launch(), "alice", "alice1");
        ListView list = profiles.findViewById(R.id.profiles_list);
        // Two rows must be loaded before one is tapped.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        click(list, profile);
        // The intent the profiles screen started is turned into a RoutinesActivity that is fully
        // set up, rather than taken from a started activity.
        Intent intent = shadowOf(profiles).getNextStartedActivity();
        return Robolectric.buildActivity(RoutinesActivity.class, intent).setup();
    }

    /** Opens the routine through its folder and lets the page load it. */
    private static RoutinePage open(RoutinesActivity routines, String folder, String routine) throws Exception {
        // The folder row appears asynchronously, so the helper waits for it before tapping. Once
        // the page has received loadRoutine, the routine is open.
        NestedList<?> list = routines.findViewById(R.id.routines_list);
        waitFor(() -> screen(routines).contains(folder));
        click(list, folder);
        click(list, routine);
        RoutinePage page = RoutinePage.load(routines);
        page.awaitCall("loadRoutine");
        return page;
    }

    /**
     * Returns the position of the first script the page was sent that starts with the prefix, or
     * -1 if none does.
     */
    private static int firstIndex(String prefix) {
        List<String> scripts = RoutinePage.scripts();
        for (int i = 0; i < scripts.size(); i++) {
            if (scripts.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * LinkedHashMap keeps ITEM, QTY, LOCATION, RECEIVED_ON, NOTE in this order. NOTE is always
     * sent empty.
     */
    private static Map<String, String> payload(String item, String qty, String location, String receivedOn) {
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("ITEM", item);
        payload.put("QTY", qty);
        payload.put("LOCATION", location);
        payload.put("RECEIVED_ON", receivedOn);
        payload.put("NOTE", "");
        return payload;
    }

    private static View row(ListView list, String text) {
        // Builds a fresh row view from the adapter, so a row can be checked or tapped whether or
        // not the list has laid it out.
        return list.getAdapter().getView(positionOf(list, text), null, list);
    }

    /** Taps the row of the list that shows the text. */
    private static void click(ListView list, String text) {
        int position = positionOf(list, text);
        list.performItemClick(row(list, text), position, list.getAdapter().getItemId(position));
        // Idling the main looper runs the work that the tap posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches on the row's main_text across the whole adapter. If no row matches, the test fails
     * with an AssertionError.
     */
    private static int positionOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(R.id.main_text)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("No row " + text);
    }

    /** The transactions the stand-in server stored in alice's sessions. */
    private List<JsonObject> storedTransactions() throws IOException {
        List<JsonObject> stored = new ArrayList<>();
        // The first request lists alice's sessions. Each session's tokenId then fetches the
        // transactions stored in that session.
        for (JsonElement log : ask("POST", "mobility/session-log/current-user").getAsJsonArray()) {
            for (JsonElement trx : ask("POST", "mobility/session-log/" + log.getAsJsonObject().get("tokenId")).getAsJsonArray()) {
                stored.add(trx.getAsJsonObject());
            }
        }
        return stored;
    }

    /** Asks the stand-in server as alice, in a session of its own. */
    private JsonElement ask(String method, String path) throws IOException {
        // Each call logs in again with a form-encoded POST, and the token it gets authorises only
        // the one request that follows.
        String token = new JsonParser().parse(http("POST", "tokens", "username=alice&password=alice1", null))
                .getAsJsonObject().get("token").getAsString();
        return new JsonParser().parse(http(method, path, "", token));
    }

    /**
     * Every path is resolved under the same API root on the server's port. The token goes in a
     * Bearer header when it is given.
     */
    private String http(String method, String path, String body, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/catsmob/rest/api/1.0/" + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        // Only POST sends a body, which is form-encoded. A GET sends nothing.
        if (method.equals("POST")) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws an IOException from getInputStream when the response has an
        // error status, so a failed request fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
