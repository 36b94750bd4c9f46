/*
 * Robolectric tests that drive the app end to end against the test server from AppTestBase. Each
 * test logs in, opens a routine, and calls its plugins through RoutinePage. Replies either come at
 * once (success, call) or are requested and read later with reply, after the test acts on the
 * dialogs, views and intents they cause. Each test sets the routines and page fields, which open,
 * startedForResult and answerWithFix read, so a test must assign them before using those helpers.
 * Most waits go through waitFor, since replies, views and toasts arrive asynchronously. The
 * LoadingSoundPool shadow applies to every test in the class.
 */
package net.torlania.mobility.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.android.airmapview.AirMapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.halfbit.tinybus.Bus;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.RoutinePage;
import net.torlania.mobility.activities.BarcodeSettingsActivity;
import net.torlania.mobility.activities.LoginActivity;
import net.torlania.mobility.activities.RoutinesActivity;
import net.torlania.mobility.activities.ZXingActivity;
import net.torlania.mobility.scanner.events.ScannedDataEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The plugins the routine page calls, each through the JsExecutor WebSocket from a running routine. */
@Config(shadows = PluginsTest.LoadingSoundPool.class)
public class PluginsTest extends AppTestBase {
    /** The SQL that routine 1's logic names "Items": a downloaded lookup is known by it. */
    private static final String ITEMS_SQL = "SELECT ITEM_CODE, DESCRIPTION, UOM, QTY_ON_HAND FROM ITEM ORDER BY ITEM_CODE";
    /**
     * The lookup the first test does not download, so it is answered only by the server.
     */
    private static final String LOCATIONS_SQL = "SELECT LOCATION_CODE, DESCRIPTION, ZONE FROM LOCATION ORDER BY LOCATION_CODE";

    /**
     * The routines screen of the current test, set by loginAsSam or fromDrawer.
     */
    private RoutinesActivity routines;
    /**
     * The running routine page, set by open.
     */
    private RoutinePage page;

    @Test
    public void lookupsAnswerFromTheDownloadedFileFirstElseFromTheServer() throws Exception {
        // The validation-files screen is reached from the routines drawer after logging in.
        Activity lookups = fromDrawer(loginAsSam(), R.id.menu_item_validation_files);
        ListView files = lookups.findViewById(android.R.id.list);
        // The list is filled asynchronously; row returns null until the Items row is shown.
        waitFor(() -> row(files, android.R.id.text1, "Items") != null);
        // Items is downloaded, Locations is not
        row(files, android.R.id.text1, "Items").findViewById(android.R.id.icon).performClick();
        // The toast is the only sign the download finished, so the test waits for it before
        // searching.
        waitFor(() -> "Downloads completed".equals(ShadowToast.getTextOfLatestToast()));
        // a search of the downloaded file that its full-text index cannot read is reported
        row(files, android.R.id.text1, "Items").findViewById(android.R.id.icon).performClick();
        ((TextView) lookups.findViewById(R.id.lookup).findViewById(android.R.id.input)).setText("\"");
        // The search reports its failure through this toast.
        waitFor(() -> "Queried a lookup!".equals(ShadowToast.getTextOfLatestToast()));
        // The routines field must be set here, because open reads it.
        routines = (RoutinesActivity) fromDrawer(lookups, R.id.menu_item_routines);
        page = open("Receive Returns");

        // hasLookup takes the SQL text itself, not the title; true only for the downloaded lookup.
        assertEquals(true, page.success("LookupPlugin", "hasLookup", ITEMS_SQL).getAsBoolean());
        assertEquals(false, page.success("LookupPlugin", "hasLookup", LOCATIONS_SQL).getAsBoolean());
        // Starts-with BO gives three item codes, in the order of the lookup's first column.
        assertEquals(List.of("BOLT-10", "BOX-L", "BOX-S"), firstColumn(page.success("LookupPlugin", "query", lookupRequest("Items", "BO"), 1, 100)));
        // Locations is not downloaded, so this row comes from the server.
        assertEquals(List.of("DOCK"), firstColumn(page.success("LookupPlugin", "query", lookupRequest("Locations", "DO"), 1, 100)));

        // the lookup screen shows the rows; the picked one comes back with the meta
        String pick = page.request("LookupPlugin", "lookupResultsSelect", lookupRequest("Items", "BOX"));
        // The pick screen is part of the routines activity, not a new activity.
        ListView rows = routines.findViewById(R.id.sql_results_view).findViewById(android.R.id.list);
        // Result rows hold their code in the first child, hence textId 0.
        waitFor(() -> rows.isShown() && row(rows, 0, "BOX-S") != null);
        View boxS = row(rows, 0, "BOX-S");
        // The position passed is the row's index among the shown children.
        rows.performItemClick(boxS, rows.indexOfChild(boxS), 0);
        // The request is answered only after the pick; the success object holds the row and its
        // meta.
        JsonObject picked = page.reply(pick).getAsJsonObject("success");
        assertEquals("[\"BOX-S\",\"Carton small\",\"EA\",\"300\"]", picked.get("row").toString());
        assertEquals("[\"ITEM_CODE\",\"DESCRIPTION\",\"UOM\",\"QTY_ON_HAND\"]", picked.getAsJsonObject("meta").getAsJsonObject("column").get("names").toString());
        waitFor(() -> !rows.isShown());

        // with the server gone the downloaded lookup still answers; the other one offers batch mode
        server.stop();
        // The same query as before the server stopped gives the same rows, now from the downloaded
        // file alone.
        assertEquals(List.of("BOLT-10", "BOX-L", "BOX-S"), firstColumn(page.success("LookupPlugin", "query", lookupRequest("Items", "BO"), 1, 100)));
        // Requested rather than called, because a dialog opens before any reply.
        String locations = page.request("LookupPlugin", "query", lookupRequest("Locations", "DO"), 1, 100);
        // Pressing the dialog's negative button settles the call with the failure message below.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Server unavailable or process took too long, please retry, switch to batch mode, or contact your system administrator.",
                page.reply(locations).get("failure").getAsString());
    }

    @Test
    public void sqlResultsQueryAndPickScreen() throws Exception {
        // Unlike the lookup test, nothing is downloaded, so every query here goes to the server.
        routines = loginAsSam();
        page = open("Receive Returns");

        // a page of a named SQL, and an exact match on its first column
        JsonObject first = page.success("SqlResultsPlugin", "query", 1, 1, sqlRequest("Items", "", false)).getAsJsonObject();
        // With 1, 1 only the first row comes back: all four columns, values as strings.
        assertEquals("[[\"BOLT-10\",\"Hex bolt M10\",\"EA\",\"500\"]]", first.get("results").toString());
        // The exact-match flag compares the whole first column: BOX-L exists, BOX-X does not.
        assertEquals(1, page.success("SqlResultsPlugin", "query", 1, 1, sqlRequest("Items", "BOX-L", true)).getAsJsonObject().getAsJsonArray("results").size());
        assertEquals(0, page.success("SqlResultsPlugin", "query", 1, 1, sqlRequest("Items", "BOX-X", true)).getAsJsonObject().getAsJsonArray("results").size());

        // the pick screen shows the server's rows under their labels; the picked row comes back
        Map<String, Object> request = new HashMap<>(lookupRequest("Items", ""));
        // The lookup request is copied into a mutable map, since Map.of is immutable, then
        // switched to dynamic.
        request.put("isDynamic", true);
        // The reply waits for a row to be picked, so the call is only requested here.
        String pick = page.request("SqlResultsPlugin", "sqlResultsSelect", request);
        View results = routines.findViewById(R.id.sql_results_view);
        ListView rows = results.findViewById(android.R.id.list);
        waitFor(() -> rows.isShown() && row(rows, 0, "GLUE-1") != null);
        // texts ends every header with a newline, the last one too.
        assertEquals("Item\nDescription\nUnit\nOn hand\n", texts(results.findViewById(R.id.lookup_headers)));
        View glue = row(rows, 0, "GLUE-1");
        rows.performItemClick(glue, rows.indexOfChild(glue), 0);
        assertEquals("[\"GLUE-1\",\"Epoxy glue\",\"TUBE\",\"40\"]", page.reply(pick).getAsJsonObject("success").get("row").toString());
        // The screen closes once the pick is answered.
        waitFor(() -> !rows.isShown());
    }

    @Test
    public void gpsPermissionIsAskedForAndTheAnswerSettlesTheCall() throws Exception {
        routines = loginAsSam();
        page = open("Receive Returns");
        // With the permission denied, getGps has to ask for it before it can answer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String gps = page.request("GpsPlugin", "getGps", true);
        // The permission request is made asynchronously after the call arrives.
        waitFor(() -> shadowOf(routines).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(routines).getLastRequestedPermission();
        // The denial is delivered to the activity by hand with the same request code, as the
        // system would.
        routines.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("GPS Permission is required for GPS Services", ShadowToast.getTextOfLatestToast());
        // The pending call fails after the denial, and the toast explains why.
        assertEquals("failure", page.reply(gps).get("type").getAsString());
        // the plugin asks once; a later call is refused at once
        assertEquals("GPS Permission Denied", page.call("GpsPlugin", "getGps", true).get("failure").getAsString());
    }

    @Test
    public void gpsPermissionGrantedAnswersTheCallWithAFix() throws Exception {
        routines = loginAsSam();
        page = open("Receive Returns");
        // The shadow lets the test enable the provider and feed fixes.
        ShadowLocationManager locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Denied first so that the plugin asks, as in the denial test.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String gps = page.request("GpsPlugin", "getGps", true);
        waitFor(() -> shadowOf(routines).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(routines).getLastRequestedPermission();
        // Granted in the shadow as well as in the result passed to the activity, so both agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        routines.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("GPS Permissions granted", ShadowToast.getTextOfLatestToast());
        // The reply carries the fix's latitude, longitude and accuracy as given to answerWithFix.
        assertEquals("{\"latitude\":51.5,\"longitude\":-0.12,\"accuracy\":8.0}", answerWithFix(locations, gps, 51.5, -0.12, 8).toString());
    }

    @Test
    public void gpsDatePickerAndFilePickerWithUpload() throws Exception {
        routines = loginAsSam();
        page = open("Receive Returns");

        // GPS: a fix from the location manager; GPS off is reported
        ShadowLocationManager locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        // With the provider off, isGpsEnabled is false and getGps fails, as the end of this
        // section checks.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(true, page.success("GpsPlugin", "isGpsEnabled").getAsBoolean());
        String gps = page.request("GpsPlugin", "getGps", true);
        // Answered from the simulated fix once the plugin listens for one.
        assertEquals("{\"latitude\":51.5,\"longitude\":-0.12,\"accuracy\":8.0}", answerWithFix(locations, gps, 51.5, -0.12, 8).toString());
        // a forced call waits for a fresh fix rather than the one it has
        String again = page.request("GpsPlugin", "getGps", true);
        // A different fix is fed, and the reply must carry it rather than the first one.
        assertEquals("{\"latitude\":52.2,\"longitude\":0.12,\"accuracy\":5.0}", answerWithFix(locations, again, 52.2, 0.12, 5).toString());
        // the Map button opens the map on the fix; the position the user moves it to and picks fills the field
        page.map("");
        // The map view belongs to the routines activity and opens asynchronously.
        View map = routines.findViewById(R.id.gps_view);
        waitFor(map::isShown);
        ((AirMapView) map.findViewById(R.id.map)).setCenterZoom(new LatLng(51.51, -0.1), 15);
        // Picking sends an event to the page rather than replying to a call; the event carries no
        // accuracy.
        map.findViewById(R.id.set_location_button).performClick();
        assertEquals("{\"latitude\":51.51,\"longitude\":-0.1}", page.awaitEvent("gps.locationSelected").toString());
        // The map closes after the pick.
        waitFor(() -> !map.isShown());
        // Turning the provider off changes both isGpsEnabled and getGps at once.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(false, page.success("GpsPlugin", "isGpsEnabled").getAsBoolean());
        assertEquals("GPS Unavailable", page.call("GpsPlugin", "getGps", true).get("failure").getAsString());
        // Asserted without waiting, after the failed getGps call.
        assertEquals("Your location services are turned off, GPS features will be unavailable", ShadowToast.getTextOfLatestToast());

        // date picker: the picked day
        String date = page.request("DatePickerPlugin", "datePicker", "");
        // The picker dialog appears asynchronously after the request.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The DatePicker month is zero-based, so 2 is March and the reply is 2031-03-14.
        picker.updateDate(2031, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the first ten characters, the date, are compared.
        assertEquals("2031-03-14", page.reply(date).get("success").getAsString().substring(0, 10));

        // the Files button: a picked file is attached to the field and uploaded with the submitted transaction
        String pick = page.files("NOTE");
        // The app picks through a chooser started for a result.
        Intent chooser = startedForResult(Intent.ACTION_CHOOSER);
        File note = new File(routines.getFilesDir(), "delivery-note.txt");
        Files.write(note.toPath(), "Signed by the driver".getBytes());
        // The authority must match the app's FileProvider, or getUriForFile throws.
        Uri picked = FileProvider.getUriForFile(routines, "net.torlania.mobility.fileprovider", note);
        shadowOf(routines).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // The reply's success value is 1 after the one file is picked.
        assertEquals(1, page.reply(pick).get("success").getAsInt());
        // Manage files: a viewer gets the file as a content URI it may read; with none for the type, nothing happens
        page.request("FilePickerPlugin", "manageFiles", "NOTE");
        ListView files = routines.findViewById(R.id.file_picker_manager).findViewById(android.R.id.list);
        // The manager lists the one attached file.
        waitFor(() -> files.isShown() && files.getChildCount() == 1);
        View open = files.getChildAt(0).findViewById(android.R.id.button1);
        open.performClick();
        Intent view = shadowOf(routines).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The viewer must be granted read access to the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // From here Robolectric starts only activities that resolve; none is registered for the
        // type, so the click starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open.performClick();
        // The manager stays open after the failed open.
        assertTrue(files.isShown());
        // NOTE is submitted empty, yet the stored transaction gets a value for it.
        JsonObject created = page.submit(1, Map.of("ITEM", "BOLT-10", "QTY", "5", "LOCATION", "A-01", "RECEIVED_ON", "", "NOTE", ""));
        assertEquals("Transaction Created \u2705", created.get("success").getAsString());
        JsonObject stored = storedPayloads().get(0);
        // The stored NOTE is a number, the same one as $DOCUMENTGROUPID$, which links the upload
        // to the transaction.
        assertTrue(stored.toString(), stored.get("NOTE").getAsString().matches("\\d+"));
        assertEquals(stored.get("NOTE"), stored.get("$DOCUMENTGROUPID$"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoThatIsNoImageFailsThePick() throws Exception {
        routines = loginAsSam();
        page = open("Receive Returns");
        // The same chooser flow as the file test, but answered with no data.
        String pick = page.files("NOTE");
        Intent chooser = startedForResult(Intent.ACTION_CHOOSER);
        // the camera reports success but leaves no image behind
        shadowOf(routines).receiveResult(chooser, Activity.RESULT_OK, null);
        // The call fails instead of attaching anything.
        assertEquals("failure", page.reply(pick).get("type").getAsString());
    }

    @Test
    public void notificationsSoundsAndModals() throws Exception {
        routines = loginAsSam();
        page = open("Receive Returns");

        // a notification waits in a dialog until it is closed; success and short errors are toasts
        String notified = page.request("NotificationPlugin", "notify", "NOTIFY", "That is a large receipt");
        // The call stays open until the dialog's positive button closes it.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("success", page.reply(notified).get("type").getAsString());
        page.success("NotificationPlugin", "success", "SUCCESS", "Transaction Created");
        // The success toast appears asynchronously, hence the wait.
        waitFor(() -> "Transaction Created".equals(ShadowToast.getTextOfLatestToast()));
        page.success("NotificationPlugin", "error", "ERROR", "Unknown item");
        assertEquals("Unknown item", ShadowToast.getTextOfLatestToast());

        // a sound plays and stops
        int stream = page.success("AudioPlugin", "play", "ok").getAsInt();
        page.success("AudioPlugin", "stop", stream);

        // a prompt answers with the button pressed, a simple modal with positive then dismiss
        page.success("ModalPlugin", "prompt", "", "Receive 600 units?", "No", "Yes");
        assertEquals("Receive 600 units?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        page.success("ModalPlugin", "simple", "Values", "{QTY: 600}");
        press(DialogInterface.BUTTON_POSITIVE);
        // Three events: the prompt's positive press, then the simple modal's positive press and
        // its dismiss.
        waitFor(() -> page.eventNames("modal.").size() == 3);
        assertEquals(List.of("modal.positive", "modal.positive", "modal.dismiss"), page.eventNames("modal."));
    }

    @Test
    @Config(qualifiers = "+night")
    public void keyboardDarkModeAndBatchMode() throws Exception {
        routines = loginAsSam();
        page = open("Receive Returns");

        // The soft keyboard's visibility is read from the shadow input method manager.
        InputMethodManager keyboard = routines.getSystemService(InputMethodManager.class);
        page.success("KeyboardPlugin", "show");
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        page.success("KeyboardPlugin", "hide");
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // the device's night mode reaches the page
        assertEquals(true, page.awaitEvent("DarkModePlugin.DarkModeChanged").getAsBoolean());
        assertEquals(true, page.success("DarkModePlugin", "isDarkMode").getAsBoolean());

        // batch mode switched on in the drawer reaches the page
        assertEquals(false, page.awaitEvent("BatchModePlugin.BatchModeChanged").getAsBoolean());
        assertEquals(false, page.success("BatchModePlugin", "getBatchMode").getAsBoolean());
        // Toggling batch mode in the drawer sends a new event, and getBatchMode reads the same
        // value.
        drawer(routines, R.id.menu_item_batch_mode);
        assertEquals(true, page.awaitEvent("BatchModePlugin.BatchModeChanged").getAsBoolean());
        assertEquals(true, page.success("BatchModePlugin", "getBatchMode").getAsBoolean());
    }

    @Test
    public void scannedDataReachesThePageFromADeviceScannerAndTheCamera() throws Exception {
        // RSS14 is added to the camera's formats in the barcode settings
        ActivityController<BarcodeSettingsActivity> settings = Robolectric.buildActivity(BarcodeSettingsActivity.class).setup();
        RecyclerView formats = settings.get().findViewById(R.id.barcode_formats_recyclerview);
        // The switches are bound asynchronously.
        waitFor(() -> formatSwitch(formats, "RSS14") != null);
        formatSwitch(formats, "RSS14").performClick();
        // Paused before the routine opens; the formats the camera scan later sends include RSS_14.
        settings.pause();

        routines = loginAsSam();
        page = open("Receive Returns");

        get(Bus.class).post(new ScannedDataEvent("BOLT-10", "CODE_128"));
        // A scan posted on the bus from a device scanner reaches the page as a Scan.Data event.
        assertEquals("BOLT-10", page.awaitEvent("Scan.Data").getAsString());

        // The scan button starts the camera scan for a result.
        routines.findViewById(R.id.scan).performClick();
        Intent scan = startedForResult("com.google.zxing.client.android.SCAN");
        assertEquals(ZXingActivity.class.getName(), scan.getComponent().getClassName());
        // The scan intent lists the enabled formats, RSS_14 among them.
        assertEquals("UPC_A,UPC_E,EAN_8,EAN_13,RSS_14,CODE_39,CODE_93,CODE_128,QR_CODE,PDF_417", scan.getStringExtra("SCAN_FORMATS"));
        // The scan result is delivered as the camera activity would, and reaches the page as the
        // bus scan did.
        shadowOf(routines).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "BOX-L").putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
        assertEquals("BOX-L", page.awaitEvent("Scan.Data").getAsString());
    }

    /** The payloads of sam's transactions as the server stored them, read through its session-log API. */
    private List<JsonObject> storedPayloads() throws Exception {
        // A token is taken with a form-encoded login body and used as the bearer for the
        // session-log calls.
        String token = new JsonParser().parse(post("tokens", null, "username=sam&password=sam1")).getAsJsonObject().get("token").getAsString();
        List<JsonObject> payloads = new ArrayList<>();
        // Each session log of the current user has a tokenId, which lists its transactions.
        for (JsonElement log : new JsonParser().parse(post("mobility/session-log/current-user", token, "")).getAsJsonArray()) {
            for (JsonElement trx : new JsonParser().parse(post("mobility/session-log/" + log.getAsJsonObject().get("tokenId"), token, "")).getAsJsonArray()) {
                // The payload is stored as a JSON string, so it is parsed a second time.
                payloads.add(new JsonParser().parse(trx.getAsJsonObject().get("payload").getAsString()).getAsJsonObject());
            }
        }
        return payloads;
    }

    private String post(String path, String token, String body) throws Exception {
        // Every path is relative to the server's REST base on the test server's port.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/catsmob/rest/api/1.0/" + path).openConnection();
        connection.setDoOutput(true);
        // The token request goes without Authorization; the session-log calls send the bearer
        // token.
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        // A body is written even when empty, so each request is sent with output.
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request and returns the whole body as UTF-8.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Waits for the app to start an activity for a result with that action and returns its intent. */
    private Intent startedForResult(String action) {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Pulls started-for-result intents one by one until one has the action; intents with
            // other actions are taken off the queue and dropped.
            for (ShadowActivity.IntentForResult next; started[0] == null && (next = shadowOf(routines).getNextStartedActivityForResult()) != null; ) {
                started[0] = action.equals(next.intent.getAction()) ? next.intent : null;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Waits for the dialog the app shows and presses one of its buttons. */
    /** Reports the fix until the page's call has its answer (the fix comes once the app listens for one), then returns it. */
    private JsonElement answerWithFix(ShadowLocationManager locations, String call, double latitude, double longitude, float accuracy) {
        // A GPS-provider fix, so it reaches a listener on that provider.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(accuracy);
        waitFor(() -> {
            locations.simulateLocation(fix);
            return page.received(call);
        });
        // Called only after received is true, so the reply is already there.
        return page.reply(call).get("success");
    }

    private static void press(int button) {
        // Waits for a dialog that is showing, since an earlier one may still be the latest; the
        // cast limits press to AlertDialogs.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    private RoutinesActivity loginAsSam() {
        // The connection must exist before the login screen opens, which then shows it.
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        LoginActivity login = launch();
        // The connection's name shows once the login screen has loaded it.
        waitFor(() -> "Stand-in".equals(((TextView) login.findViewById(R.id.my_connections)).getText().toString()));
        Activity next = login(login, "sam", "sam1");
        // On failure the message names the activity that opened instead.
        assertTrue(next.toString(), next instanceof RoutinesActivity);
        return (RoutinesActivity) next;
    }

    /** Picks an item of the drawer and returns the activity it starts. */
    private Activity fromDrawer(Activity from, int item) {
        // next returns the activity started from the given one.
        drawer(from, item);
        return next(from);
    }

    /** Opens the routine listed under that prompt and plays its page. */
    private RoutinePage open(String prompt) throws Exception {
        // The routines field must be set first; the list is read from it.
        ListView list = routines.findViewById(R.id.routines_list);
        waitFor(() -> row(list, R.id.main_text, prompt) != null);
        View item = row(list, R.id.main_text, prompt);
        // Opening the routine loads its page into the routines activity.
        list.performItemClick(item, list.indexOfChild(item), 0);
        RoutinePage page = RoutinePage.load(routines);
        // Plugins can be called only after the page reports its JavaScript interface loaded.
        page.awaitEvent("jsInterfaceLoaded");
        return page;
    }

    /** The shown row whose text view (0: first child) holds the text, or null. */
    private static View row(ListView list, int textId, String text) {
        // getChildCount counts only rows on screen, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Result rows have no id on their text, so 0 takes the first child and casts it to
            // TextView.
            TextView view = textId == 0 ? (TextView) ((ViewGroup) row).getChildAt(0) : row.findViewById(textId);
            if (text.contentEquals(view.getText())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Like row, it searches only the switches the RecyclerView has attached, and returns null
     * until they are bound.
     */
    private static SwitchMaterial formatSwitch(RecyclerView formats, String name) {
        for (int i = 0; i < formats.getChildCount(); i++) {
            SwitchMaterial format = formats.getChildAt(i).findViewById(R.id.switch_material);
            if (name.contentEquals(format.getText())) {
                return format;
            }
        }
        return null;
    }

    /** The texts of a view's text children, one per line. */
    private static String texts(ViewGroup group) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.append(((TextView) group.getChildAt(i)).getText()).append('\n');
        }
        return texts.toString();
    }

    /** An SQL request as the page's sqlRequest() builds it. */
    private Map<String, Object> sqlRequest(String query, String startsWith, boolean exact) {
        // Map.of takes no null values; no parameters are sent.
        return Map.of("routineId", 1, "query", query, "startsWith", startsWith, "parameters", Map.of(), "firstColumnExactMatch", exact);
    }

    /** A lookup request as the page's lookupRequest() builds it. */
    private Map<String, Object> lookupRequest(String query, String startsWith) {
        // No filters, field values or lookup records are sent, so the lookup applies only the
        // starts-with text.
        return Map.of("routineId", 1, "query", query, "startsWith", startsWith, "filters", List.of(),
                "dataValues", Map.of(), "lookupRecords", Map.of(), "isDynamic", false, "pickAllowed", true);
    }

    private static List<String> firstColumn(JsonElement response) {
        List<String> values = new ArrayList<>();
        for (JsonElement row : response.getAsJsonObject().getAsJsonArray("results")) {
            // Each result row is an array; its first cell is the item or location code.
            values.add(((JsonArray) row).get(0).getAsString());
        }
        return values;
    }

    /**
     * Robolectric's SoundPool never reports a sound loaded from an asset file, so AudioService would
     * wait for ever; here the load is reported done at once, as a device reports it once loaded.
     */
    @Implements(SoundPool.class)
    public static class LoadingSoundPool extends ShadowSoundPool {
        /**
         * The real SoundPool, which the listener must receive as the pool that loaded.
         */
        @RealObject
        private SoundPool soundPool;
        private SoundPool.OnLoadCompleteListener listener;

        @Implementation
        @Override
        protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
            // Kept so load can report to it; passed on so the base shadow still sees it.
            this.listener = listener;
            super.setOnLoadCompleteListener(listener);
        }

        @Implementation
        protected int load(AssetFileDescriptor file, int priority) {
            // Reports sound id 1 with status 0, the SoundPool success status, before load returns
            // the same id; a listener must already be set.
            listener.onLoadComplete(soundPool, 1, 0);
            return 1;
        }
    }
}
