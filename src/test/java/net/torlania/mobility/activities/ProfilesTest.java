/*
 * Tests alice's profiles screen: it lists two profiles, reloads them when pulled down, and opens
 * the routines of the one tapped. A second test shows that a failed refresh while offline reports
 * why and leaves the list as it was. Each adapter is kept before a refresh, so comparing it with
 * the list's current adapter tells whether the list was reloaded.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.api.models.Profile;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The profiles of the logged-in user: listed, refreshed from the server and chosen. */
public class ProfilesTest extends AppTestBase {

    @Test
    public void listsRefreshesAndChoosesAProfile() {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity profiles = login(launch(), "alice", "alice1");
        ListView list = profiles.findViewById(R.id.profiles_list);
        // The adapter is set asynchronously after login, so the wait checks both that it exists
        // and that it holds two rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Shipping", ((Profile) list.getAdapter().getItem(0)).getPrompt());
        assertEquals("Warehouse", ((Profile) list.getAdapter().getItem(1)).getPrompt());
        // The screen text must show the prompts in this order, one per line.
        assertTrue(screen(profiles).contains("Shipping\nWarehouse"));

        // pulled down: the layout shows its spinner and calls its listener, the list comes again
        SwipeRefreshLayout swipe = profiles.findViewById(R.id.swipe_container);
        // A reload installs a new adapter, so keeping the old one shows when the reload has
        // happened.
        ListAdapter before = list.getAdapter();
        swipe.setRefreshing(true);
        // setRefreshing only shows the spinner and does not call the listener. The listener is
        // therefore read from SwipeRefreshLayout's private mListener field and called directly, as
        // a pull-down gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> list.getAdapter() != before);
        // The spinner must be switched off once the list has been reloaded.
        assertFalse(swipe.isRefreshing());
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is Warehouse, as the earlier asserts show. Its routines include the Inbound
        // folder.
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        Activity routines = next(profiles);
        assertTrue(routines instanceof RoutinesActivity);
        waitFor(() -> screen(routines).contains("Inbound"));
    }

    @Test
    public void refreshingOfflineShowsWhyAndKeepsTheList() throws Exception {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity profiles = login(launch(), "alice", "alice1");
        ListView list = profiles.findViewById(R.id.profiles_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ListAdapter before = list.getAdapter();

        // the device loses its network and the server can no longer be reached
        shadowOf((ConnectivityManager) profiles.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.stop();
        server = StubServer.start(0);
        SwipeRefreshLayout swipe = profiles.findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // The toast's message names the missing connection rather than a server error.
        assertEquals("The internet connection appears to be offline.", ShadowToast.getTextOfLatestToast());
        // On failure the list keeps the very same adapter object, so nothing is replaced or
        // cleared.
        assertSame(before, list.getAdapter());
    }
}
