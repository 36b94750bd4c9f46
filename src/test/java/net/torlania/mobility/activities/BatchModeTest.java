/*
 * Tests batch mode end to end against the base's test server. They cover switching through the
 * drawer and storing a RoutinePage's submits while in batch mode. They also cover listing, sending
 * and deleting the stored records, and the dialogs that offer batch mode when the server cannot be
 * reached. Each test logs in through the shared base, drives the page's plugin calls, then polls
 * with waitFor because the app answers asynchronously. Private helpers build the JSON payloads,
 * answer the file chooser, find the newest alert with its title or message, and read the drawer
 * switch. failedTransactionsOnServer reads the server side over plain HttpURLConnection.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.RoutinePage;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.FilePickerService;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit.mime.TypedFile;

/** Batch mode: switched from the drawer; routines submitted in it are stored, listed, sent and deleted. */
public class BatchModeTest extends AppTestBase {

    @Test
    public void switchesToBatchModeFromTheDrawerAndBackWhileTheServerAnswers() throws Exception {
        RoutinesActivity routines = routinesOf("sam", "sam1");
        drawer(routines, R.id.menu_item_batch_mode);
        // The switch is checked only after the mode change completes, so the test polls it before
        // asking the service.
        waitFor(() -> batchSwitch(routines).isChecked());
        assertTrue(get(BatchModeService.class).isBatchMode());

        drawer(routines, R.id.menu_item_batch_mode);
        waitFor(() -> !batchSwitch(routines).isChecked());
        assertFalse(get(BatchModeService.class).isBatchMode());

        // back to the network only when the server answers again
        drawer(routines, R.id.menu_item_batch_mode);
        waitFor(() -> batchSwitch(routines).isChecked());
        // With the server stopped, leaving batch mode fails: a toast reports it, and both the
        // switch and the service stay in batch mode.
        server.stop();
        drawer(routines, R.id.menu_item_batch_mode);
        waitFor(() -> "Error switching to Network Mode".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(batchSwitch(routines).isChecked());
        assertTrue(get(BatchModeService.class).isBatchMode());
    }

    @Test
    public void routinesSubmittedInBatchModeAreStoredThenSentFromTheList() throws Exception {
        RoutinesActivity routines = routinesOf("sam", "sam1");
        RoutinePage page = RoutinePage.load(routines);
        drawer(routines, R.id.menu_item_batch_mode);
        waitFor(() -> batchSwitch(routines).isChecked());

        // the page's submits: an open order, and a shipped one with a photo that the server will reject
        assertEquals("Transaction Saved \u2705", page.call("RoutineTransactionPlugin", "create", shipment("SO-1001")).get("success").getAsString());
        // files asks the page for a picker on the PHOTO field and returns a request id; its reply
        // can be read only after pickFile has answered the chooser.
        String pick = page.files("PHOTO");
        pickFile(routines, "photo of the cartons");
        assertEquals("1", page.reply(pick).get("success").getAsString());
        assertEquals("Transaction Saved \u2705", page.call("RoutineTransactionPlugin", "create", shipment("SO-1003")).get("success").getAsString());

        // The records entry in the drawer is polled for, since it is visible only while something
        // is stored.
        waitFor(() -> drawerItem(routines, R.id.menu_item_batch_records).isVisible());
        drawer(routines, R.id.menu_item_batch_records);
        BatchRecordsActivity records = (BatchRecordsActivity) next(routines);
        ListView list = records.findViewById(R.id.manage_batch_list);
        // Two records are expected, one for SO-1001 and one for SO-1003.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(screen(records).contains("Ship Order"));

        // Sending while still in batch mode is refused with an alert, which is then dismissed.
        shadowOf(records).clickMenuItem(R.id.batch_send);
        assertEquals("Transactions can not be submitted while in Batch Mode.  Please try again when the device is in Network Mode.", message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Leaves batch mode first, so the same menu item now asks for confirmation and sends.
        drawer(records, R.id.menu_item_batch_mode);
        waitFor(() -> !batchSwitch(records).isChecked());
        shadowOf(records).clickMenuItem(R.id.batch_send);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both records are sent; the server rejects SO-1003, hence 2 submitted with 1 errored.
        waitFor(() -> "2 Transactions submitted.  1 Transaction errored while processing on the Server.".equals(message(latestDialog())));
        // The list empties after the send, the errored record included.
        waitFor(() -> list.getAdapter().getCount() == 0);

        // SO-1001 was shipped on the server: the open orders, asked of it (not downloaded), lack it
        JsonObject openOrders = page.call("LookupPlugin", "query", lookupRequest(4, "Open orders"), 1, 100);
        // Each result row is an array of column values; only SO-1002 is left open, so the shipment
        // of SO-1001 reached the server.
        assertEquals("[[\"SO-1002\",\"Globex\",\"OPEN\"]]", openOrders.getAsJsonObject("success").get("results").toString());
        // the rejected one is kept on the server as failed, the photo uploaded as its document group
        JsonObject failed = failedTransactionsOnServer("sam", "sam1").get(0).getAsJsonObject();
        // The stored payload is a JSON string inside the JSON record, so it is parsed a second
        // time.
        JsonObject payload = new JsonParser().parse(failed.get("payload").getAsString()).getAsJsonObject();
        assertEquals("SO-1003", payload.get("ORDER_NO").getAsString());
        // Equal values show that the PHOTO field carries the id of the document group the picked
        // file was uploaded into.
        assertEquals(payload.get("$DOCUMENTGROUPID$"), payload.get("PHOTO"));
    }

    /** The user's failed transactions, as the stand-in server's API gives them. */
    private JsonArray failedTransactionsOnServer(String user, String password) throws Exception {
        // Same base path as the connection added in routinesOf, on the port of the running test
        // server.
        String api = "http://127.0.0.1:" + server.port() + "/catsmob/rest/api/1.0/";
        HttpURLConnection tokens = (HttpURLConnection) new URL(api + "tokens").openConnection();
        // setDoOutput with a written body makes HttpURLConnection send a POST; the credentials go
        // form-encoded.
        tokens.setDoOutput(true);
        tokens.getOutputStream().write(("username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        // The token is the token field of the JSON reply.
        String token = new JsonParser().parse(new InputStreamReader(tokens.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().get("token").getAsString();
        HttpURLConnection failed = (HttpURLConnection) new URL(api + "mobility/routine-transaction/failed-trx").openConnection();
        // The bearer token authorizes the failed-transactions read for that user.
        failed.setRequestProperty("Authorization", "Bearer " + token);
        // Returns the whole array; the caller takes its first element.
        return new JsonParser().parse(new InputStreamReader(failed.getInputStream(), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    /** Sam's routines screen after the page has submitted one order in batch mode. */
    private RoutinesActivity storeOneRecord() throws Exception {
        RoutinesActivity routines = routinesOf("sam", "sam1");
        RoutinePage page = RoutinePage.load(routines);
        drawer(routines, R.id.menu_item_batch_mode);
        waitFor(() -> batchSwitch(routines).isChecked());
        // The reply to this create is not read; callers poll for its effects instead.
        page.call("RoutineTransactionPlugin", "create", shipment("SO-1001"));
        return routines;
    }

    @Test
    public void storedRecordsAreDeletedFromTheList() throws Exception {
        RoutinesActivity routines = storeOneRecord();
        waitFor(() -> drawerItem(routines, R.id.menu_item_batch_records).isVisible());
        drawer(routines, R.id.menu_item_batch_records);
        BatchRecordsActivity records = (BatchRecordsActivity) next(routines);
        ListView list = records.findViewById(R.id.manage_batch_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Delete asks for confirmation first; the positive button empties the list and hides the
        // records entry again.
        shadowOf(records).clickMenuItem(R.id.batch_delete);
        assertEquals("Are you sure you want to delete the batch data?", message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        waitFor(() -> !drawerItem(records, R.id.menu_item_batch_records).isVisible());
    }

    @Test
    public void routinesOffersToSendStoredRecordsAfterANetworkLogin() throws Exception {
        RoutinesActivity routines = storeOneRecord();
        // Logs out and back in while a record is stored, which should bring up the offer to send
        // it.
        drawer(routines, R.id.menu_item_log_out);
        Activity again = login((LoginActivity) next(routines), "sam", "sam1");
        waitFor(() -> latestDialog() != null && "Batch Record Available".equals(title(latestDialog())));
        assertEquals("1 Batch Record is stored on the device. Do you want to send the record to the CATS Server?", message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting sends the record at once and reports it in a toast.
        waitFor(() -> "1 Transaction submitted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !drawerItem(again, R.id.menu_item_batch_records).isVisible());
    }

    @Test
    public void aSubmitTheServerCannotTakeOffersBatchMode() throws Exception {
        RoutinesActivity routines = routinesOf("sam", "sam1");
        RoutinePage page = RoutinePage.load(routines);
        // The server is stopped before a submit in network mode, so the create cannot reach it.
        server.stop();

        // request returns an id without waiting; the reply is read only after the dialog is
        // answered.
        String declined = page.request("RoutineTransactionPlugin", "create", shipment("SO-1001"));
        waitFor(() -> latestDialog() != null && "Unable to Contact Server".equals(title(latestDialog())));
        // The negative button keeps network mode and answers the page with a failure.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("Transaction not saved or created. Remaining in Network mode", page.reply(declined).get("failure").getAsString());
        assertFalse(get(BatchModeService.class).isBatchMode());

        String accepted = page.request("RoutineTransactionPlugin", "create", shipment("SO-1001"));
        // latestDialog may still return the first, already dismissed alert, so isShowing is
        // checked to wait for the new one.
        waitFor(() -> latestDialog().isShowing() && "Unable to Contact Server".equals(title(latestDialog())));
        // The positive button switches to batch mode and stores the record; this reply has no
        // check mark, unlike a submit made while already in batch mode.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Transaction Saved", page.reply(accepted).get("success").getAsString());
        assertTrue(get(BatchModeService.class).isBatchMode());
        waitFor(() -> drawerItem(routines, R.id.menu_item_batch_records).isVisible());
    }

    @Test
    public void aSaveThatFailsAfterTheSwitchIsReported() throws Exception {
        RoutinesActivity routines = routinesOf("sam", "sam1");
        RoutinePage page = RoutinePage.load(routines);
        String pick = page.files("PHOTO");
        pickFile(routines, "photo of the cartons");
        assertEquals("1", page.reply(pick).get("success").getAsString());
        // the picked copy is gone by the time the record is stored
        for (List<TypedFile> files : get(FilePickerService.class).getFilesByField().values()) {
            for (TypedFile file : files) {
                assertTrue(file.file().delete());
            }
        }
        server.stop();
        String accepted = page.request("RoutineTransactionPlugin", "create", shipment("SO-1003"));
        // The null check covers the time before any alert has been shown.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && "Unable to Contact Server".equals(title(latestDialog())));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("failure", page.reply(accepted).get("type").getAsString());
    }

    /**
     * A create request for routine 4 whose payload differs between calls only in the order number.
     */
    private static JsonObject shipment(String order) {
        JsonObject payload = new JsonObject();
        payload.addProperty("ORDER_NO", order);
        payload.addProperty("CARTONS", "2");
        payload.addProperty("SHIP_DATE", "2026-03-02");
        JsonObject transaction = new JsonObject();
        transaction.addProperty("routineId", 4);
        transaction.add("payload", payload);
        return transaction;
    }

    /** A lookup request as the page builds it for a routine's field. */
    static JsonObject lookupRequest(long routineId, String query) {
        // Only routineId and query vary; the other fields are always sent empty.
        JsonObject request = new JsonObject();
        request.addProperty("routineId", routineId);
        request.addProperty("query", query);
        request.addProperty("startsWith", "");
        request.add("filters", new JsonArray());
        request.add("dataValues", new JsonObject());
        request.add("lookupRecords", new JsonObject());
        return request;
    }

    /** Answers the file picker the page opened with a picked file holding the text. */
    private static void pickFile(Activity routines, String text) {
        // A one-element array so the lambda below can hand the intent out.
        Intent[] chooser = new Intent[1];
        waitFor(() -> {
            // Each poll takes one started intent off the queue, so intents for results that are
            // not a chooser are dropped until a chooser appears.
            ShadowActivity.IntentForResult started = shadowOf(routines).getNextStartedActivityForResult();
            chooser[0] = started == null ? null : started.intent;
            return chooser[0] != null && Intent.ACTION_CHOOSER.equals(chooser[0].getAction());
        });
        Uri picked = Uri.parse("content://net.torlania.test/cartons.txt");
        // Registers the text's bytes under the content URI, so the app's content resolver reads
        // them as the picked file.
        shadowOf(routines.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        // Delivers RESULT_OK for the chooser intent with the URI as its data, as a real picker
        // would.
        shadowOf(routines).receiveResult(chooser[0], Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The last alert shown (progress dialogs aside). */
    private static AlertDialog latestDialog() {
        // Walks from the newest dialog back and skips any that are not an appcompat AlertDialog;
        // returns null when none was shown.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static String title(AlertDialog dialog) {
        // Reads the appcompat title view; null when the dialog has none.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    private static String message(AlertDialog dialog) {
        // Null-safe for both a missing dialog and a missing message view.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private RoutinesActivity routinesOf(String user, String password) {
        // Adds a connection on every call, then logs in through the first screen.
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        return (RoutinesActivity) login(launch(), user, password);
    }

    private static android.view.MenuItem drawerItem(Activity activity, int item) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(item);
    }

    private static SwitchMaterial batchSwitch(Activity activity) {
        // The batch switch is the action view of the drawer's batch-mode item.
        return (SwitchMaterial) drawerItem(activity, R.id.menu_item_batch_mode).getActionView();
    }
}
