/*
 * Checks the account screen against StubServer: the session list, one session's detail with its
 * transaction rows, e-mailing a session, returning to the list, and the errors shown when the
 * server is gone. openAccount logs in through the UI, then uses SecondClient to open a second
 * session that stores one routine transaction. The list then holds one session with no
 * transactions and one with one. open picks a session by that count, so the tests do not depend on
 * the list's order.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.api.resources.v3_0_0.models.SessionLog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screen of bob: the sessions he logged in with, one session's transactions, and
 * that session e-mailed.
 */
public class AccountTest extends AppTestBase {

    @Test
    public void sessionTimesShowTheAfternoon() {
        SessionLog log = new SessionLog();
        log.setSessionStart("2024-05-06T14:05:09Z");
        // The 24-hour form is expected, so a start at 14 o'clock must not come out as 02.
        assertEquals("2024/05/06 14:05:09", log.getFormattedSessionStart());
    }

    @Test
    public void listsTheSessionsShowsOnesTransactionsAndEmailsIt() throws Exception {
        AccountActivity account = openAccount();
        ListView sessions = account.accountSessionListView;
        assertTrue(screen(account).contains("Trx Count: 0"));
        assertTrue(screen(account).contains("Trx Count: 1"));

        // The session with one transaction is the one SecondClient created.
        SessionLog withReceipt = open(account, 1);
        assertEquals("Session Log: " + withReceipt.getTokenId(), account.getSupportActionBar().getSubtitle());
        assertEquals("1", text(account, R.id.trx_count_text));
        assertEquals(withReceipt.getFormattedSessionStart(), text(account, R.id.session_start_text));
        LinearLayout rows = account.findViewById(R.id.trx_list_container);
        assertEquals(1, rows.getChildCount());
        // The row is matched on a middle slice of its comma-joined fields, so the fields before
        // and after it may vary.
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().contains(",Network,Success,WAREHOUSE,RECEIVE,"));

        account.findViewById(R.id.email_session_button).performClick();
        waitFor(() -> "Email sent!".equals(ShadowToast.getTextOfLatestToast()));
        // After the send succeeds, the button stays disabled for this session.
        assertFalse(account.findViewById(R.id.email_session_button).isEnabled());

        // Going back from the detail view returns to the list and clears the subtitle that named
        // the session.
        account.onBackPressed();
        assertTrue(sessions.isShown());
        assertNull(account.getSupportActionBar().getSubtitle());
    }

    @Test
    public void showsEachSessionAfreshAndLetsItBeEmailedAgain() throws Exception {
        AccountActivity account = openAccount();
        open(account, 1);
        account.findViewById(R.id.email_session_button).performClick();
        waitFor(() -> !account.findViewById(R.id.email_session_button).isEnabled());
        account.onBackPressed();

        // the other session: its own count, no rows left from the one before, e-mail offered again
        SessionLog appSession = open(account, 0);
        assertEquals("Session Log: " + appSession.getTokenId(), account.getSupportActionBar().getSubtitle());
        assertEquals("0", text(account, R.id.trx_count_text));
        // No rows remain from the session opened before, because the detail container is refilled
        // for each session.
        assertEquals(0, ((LinearLayout) account.findViewById(R.id.trx_list_container)).getChildCount());
        // The button is enabled again for a different session, even though the previous one
        // disabled it.
        assertTrue(account.findViewById(R.id.email_session_button).isEnabled());

        // one that cannot be fetched says so
        account.onBackPressed();
        // The server is stopped before the tap, so the session fetch fails. The screen reports
        // that failure in a dialog, not a toast.
        server.stop();
        ListView sessions = account.accountSessionListView;
        // Position and id 1 are passed directly. The list already holds two rows from openAccount,
        // so this hits an existing row whichever session it is.
        sessions.performItemClick(sessions.getChildAt(1), 1, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .startsWith("Error loading session: "));
    }

    @Test
    public void sessionsThatCannotBeFetchedCloseTheDialogAndSayWhy() throws Exception {
        Activity next = loggedIn();
        drawer(next, R.id.menu_item_account);
        // The server is stopped after the drawer tap but before next() creates the account screen.
        // The first load of sessions therefore fails: its progress dialog closes and a toast gives
        // the reason.
        server.stop();
        next(next);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error loading session logs: "));
    }

    /**
     * Logs bob in to the app, and once more beside it to store a receipt in that second session;
     * opens the account screen once it lists both sessions.
     */
    private AccountActivity openAccount() throws Exception {
        Activity next = loggedIn();
        // SecondClient logs in alongside the app, which gives the account a second session, and
        // posts one routine transaction in it. The app's own session keeps zero transactions.
        new SecondClient(server, "bob", "bob1").post("mobility/routine-transaction", "{\"routineId\":1,\"payload\":"
                + "{\"ITEM\":\"BOLT-10\",\"QTY\":\"5\",\"LOCATION\":\"A-01\",\"RECEIVED_ON\":\"2024-05-06\",\"NOTE\":\"\"}}");
        drawer(next, R.id.menu_item_account);
        AccountActivity account = (AccountActivity) next(next);
        ListView sessions = account.accountSessionListView;
        // Both sessions must be listed before any test taps a row.
        waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 2);
        return account;
    }

    /** Logs bob in to the app and gives the screen after his only profile. */
    private Activity loggedIn() {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity next = login(launch(), "bob", "bob1");
        // Login leads to the profiles screen only sometimes. When it does, the single profile is
        // chosen to reach the screen that has the drawer.
        if (next instanceof ProfilesActivity) {
            ListView profiles = next.findViewById(R.id.profiles_list);
            waitFor(() -> profiles.getAdapter() != null && profiles.getAdapter().getCount() == 1);
            profiles.performItemClick(profiles.getChildAt(0), 0, 0);
            next = next(next);
        }
        return next;
    }

    /** Taps the session with that many transactions and waits for its details. */
    private static SessionLog open(AccountActivity account, long trxCount) {
        ListView sessions = account.accountSessionListView;
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            SessionLog log = (SessionLog) sessions.getItemAtPosition(i);
            // A missing count fails the test with that count in the message.
            if (log.getTrxCount() == trxCount) {
                sessions.performItemClick(sessions.getChildAt(i), i, i);
                // The wait holds until the detail view is shown and the subtitle names this
                // session's token, so the previous session's detail is not taken for this one.
                waitFor(() -> account.accountSessionDetailView.isShown()
                        && ("Session Log: " + log.getTokenId()).equals(account.getSupportActionBar().getSubtitle()));
                return log;
            }
        }
        throw new AssertionError("No session with " + trxCount + " transactions");
    }

    /**
     * Reads the view's current text as a plain String for assertEquals.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
