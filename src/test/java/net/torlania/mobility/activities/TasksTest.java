/*
 * Drives the tasks screen through Robolectric as alice, against the test server from AppTestBase.
 * openTasks logs her in, picks her first profile and opens tasks from the drawer, returning once
 * her single own task is listed. The tests read the list through names, open a task with open,
 * edit its fields and save. They check due marks, allowed statuses, when Save becomes clickable,
 * errors when offline or when the server is stopped, and read-only batch mode. Every step that
 * waits on the app polls with waitFor.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;
import net.torlania.mobility.models.Task;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tasks screen of alice, who manages bob and erin: her own tasks, her employees' tasks, one
 * opened and updated.
 */
public class TasksTest extends AppTestBase {

    @Test
    public void updatesTheStatusCommentsAndAssigneeOfAnEmployeesTask() {
        TasksActivity tasks = openTasks();
        ListView list = tasks.findViewById(R.id.task_list);
        // The first tab shows only alice's own tasks.
        assertEquals(Arrays.asList("Count aisle A"), names(list));

        // the server lists erin's task between bob's two; the tab groups them under one heading each
        showEmployeeTasks(tasks);
        // Grouping moves erin's task after both of bob's, although the server returns it between
        // them.
        assertEquals(Arrays.asList("Unload truck", "Tidy bay B-02", "Ship SO-1001"), names(list));
        String shown = screen(tasks);
        assertTrue(shown.contains("Bob Baker\nUnload truck\nLocation: DOCK"));
        // The first and last index match, so the Bob Baker heading appears exactly once; the line
        // above shows it appears at all.
        assertEquals(shown.indexOf("Bob Baker"), shown.lastIndexOf("Bob Baker"));
        assertTrue(shown.contains("Erin Evans\nShip SO-1001"));

        open(tasks, "Unload truck");
        assertEquals("Unload truck", tasks.getSupportActionBar().getSubtitle());
        assertEquals("Unload the morning delivery at the dock", text(tasks, R.id.task_description));
        assertEquals("Started at 7", text(tasks, R.id.task_comments));
        assertEquals("Bob Baker", text(tasks, R.id.assigned_to_value_button));
        // The due date is kept to show, after saving, that an update leaves the scheduled
        // completion untouched.
        String due = text(tasks, R.id.scheduled_completion_value);

        select(tasks.findViewById(R.id.task_status_spinner), "COMPLETE");
        ((TextView) tasks.findViewById(R.id.task_comments)).setText("Done at the dock");
        tasks.findViewById(R.id.assigned_to_value_button).performClick();
        ListView contacts = tasks.findViewById(android.R.id.list);
        // The contact picker loads all three people alice can assign to: herself, bob and erin.
        waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 3);
        assertTrue(screen(tasks).contains("ALICE\nAlice Archer\n101\nBOB\nBob Baker\n102\nERIN\nErin Evans\n105"));
        // Position 2 is Erin Evans, following the order checked just above.
        contacts.performItemClick(contacts.getChildAt(2), 2, 2);
        waitFor(() -> tasks.findViewById(R.id.view_task_details).isShown());
        assertEquals("Erin Evans", text(tasks, R.id.assigned_to_value_button));

        tasks.findViewById(R.id.save_task_control).performClick();
        // After saving, the task now belongs to erin. It moves into her group, so bob keeps only
        // Tidy bay B-02 and the new order is awaited.
        waitFor(() -> list.isShown() && list.getAdapter() != null
                && names(list).equals(Arrays.asList("Tidy bay B-02", "Unload truck", "Ship SO-1001")));
        assertEquals("Task saved", ShadowToast.getTextOfLatestToast());

        open(tasks, "Unload truck");
        assertEquals("COMPLETE", ((Spinner) tasks.findViewById(R.id.task_status_spinner)).getSelectedItem());
        assertEquals("Done at the dock", text(tasks, R.id.task_comments));
        assertEquals("Erin Evans", text(tasks, R.id.assigned_to_value_button));
        assertEquals(due, text(tasks, R.id.scheduled_completion_value));
    }

    @Test
    public void marksTasksByDueStateOffersOnlyAllowedStatusesAndSavesOnlyChanges() throws Exception {
        TasksActivity tasks = openTasks();
        ListView list = tasks.findViewById(R.id.task_list);
        showEmployeeTasks(tasks);
        // due tomorrow: upcoming; due in 10 days: no mark; 2 days late: overdue
        assertEquals(R.drawable.ic_alert_circled, icon(list, 0));
        // The row is read directly because icon() asserts a visible icon; INVISIBLE rather than
        // GONE is what the screen uses for no mark.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.task_icon).getVisibility());
        assertEquals(R.drawable.ic_android_alert, icon(list, 2));

        open(tasks, "Ship SO-1001");
        TextView countdown = tasks.findViewById(R.id.due_countdown);
        // The countdown gives the signed days until due, so a task two days late shows -2,
        // coloured red.
        assertEquals("-2", countdown.getText().toString());
        assertEquals(ContextCompat.getColor(tasks, R.color.Red), countdown.getCurrentTextColor());
        // an assigned task may not be completed at once
        assertEquals(Arrays.asList("ASSIGNED", "IN PROGRESS", "DEFERRED"), items(tasks.findViewById(R.id.task_status_spinner)));

        View save = tasks.findViewById(R.id.save_task_control);
        TextView comments = tasks.findViewById(R.id.task_comments);
        // Save is enabled only while the fields differ from the loaded task. Clearing the comment
        // back to its loaded empty value disables it again.
        assertFalse(save.isClickable());
        comments.setText("Packing");
        assertTrue(save.isClickable());
        comments.setText("");
        assertFalse("back to what it was", save.isClickable());

        // offline, Save keeps the change on the screen and says why
        comments.setText("Packing");
        ConnectivityManager network = (ConnectivityManager) tasks.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline check.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the app reports offline before it contacts the server.
        shadowOf(network).setActiveNetworkInfo(null);
        save.performClick();
        waitFor(() -> "The internet connection appears to be offline.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save leaves the details open so the edit is not lost.
        assertTrue(tasks.taskDetailView.isShown());
        assertEquals("Packing", comments.getText().toString());

        // with the network back but the server gone, Save says so too
        shadowOf(network).setActiveNetworkInfo(online);
        // The server stays stopped for the rest of this test, so the assignee search below fails
        // as well.
        server.stop();
        save.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Unable to Contact Server".equals(title(ShadowDialog.getLatestDialog())));
        assertTrue(tasks.taskDetailView.isShown());

        // and so does a search for an assignee
        ShadowDialog.getLatestDialog().dismiss();
        tasks.findViewById(R.id.assigned_to_value_button).performClick();
        // The search failure is titled Error, unlike the save failure's Unable to Contact Server.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && "Error".equals(title(ShadowDialog.getLatestDialog())));
    }

    @Test
    public void showsTheStoredTasksReadOnlyInBatchMode() {
        TasksActivity online = openTasks();
        // Choosing batch mode from the drawer raises a dialog titled with the mode.
        drawer(online, R.id.menu_item_batch_mode);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Currently running in batch mode", title(ShadowDialog.getLatestDialog()));

        // a new tasks screen has only what the first visit stored. Its first load comes before
        // its list is on the window, so the list shows the stored tasks once the screen is back.
        ActivityController<TasksActivity> controller = Robolectric.buildActivity(TasksActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TasksActivity.class)).setup();
        controller.pause().resume();
        TasksActivity batch = controller.get();
        ListView list = batch.findViewById(R.id.task_list);
        // In batch mode the list is filled from the one task the first screen stored, not from the
        // server.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Count aisle A"), names(list));

        open(batch, "Count aisle A");
        TextView comments = batch.findViewById(R.id.task_comments);
        // In batch mode the comments, the status and Save are all locked, and the comment hint
        // says why.
        assertFalse(comments.isEnabled());
        assertEquals("Editing is disabled in batch mode.", comments.getHint().toString());
        assertFalse(batch.findViewById(R.id.task_status_spinner).isEnabled());
        assertFalse(batch.findViewById(R.id.save_task_control).isClickable());
    }

    /** Logs alice in, chooses her first profile and opens the tasks screen from the drawer, with her own tasks. */
    private TasksActivity openTasks() {
        // The connection uses the plain API path, not the gateway path, so the login takes
        // credentials.
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity profiles = login(launch(), "alice", "alice1");
        ListView profileList = profiles.findViewById(R.id.profiles_list);
        // alice has two profiles; the first is chosen by its position and adapter id.
        waitFor(() -> profileList.getAdapter() != null && profileList.getAdapter().getCount() == 2);
        profileList.performItemClick(profileList.getChildAt(0), 0, profileList.getAdapter().getItemId(0));
        Activity routines = next(profiles);
        drawer(routines, R.id.menu_item_tasks);
        TasksActivity tasks = (TasksActivity) next(routines);
        ListView list = tasks.findViewById(R.id.task_list);
        // Returns only after her own task has loaded, so callers can read the list at once.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return tasks;
    }

    /**
     * Tab 1 holds the employees' tasks; the helper returns once all three are listed.
     */
    private static void showEmployeeTasks(TasksActivity tasks) {
        ((TabLayout) tasks.findViewById(R.id.task_list_tabs)).getTabAt(1).select();
        ListView list = tasks.findViewById(R.id.task_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    /** Taps the task in the list and waits for its details. */
    private static void open(TasksActivity tasks, String name) {
        ListView list = tasks.findViewById(R.id.task_list);
        // The name must be in the list; the position is also passed as the row id.
        int position = names(list).indexOf(name);
        list.performItemClick(list.getChildAt(position), position, position);
        waitFor(() -> tasks.taskDetailView.isShown());
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a Task, and its name is what the assertions compare.
            names.add(((Task) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row from the adapter with no recycled view, so rows that are not laid out
        // can still be checked.
        return list.getAdapter().getView(position, null, list);
    }

    private static int icon(ListView list, int position) {
        ImageView icon = row(list, position).findViewById(R.id.task_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Returns the drawable resource the icon was created from, compared against R.drawable
        // ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static List<Object> items(Spinner spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i));
        }
        return items;
    }

    private static void select(Spinner spinner, String item) {
        spinner.setSelection(items(spinner).indexOf(item));
        // The item must be offered; the helper waits until the spinner reports it selected.
        waitFor(() -> item.equals(spinner.getSelectedItem()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(Dialog dialog) {
        // Reads the appcompat title view, so this works only for androidx AlertDialogs.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }
}
