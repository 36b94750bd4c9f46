/*
 * Tests the validation files screen end to end: selecting and downloading lookups, watching the
 * progress strip, opening a lookup to search it, deleting it, and showing a failed download on its
 * row. It also sends LookupPlugin queries through RoutinePage, checking whether they run on the
 * downloaded lookup or go to the server, depending on batch mode. Rows are found by their title
 * among the list's laid-out children, and a row's icon is identified by the resource it was
 * created from. Which server path the connection uses decides how the server behaves, for example
 * the sqlite path with no query info.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.RoutinePage;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.views.LookupView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Lookups for offline use: downloaded from the validation files screen, searched, deleted. */
public class LookupFilesTest extends AppTestBase {

    @Test
    public void downloadShowsProgressThenSearchesAndDeletesALookup() throws Exception {
        // Each test logs in through a connection whose endpoint chooses how the server answers.
        // This one offers lookups with query info.
        LookupFilesActivity lookups = lookupsOf(routinesOf("/catsmob/rest/api/1.0/"));
        row(lookups, "Items").findViewById(android.R.id.checkbox).performClick();
        // The checkbox click must happen first; the click helper asserts that download is enabled
        // by then.
        click(lookups.findViewById(R.id.download));

        View strip = lookups.findViewById(R.id.lookup_progress);
        TextView status = lookups.findViewById(R.id.lookup_progress_status);
        // The "0/1" status can be replaced by the very next main-looper task. A plain wait that
        // checks between batches of tasks could miss it, so shownUntil checks after every single
        // task until the completion toast appears.
        assertTrue(shownUntil(() -> strip.isShown() && status.getText().toString().equals("Download Status 0/1"),
                () -> "Downloads completed".equals(ShadowToast.getTextOfLatestToast())));
        // Once the download is done, the strip hides and the row's icon becomes the search icon
        // that opens the lookup.
        waitFor(() -> !strip.isShown() && iconOf(row(lookups, "Items")) == android.R.drawable.ic_menu_search);
        // The row's second line must show some text after a download; its content is not checked.
        assertTrue(((TextView) row(lookups, "Items").findViewById(android.R.id.text2)).getText().length() > 0);

        // open it: the whole lookup, then searches as its query info says: ITEM_CODE by prefix, and
        // ITEM_CODE and DESCRIPTION in full text (words in any order)
        row(lookups, "Items").findViewById(android.R.id.icon).performClick();
        LookupView view = lookups.findViewById(R.id.lookup);
        // The subtitle gives the lookup's name and its row count. The full lookup has 8 rows.
        waitFor(() -> subtitle(lookups).equals("Items (8)"));
        search(view, "bo");
        // By prefix on ITEM_CODE, "bo" matches three codes, including BOLT-10 and both BOX rows.
        waitFor(() -> subtitle(lookups).equals("Items (3)"));
        assertEquals(List.of("BOLT-10", "BOX-L", "BOX-S"), firstColumn(view));
        search(view, "m10 hex");
        // Both words must match somewhere in ITEM_CODE or DESCRIPTION, in any order. That leaves
        // two rows.
        waitFor(() -> subtitle(lookups).equals("Items (2)"));
        assertEquals(List.of("BOLT-10", "NUT-10"), firstColumn(view));
        // Back closes the opened lookup and returns to the list of rows.
        lookups.onBackPressed();

        // still checked from the download
        click(lookups.findViewById(R.id.delete));
        waitFor(() -> "Validation File Deleted!".equals(ShadowToast.getTextOfLatestToast()));
        // After deletion the row shows the download icon again, and its second line is hidden.
        waitFor(() -> iconOf(row(lookups, "Items")) == R.drawable.ic_action_download);
        assertEquals(View.GONE, row(lookups, "Items").findViewById(android.R.id.text2).getVisibility());
    }

    @Test
    public void theSqlitePathServesALookupWithoutQueryInfo() throws Exception {
        // this server offers no CSV with query info and answers download-method with SQLITE
        LookupFilesActivity lookups = lookupsOf(routinesOf("/sqlite/catsmob/rest/api/1.0/"));
        // The sqlite path serves only this lookup's download, so the helper downloads it alone.
        download(lookups, "Locations");
        row(lookups, "Locations").findViewById(android.R.id.icon).performClick();
        LookupView view = lookups.findViewById(R.id.lookup);
        waitFor(() -> subtitle(lookups).equals("Locations (5)"));
        // no query info, so only the first column is searched (DESCRIPTION "Aisle B bay 1" is not)
        search(view, "b");
        // A prefix search for "b" on the first column matches the two B- codes out of 5.
        waitFor(() -> subtitle(lookups).equals("Locations (2)"));
        assertEquals(List.of("B-01", "B-02"), firstColumn(view));
    }

    @Test
    public void aFailedDownloadIsShownOnItsRowAndCanBeCleared() throws Exception {
        LookupFilesActivity lookups = lookupsOf(routinesOf("/catsmob/rest/api/1.0/"));
        // The server is stopped after the screen has listed its rows, so only the download itself
        // fails.
        server.stop();
        row(lookups, "ZONE").findViewById(android.R.id.checkbox).performClick();
        click(lookups.findViewById(R.id.download));
        // four attempts, 2 + 4 + 8 s apart
        waitFor(20000, 20, () -> "Downloads completed, with errors".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download marks its row with the error icon instead of the search icon.
        waitFor(() -> iconOf(row(lookups, "ZONE")) == R.drawable.ic_action_error);

        // On a failed row, the icon opens a dialog with the error details instead of opening a
        // lookup.
        row(lookups, "ZONE").findViewById(android.R.id.icon).performClick();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) error.findViewById(android.R.id.message)).getText().toString()
                .startsWith("There was an issue communicating with the server, details below:"));
        // The negative button dismisses the error, and the row goes back to the download icon,
        // ready to try again.
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> iconOf(row(lookups, "ZONE")) == R.drawable.ic_action_download);
    }

    @Test
    public void aLookupQueryWithFiltersRunsOnTheDownloadedLookup() throws Exception {
        // With batch mode on, a query that fails on the device is not sent to the server, so any
        // results must come from the downloaded Locations.
        RoutinePage page = locationsDownloadedInBatchMode();

        // the page's query for a field whose lookup filters on another field's value
        JsonObject request = BatchModeTest.lookupRequest(1, "Locations");
        // The filter compares the lookup's Zone with the page's ZONE field, whose value comes from
        // dataValues. With ZONE set to B, only the two rows in zone B remain.
        request.getAsJsonArray("filters").add("Zone = ZONE");
        request.getAsJsonObject("dataValues").addProperty("ZONE", "B");
        JsonObject response = page.call("LookupPlugin", "query", request, 1, 100).getAsJsonObject("success");
        assertEquals("[[\"B-01\",\"Aisle B bay 1\",\"B\"],[\"B-02\",\"Aisle B bay 2\",\"B\"]]", response.get("results").toString());
    }

    @Test
    public void aSplitFilterRunsOnTheDownloadedLookup() throws Exception {
        RoutinePage page = locationsDownloadedInBatchMode();
        JsonObject request = BatchModeTest.lookupRequest(1, "Locations");
        // The expected rows show that SPLIT with "-" and 1 takes the part of LOCATION_CODE before
        // the dash, for example B from B-01.
        request.getAsJsonArray("filters").add("LOCATION_CODE.SPLIT(-, 1) = 'B'");
        JsonObject response = page.call("LookupPlugin", "query", request, 1, 100).getAsJsonObject("success");
        assertEquals("[[\"B-01\",\"Aisle B bay 1\",\"B\"],[\"B-02\",\"Aisle B bay 2\",\"B\"]]", response.get("results").toString());
    }

    @Test
    public void aLiveLookupQueryIsFilteredByTheServer() throws Exception {
        // ZONE is not downloaded and batch mode is off, so the server answers the query.
        // CONST('A') compares with the literal A, leaving one row.
        RoutinePage page = RoutinePage.load(routinesOf("/catsmob/rest/api/1.0/"));
        JsonObject request = BatchModeTest.lookupRequest(1, "ZONE");
        request.getAsJsonArray("filters").add("ZONE = CONST('A')");
        JsonObject response = page.call("LookupPlugin", "query", request, 1, 100).getAsJsonObject("success");
        assertEquals("[[\"A\"]]", response.get("results").toString());
    }

    @Test
    public void inBatchModeLookupsAreNeitherDownloadedNorAskedOfTheServer() throws Exception {
        Activity routines = routinesOf("/catsmob/rest/api/1.0/");
        RoutinePage page = RoutinePage.load(routines);
        drawer(routines, R.id.menu_item_batch_mode);
        // Toggling through the drawer takes effect asynchronously, so the wait continues until the
        // service reports batch mode.
        waitFor(() -> get(BatchModeService.class).isBatchMode());

        LookupFilesActivity lookups = lookupsOf(routines);
        // In batch mode a row shows no icon at all: neither download nor search.
        assertEquals(null, ((ImageView) row(lookups, "Items").findViewById(android.R.id.icon)).getDrawable());
        row(lookups, "Items").findViewById(android.R.id.checkbox).performClick();
        // Even with a row checked, download stays disabled in batch mode.
        assertFalse(lookups.findViewById(R.id.download).isEnabled());
        // Items is not downloaded, so in batch mode the query fails instead of going to the
        // server.
        assertEquals("failure", page.call("LookupPlugin", "query", BatchModeTest.lookupRequest(1, "Items"), 1, 100).get("type").getAsString());

        // in network mode a lookup not downloaded is asked of the server
        drawer(lookups, R.id.menu_item_batch_mode);
        waitFor(() -> !get(BatchModeService.class).isBatchMode());
        JsonObject response = page.call("LookupPlugin", "query", BatchModeTest.lookupRequest(1, "Items"), 1, 100).getAsJsonObject("success");
        // Back in network mode, the same query reaches the server, which returns all 8 Items rows.
        assertEquals(8, response.getAsJsonArray("results").size());
    }

    /**
     * Registers a connection to the given endpoint and logs bob in. Returns the routines screen
     * that the login leads to.
     */
    private Activity routinesOf(String endpoint) {
        addConnection("Stand-in", endpoint);
        return login(launch(), "bob", "bob1");
    }

    /**
     * The routine page once Locations is downloaded and batch mode is on, where a lookup query that
     * fails on the device is not asked of the server.
     */
    private RoutinePage locationsDownloadedInBatchMode() throws Exception {
        Activity routines = routinesOf("/catsmob/rest/api/1.0/");
        RoutinePage page = RoutinePage.load(routines);
        LookupFilesActivity lookups = lookupsOf(routines);
        download(lookups, "Locations");
        drawer(lookups, R.id.menu_item_batch_mode);
        waitFor(() -> get(BatchModeService.class).isBatchMode());
        return page;
    }

    /** Opens the validation files from the drawer. */
    private LookupFilesActivity lookupsOf(Activity from) {
        drawer(from, R.id.menu_item_validation_files);
        LookupFilesActivity lookups = (LookupFilesActivity) next(from);
        // The wait ends when three rows are laid out, one each for Items, Locations and ZONE,
        // which the tests look up by title.
        waitFor(() -> ((ListView) lookups.findViewById(android.R.id.list)).getChildCount() == 3);
        return lookups;
    }

    /**
     * Checks the row, starts the download and waits for the toast that reports success. A failure
     * would only end the wait by timing out.
     */
    private static void download(LookupFilesActivity lookups, String title) {
        row(lookups, title).findViewById(android.R.id.checkbox).performClick();
        click(lookups.findViewById(R.id.download));
        waitFor(() -> "Downloads completed".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A click as the user makes it: only on an enabled view. */
    private static void click(View view) {
        assertTrue(view.isEnabled());
        view.performClick();
    }

    /**
     * Searches only the children the list has laid out. A title that is absent, or scrolled out of
     * view, ends the test with an AssertionError.
     */
    private static View row(Activity lookups, String title) {
        ListView list = lookups.findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static int iconOf(View row) {
        ImageView icon = row.findViewById(android.R.id.icon);
        // Robolectric's shadow records the resource id each drawable was created from, so icons
        // are compared by resource rather than by image.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static String subtitle(Activity activity) {
        CharSequence subtitle = ((AppCompatActivity) activity).getSupportActionBar().getSubtitle();
        // An action bar with no subtitle yet gives "", so the waits that compare subtitles never
        // see null.
        return subtitle == null ? "" : subtitle.toString();
    }

    /**
     * Setting the input text is enough to start a search; each call is followed by a wait for the
     * new row count.
     */
    private static void search(LookupView view, String text) {
        ((TextView) view.findViewById(android.R.id.input)).setText(text);
    }

    /**
     * Reads the adapter rather than the laid-out rows, so every result is counted even if it is
     * not drawn. Each item is a List, and element 0 is its first column.
     */
    private static List<String> firstColumn(LookupView view) {
        ListView results = view.findViewById(android.R.id.list);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            values.add(((List<?>) results.getAdapter().getItem(i)).get(0).toString());
        }
        return values;
    }

    /**
     * Like waitFor, but runs the main looper's due tasks one at a time, and tells whether the
     * screen showed something after any of them (a state a later task may replace at once).
     */
    private static boolean shownUntil(BooleanSupplier shown, BooleanSupplier done) throws InterruptedException {
        // Time is bounded by the real clock: after 15000 ms without done becoming true, the
        // assertion fails with "timed out".
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        boolean seen = false;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            while (!looper.isIdle()) {
                // Running one task at a time lets shown be checked between every pair of tasks.
                // seen stays true once set, even if a later task hides the state.
                looper.runOneTask();
                seen |= shown.getAsBoolean();
            }
            Thread.sleep(20);
            // Sleeping lets background work progress, and advancing the shadow clock by the same
            // 20 ms makes delayed main-looper tasks due on the next pass.
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
        return seen;
    }
}
