/*
 * Walks one user from adding a connection, through login and choosing a profile, to the routines
 * list. Each step waits through waitFor for the app's background work before it checks the next
 * screen.
 */
package net.torlania.mobility;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import net.torlania.mobility.activities.LoginActivity;
import net.torlania.mobility.activities.ProfilesActivity;
import net.torlania.mobility.activities.RoutinesActivity;

import org.junit.Test;

/** The user's path from the launcher to the routines screen. */
public class StartTest extends AppTestBase {

    @Test
    public void fromLauncherThroughLoginAndProfileToRoutines() throws Exception {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        LoginActivity login = launch();
        waitFor(() -> "Stand-in".equals(((TextView) login.findViewById(R.id.my_connections)).getText().toString()));

        Activity profiles = login(login, "alice", "alice1");
        assertTrue(profiles instanceof ProfilesActivity);

        // choose the first profile of the sorted list: SHIPPING
        android.widget.ListView list = profiles.findViewById(R.id.profiles_list);
        // Both profiles must be loaded before the tap, so that position 0 is a real row, the first
        // of the sorted list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        Activity routines = next(profiles);
        assertTrue(routines instanceof RoutinesActivity);
        Activity shown = routines;
        // The first routine name is waited for. The second is then checked at once, because the
        // same load fills the whole list.
        waitFor(() -> screen(shown).contains("Ship Order"));
        assertTrue(screen(shown).contains("Receive Returns"));
    }
}
