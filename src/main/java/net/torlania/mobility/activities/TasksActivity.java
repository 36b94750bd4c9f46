/*
 * Shows the task list and the task detail view, asks TasksReactor for tasks each time the activity
 * resumes, and shows task errors delivered through the bus in a dialog. Back presses and every
 * menu item go first to a ViewSlider built around the list view. Only when the slider does not
 * handle them does normal back navigation run.
 */
package net.torlania.mobility.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.reactors.TasksReactor;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.views.TaskDetailView;
import net.torlania.mobility.views.TaskListView;
import net.torlania.mobility.views.ViewSlider;

public class TasksActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();

    public TaskListView taskListView;

    public TaskDetailView taskDetailView;

    @Inject
    TasksReactor taskReactor;

    @Inject
    BatchModeService batchModeService;

    @Inject
    Bus bus;

    private MaterialAlertDialogBuilder builder;

    public ViewSlider viewSlider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        builder = new MaterialAlertDialogBuilder(this);

        // Built after super.onCreate and from taskListView, so that view must already be set when
        // this runs.
        viewSlider = new ViewSlider(taskListView);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tasks;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not just the first, so coming back to this screen fetches the
        // tasks again.
        taskReactor.getTasks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, whatever its id, is handled as a back press.
        onBackPressed();

        return super.onOptionsItemSelected(menuItem);
    }

    @Subscribe
    public void handleErrors(TasksReactor.TaskError taskError) {
        // One builder is reused for all errors, so each error overwrites the title, message and
        // button before a new dialog is created and shown.
        builder.setTitle(taskError.getErrorType().title);
        builder.setMessage(taskError.getMessage());
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // If the slider took the back press, only the subtitle is cleared and the activity stays
        // open.
        if (viewSlider.onBackPressed()) {
            getSupportActionBar().setSubtitle(null);
        }
        else {
            super.onBackPressed();
        }
    }
}
