package net.torlania.mobility.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.TasksActivity;
import net.torlania.mobility.events.tasks.TaskRequest;
import net.torlania.mobility.events.tasks.TaskResponse;
import net.torlania.mobility.models.Task;
import net.torlania.mobility.models.TasksModel;
import net.torlania.mobility.reactors.TasksReactor;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.views.adapters.TasksAdapter;

/**
 * The task list of TasksActivity, with one tab for the user's own tasks and one for the tasks of
 * the user's employees, grouped by assignee. Tasks from the server replace the cached ones and are
 * saved to the cache. Tapping a task opens it in the activity's TaskDetailView; only employees'
 * tasks can be reassigned there.
 */
public class TaskListView extends LinearLayout implements ViewSlider.OnViewEnteredHandler {

    @Inject
    Bus bus;
    @Inject
    TasksReactor tasksReactor;
    @Inject
    ActivityHolder activityHolder;

    private TabLayout tabs;
    private ListView taskList;

    private TasksModel tasksModel = new TasksModel();
    /**
     * Set once the server's tasks are shown, so a later cache response does not replace them.
     */
    private boolean fromServer = false;

    public TaskListView(Context context) {
        super(context);
    }

    public TaskListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_task_list, this);
        MainApplication.inject(getContext(), this);
        tabs = findViewById(R.id.task_list_tabs);
        taskList = findViewById(R.id.task_list);

        tabs.addTab(tabs.newTab().setText(R.string.my_tasks));
        tabs.addTab(tabs.newTab().setText(R.string.employee_tasks));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTasks();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        taskList.setOnItemClickListener((parent, view, position, id) -> {
            Task task = (Task) parent.getItemAtPosition(position);
            TasksActivity activity = (TasksActivity) activityHolder.getCurrentActivity();
            activity.taskDetailView.populateTask(task, isEmployeeTab());
            activity.getSupportActionBar().setSubtitle(task.getName());
            activity.viewSlider.enterView(activity.taskDetailView);
        });

        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        bus.unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(mode = 0)
    public void onTaskResponse(TaskResponse response) {
        if (response.getLastActionType() == TaskRequest.Action.GET_API) {
            tasksModel = response.getTasksModel();
            fromServer = true;
            tasksReactor.saveTasks(tasksModel);
        } else if (response.getLastActionType() == TaskRequest.Action.GET_CACHE && !fromServer) {
            tasksModel = response.getCachedTasksModel();
        } else {
            return;
        }
        showTasks();
    }

    public void setAdapter(ListAdapter adapter) {
        taskList.setAdapter(adapter);
    }

    /**
     * Coming back from a task's detail view shows the list again.
     */
    @Override
    public void onViewEntered(ViewSlider viewSlider) {
        showTasks();
    }

    private boolean isEmployeeTab() {
        return tabs.getSelectedTabPosition() == 1;
    }

    private void showTasks() {
        if (isEmployeeTab()) {
            // Sorted by assignee so that the adapter's per-assignee headers group the tasks.
            List<Task> employeeTasks = new ArrayList<>(tasksModel.employeeTasks);
            TasksModel.sort(employeeTasks);
            setAdapter(new TasksAdapter(getContext(), employeeTasks, true));
        } else {
            setAdapter(new TasksAdapter(getContext(), tasksModel.myTasks));
        }
    }
}
