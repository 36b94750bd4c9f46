/*
 * Walks the failed-transactions feature from the routines screen. The test logs in, picks the
 * second profile, opens the drawer item and waits for the single failed receipt in the list; it
 * then opens the detail and loads the receipt back into its routine, checking the arguments the
 * routine page receives. A second test changes server data through another client while the detail
 * is open and checks that leaving the detail refetches the list. A third stops the server and
 * checks the error toast. The StartIfNeeded shadow, applied to the whole class by @Config, turns
 * startActivityIfNeeded into a recorded start, which next() and getNextStartedActivity depend on.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.RoutinePage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The failed transactions of alice's WAREHOUSE profile (the stand-in server holds one, a receipt
 * of an unknown item): listed, opened, and loaded back into its routine.
 */
@Config(shadows = FailedTransactionsTest.StartIfNeeded.class)
public class FailedTransactionsTest extends AppTestBase {

    /**
     * Robolectric's activity manager drops what startActivityIfNeeded starts; like the host's, it
     * starts it here (the screens that use it never start themselves).
     */
    @Implements(Activity.class)
    public static class StartIfNeeded extends ShadowActivity {
        /**
         * The real Activity behind this shadow; Robolectric injects it before any shadowed method
         * runs.
         */
        @RealObject
        private Activity activity;

        /**
         * Returning true tells the caller the start took place.
         */
        @Implementation
        protected boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
            // Forwards to startActivity, whose starts Robolectric records. requestCode is dropped,
            // so no result is delivered back to the caller.
            activity.startActivity(intent, options);
            return true;
        }
    }

    @Test
    public void listsOneOpensItAndLoadsItBackIntoItsRoutine() throws Exception {
        // Keeps the controller, not just the activity, so the same instance can later be paused,
        // stopped, restarted and handed a new intent.
        ActivityController<RoutinesActivity> routines = routines();
        RoutinePage page = RoutinePage.load(routines.get());
        // Waits for the page's setup call first, so the later loadRoutine call is recorded on this
        // same page.
        page.awaitCall("mobilityRoutineRunnerSetup");
        // the failed transactions screen comes over the routines screen
        drawer(routines.get(), R.id.menu_item_failed_transactions);
        // Pauses and stops the routines screen, as happens when another screen covers it; the
        // restart further down requires it to be stopped first.
        routines.pause().stop();
        FailedTransactionsActivity failed = openFailedTransactions(routines.get());
        // One entry line is expected: the routine title, a newline, then the submission label.
        assertTrue(screen(failed).contains("Receive Stock\nSubmitted At: "));

        open(failed);
        assertEquals("1", text(failed, R.id.trx_id));
        assertEquals("Unknown item: BOLT-99", text(failed, R.id.error_message));
        // The payload table is expected to hold four rows, and the screen text shows the ITEM
        // field next to its value.
        assertEquals(4, ((TableLayout) failed.findViewById(R.id.payload_table)).getChildCount());
        assertTrue(screen(failed).contains("ITEM\nBOLT-99\n"));

        failed.findViewById(R.id.load_to_routine_button).performClick();
        // Takes the intent started by the load button. FLAG_ACTIVITY_CLEAR_TOP must be set so the
        // routines screen below is reused rather than a second one being stacked.
        Intent load = shadowOf(failed).getNextStartedActivity();
        assertEquals(RoutinesActivity.class.getName(), load.getComponent().getClassName());
        assertTrue((load.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // RoutinesActivity is singleTop: the one below takes the intent and comes back
        routines.restart().newIntent(load).resume();
        // In the loadRoutine call, argument 1 is an object holding the routine name and argument 2
        // is the payload to prefill.
        JsonObject payload = page.awaitCall("loadRoutine").get(2).getAsJsonObject();
        assertEquals("RECEIVE", page.awaitCall("loadRoutine").get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("BOLT-99", payload.get("ITEM").getAsString());
        assertEquals("12", payload.get("QTY").getAsString());
        // The payload carries the original transaction id (1, the same as trx_id in the detail)
        // and its error message alongside the field values.
        assertEquals(1, payload.get("ORIGINALTRXID").getAsInt());
        assertEquals("Unknown item: BOLT-99", payload.get("$FAILEDTRANSACTIONERRORMESSAGE$").getAsString());
        assertEquals("Routine Replay", routines.get().getSupportActionBar().getTitle());
        assertEquals("Receive Stock", routines.get().getSupportActionBar().getSubtitle());
        // Closes the page opened by RoutinePage.load.
        page.close();
    }

    @Test
    public void reloadsTheListWhenTheDetailIsLeft() throws Exception {
        RoutinesActivity routines = routines().get();
        drawer(routines, R.id.menu_item_failed_transactions);
        FailedTransactionsActivity failed = openFailedTransactions(routines);
        open(failed);

        // meanwhile the receipt is corrected and sent again from elsewhere
        new SecondClient(server, "alice", "alice1").post("mobility/routine-transaction", "{\"routineId\":1,\"payload\":"
                + "{\"ITEM\":\"BOLT-10\",\"QTY\":\"12\",\"LOCATION\":\"A-01\",\"RECEIVED_ON\":\"2024-03-04\",\"ORIGINALTRXID\":\"1\"}}");
        // Back from the detail returns to the list; the list becomes empty only if it is fetched
        // again after the corrected post.
        failed.onBackPressed();
        ListView list = failed.findViewById(R.id.failed_transactions_list);
        assertTrue(list.isShown());
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void aListThatCannotBeFetchedClosesTheDialogAndSaysWhy() throws Exception {
        RoutinesActivity routines = routines().get();
        drawer(routines, R.id.menu_item_failed_transactions);
        // Stopping the server before the screen is created makes its list request fail.
        server.stop();
        // Moves to the started screen so it is created and makes its request; the returned
        // activity is not needed.
        next(routines);
        // On failure the loading dialog must be dismissed, and the toast gives a fixed prefix
        // followed by the error.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error loading failed transactions: "));
    }

    /** Logs alice in and chooses WAREHOUSE, the second profile of her sorted list. */
    private ActivityController<RoutinesActivity> routines() {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity profiles = login(launch(), "alice", "alice1");
        ListView list = profiles.findViewById(R.id.profiles_list);
        // Tapping index 1 needs the adapter to hold both profiles first; an earlier tap would find
        // no child at that index.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        // Builds RoutinesActivity from the intent started by the profile tap, using a controller
        // so callers get lifecycle control.
        ActivityController<RoutinesActivity> routines =
                Robolectric.buildActivity(RoutinesActivity.class, shadowOf(profiles).getNextStartedActivity()).setup();
        // "Inbound" appearing on screen shows that the chosen profile's routines have loaded.
        waitFor(() -> screen(routines.get()).contains("Inbound"));
        return routines;
    }

    /** The screen that the drawer's item started from the routines screen. */
    private FailedTransactionsActivity openFailedTransactions(Activity routines) {
        FailedTransactionsActivity failed = (FailedTransactionsActivity) next(routines);
        assertEquals("Failed Transactions", failed.getTitle().toString());
        ListView list = failed.findViewById(R.id.failed_transactions_list);
        // Exactly one failed entry is expected before the screen is returned.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return failed;
    }

    private static void open(FailedTransactionsActivity failed) {
        ListView list = failed.findViewById(R.id.failed_transactions_list);
        // Taps the first row, then waits until the detail view is shown before any of its fields
        // are read.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // failedTransactionDetailView is read directly, which works because this test sits in the
        // activity's package.
        waitFor(() -> failed.failedTransactionDetailView.isShown());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
