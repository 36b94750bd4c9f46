/*
 * Binds the two child views that TasksActivity reads from its layout, looking each up by id and
 * casting it to its field type, and clears both references again on unbind.
 */
package net.torlania.mobility.activities;

import android.view.View;

import butterknife.ButterKnife;

import net.torlania.mobility.R;
import net.torlania.mobility.views.TaskDetailView;
import net.torlania.mobility.views.TaskListView;

// Generated code from Butter Knife. Do not modify!
public class TasksActivity$$ViewBinder<T extends net.torlania.mobility.activities.TasksActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the field description, when source has no view with that id,
   * so a layout missing either view stops binding instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.task_list_view, "field 'taskListView'");
    target.taskListView = finder.castView(view, R.id.task_list_view, "field 'taskListView'");
    view = finder.findRequiredView(source, R.id.task_detail_view, "field 'taskDetailView'");
    target.taskDetailView = finder.castView(view, R.id.task_detail_view, "field 'taskDetailView'");
  }

  /**
   * After unbind both fields are null, so the activity must not touch these views until it is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.taskListView = null;
    target.taskDetailView = null;
  }
}
