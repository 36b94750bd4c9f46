/*
 * Binds each Task to a cell that shows its name, location, a status icon and the estimated date in
 * the device's short date pattern. In nested mode, an assignee header appears on any row whose
 * assignee differs from the previously bound row, using lastName as state carried between getView
 * calls.
 */
package net.torlania.mobility.views.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.List;

import net.torlania.mobility.R;
import net.torlania.mobility.models.Task;

public class TasksAdapter extends ArrayAdapter<Task> {

  private String TAG = getClass().getSimpleName();
  private String lastName = "";
  /**
   * Taken once from the device's locale date format when the adapter is built, and reused for
   * every row.
   */
  private final String datePattern = ((SimpleDateFormat)DateFormat.getDateFormat(this.getContext())).toPattern();
  private final boolean isNestedList;

  public TasksAdapter(Context context, List<Task> task, boolean isNestedList) {
    super(context, 0, task);
    this.isNestedList = isNestedList;
  }

  public TasksAdapter(Context context, List<Task> task) {
    this(context, task, false);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final Task task = getItem(position);
    if(convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_task_cell, parent, false);
    }
    TextView taskSubListHeader = convertView.findViewById(R.id.task_sub_list_header);
    taskSubListHeader.setVisibility(View.GONE);
    // Grouping depends on bind order. Rows sorted by assignee and drawn top to bottom get one
    // header per group; for example, assignees A, A, B show headers on the first and third rows.
    if(task != null) if (isNestedList && !lastName.equals(task.getAssigneedisplay())) {
      taskSubListHeader.setVisibility(View.VISIBLE);
      taskSubListHeader.setText(task.getAssigneedisplay());
      lastName = task.getAssigneedisplay();
    }
    // Binding the last position resets the state, so the next pass starts from the top with a
    // header again.
    if(getCount() == position + 1){
      lastName = "";
    }
    TextView taskName = convertView.findViewById(R.id.task_name);
    taskName.setText(task.getName() != null ? task.getName() : "");
    if(task.getAssignedLocation() != null) {
      TextView taskLocation = convertView.findViewById(R.id.task_location);
      taskLocation.setText("Location: " + task.getAssignedLocation());
    } else {
      TextView taskLocation = convertView.findViewById(R.id.task_location);
      taskLocation.setText("Location: ");
    }
    Task.Status status = Task.getStatus(task);
    ImageView taskIcon = convertView.findViewById(R.id.task_icon);
    if(status.getStatus() != "OK") {
      taskIcon.setImageResource(status.getResource());
      taskIcon.setColorFilter(ContextCompat.getColor(this.getContext(), status.getColor()));
      taskIcon.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
      taskIcon.setVisibility(View.INVISIBLE);
    }
    TextView taskSchedule = convertView.findViewById(R.id.task_schedule);
    taskSchedule.setText(task.getEstimatedate() != null ? task.getEstimatedate().toString(datePattern) : "");
    return convertView;
  }
}
