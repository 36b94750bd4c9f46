/*
 * Connects TaskDetailView's view fields to the views of its inflated layout by resource id, and
 * sends each text change in the comments box to onCommentsChanged. bind must find every listed
 * view, or it fails. unbind then drops those view references from the target.
 */
package net.torlania.mobility.views;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

/**
 * T may be TaskDetailView or any subclass of it; only the fields declared on TaskDetailView are
 * set here.
 */
public class TaskDetailView$$ViewBinder<T extends TaskDetailView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and the finder decides how ids are looked up in it.
   * The single local view is reused for every lookup, and each castView checks it against the
   * declared field type and converts it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its message, if the id is absent, so
    // every one of these ids must be present in the layout when bind runs.
    view = finder.findRequiredView(source, R.id.task_header_icon, "field 'headerIcon'");
    target.headerIcon = finder.castView(view, R.id.task_header_icon, "field 'headerIcon'");
    view = finder.findRequiredView(source, R.id.view_task_details, "field 'taskDetails'");
    target.taskDetails = finder.castView(view, R.id.view_task_details, "field 'taskDetails'");
    view = finder.findRequiredView(source, R.id.task_header_text, "field 'headerText'");
    target.headerText = finder.castView(view, R.id.task_header_text, "field 'headerText'");
    view = finder.findRequiredView(source, R.id.due_countdown, "field 'dueCountdownText'");
    target.dueCountdownText = finder.castView(view, R.id.due_countdown, "field 'dueCountdownText'");
    view = finder.findRequiredView(source, R.id.task_description, "field 'taskDescription'");
    target.taskDescription = finder.castView(view, R.id.task_description, "field 'taskDescription'");
    view = finder.findRequiredView(source, R.id.location_value, "field 'location'");
    target.location = finder.castView(view, R.id.location_value, "field 'location'");
    view = finder.findRequiredView(source, R.id.scheduled_completion_value, "field 'scheduledCompletion'");
    target.scheduledCompletion = finder.castView(view, R.id.scheduled_completion_value, "field 'scheduledCompletion'");
    view = finder.findRequiredView(source, R.id.assigned_on_value, "field 'assignedOn'");
    target.assignedOn = finder.castView(view, R.id.assigned_on_value, "field 'assignedOn'");
    view = finder.findRequiredView(source, R.id.assigned_to_value_text, "field 'assignedToText'");
    target.assignedToText = finder.castView(view, R.id.assigned_to_value_text, "field 'assignedToText'");
    view = finder.findRequiredView(source, R.id.assigned_to_value_button, "field 'assignedToButton'");
    target.assignedToButton = finder.castView(view, R.id.assigned_to_value_button, "field 'assignedToButton'");
    // The description names both the field and the method because this same view also receives a
    // text listener next. That listener fires on every change to the comments text, including a
    // programmatic setText, so the target hears about text it set itself.
    view = finder.findRequiredView(source, R.id.task_comments, "field 'taskComments' and method 'onCommentsChanged'");
    target.taskComments = finder.castView(view, R.id.task_comments, "field 'taskComments'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam converts the changed text to the SpannableStringBuilder that onCommentsChanged
        // declares; only the text is forwarded, and the start, before and count values are
        // dropped.
        target.onCommentsChanged(finder.<SpannableStringBuilder>castParam(p0, "onTextChanged", 0, "onCommentsChanged", 0));
      }
      // These two callbacks are required by TextWatcher and stay empty because only onTextChanged
      // is bound to a method.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.task_status_spinner, "field 'taskStatusSpinner'");
    target.taskStatusSpinner = finder.castView(view, R.id.task_status_spinner, "field 'taskStatusSpinner'");
    view = finder.findRequiredView(source, R.id.completion_value_completed, "field 'completionValueCompleted'");
    target.completionValueCompleted = finder.castView(view, R.id.completion_value_completed, "field 'completionValueCompleted'");
    view = finder.findRequiredView(source, R.id.task_id, "field 'taskId'");
    target.taskId = finder.castView(view, R.id.task_id, "field 'taskId'");
    view = finder.findRequiredView(source, R.id.date_picker_button, "field 'datePickerButton'");
    target.datePickerButton = finder.castView(view, R.id.date_picker_button, "field 'datePickerButton'");
    view = finder.findRequiredView(source, R.id.save_task_control, "field 'saveTask'");
    target.saveTask = finder.castView(view, R.id.save_task_control, "field 'saveTask'");
    view = finder.findRequiredView(source, R.id.completion_key_pending, "field 'completionPendingText'");
    target.completionPendingText = finder.castView(view, R.id.completion_key_pending, "field 'completionPendingText'");
    view = finder.findRequiredView(source, R.id.completion_key_completed, "field 'taskCompletedText'");
    target.taskCompletedText = finder.castView(view, R.id.completion_key_completed, "field 'taskCompletedText'");
    view = finder.findRequiredView(source, R.id.sql_results_view, "field 'sqlResultsView'");
    target.sqlResultsView = finder.castView(view, R.id.sql_results_view, "field 'sqlResultsView'");
  }

  /**
   * Nulls each field that bind assigned, nineteen in all, so a dropped layout is no longer
   * reachable through the target.
   */
  @Override public void unbind(T target) {
    target.headerIcon = null;
    target.taskDetails = null;
    target.headerText = null;
    target.dueCountdownText = null;
    target.taskDescription = null;
    target.location = null;
    target.scheduledCompletion = null;
    target.assignedOn = null;
    target.assignedToText = null;
    target.assignedToButton = null;
    target.taskComments = null;
    target.taskStatusSpinner = null;
    target.completionValueCompleted = null;
    target.taskId = null;
    target.datePickerButton = null;
    target.saveTask = null;
    target.completionPendingText = null;
    target.taskCompletedText = null;
    target.sqlResultsView = null;
  }
}
