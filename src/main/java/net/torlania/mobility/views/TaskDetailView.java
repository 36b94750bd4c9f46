/*
 * Shows one task in a detail panel and lets the user change its status, comments, estimated
 * completion date and assignee, then save. populateTask stores a clone of the given task as the
 * working copy and keeps the given instance as the original. Every edit handler writes into the
 * copy and calls checkForChanges, which enables saving only while the two differ and batch mode is
 * off. Saving posts a TaskRequest on the event bus, and choosing an assignee slides in a search
 * list backed by an API lookup. The view must be attached before populateTask, because the layout,
 * services and bound views are only set up in onAttachedToWindow.
 */
package net.torlania.mobility.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.halfbit.tinybus.Bus;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.BaseActivity;
import net.torlania.mobility.activities.TasksActivity;
import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.api.exceptions.UnauthorizedException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.api.models.LookupResponseMeta;
import net.torlania.mobility.api.models.LookupResponseMetaBuilder;
import net.torlania.mobility.api.models.MetaPagination;
import net.torlania.mobility.api.resources.v1_12_1.models.LookupRequest;
import net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest;
import net.torlania.mobility.api.resources.v1_3.LookupResource;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;
import net.torlania.mobility.events.tasks.TaskRequest;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.models.Task;
import net.torlania.mobility.reactors.TasksReactor;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.util.Box;
import net.torlania.mobility.util.Handler;
import net.torlania.mobility.views.fragments.SelectDateFragment;

import org.joda.time.DateTime;

import retrofit.RetrofitError;

public class TaskDetailView extends LinearLayout implements ViewSlider.BackHandler {
	/**
	 * Taken from the runtime class, so a subclass logs under its own name.
	 */
	private String TAG = getClass().getSimpleName();
	/**
	 * Read on attach from the locale's date format and used to format every date shown in this
	 * view.
	 */
	private String datePattern;
	/**
	 * The text after the "T" of the first estimate date that setTask sees, meaning its time and
	 * zone part; the save handler puts it back onto an edited estimate date.
	 */
	private String serverDateMeta;
	private Task task;
	private Task originalTask; // the unmodified task, which we use to track changes
	/**
	 * True while the working copy differs from the original; it is recomputed by checkForChanges
	 * and cleared when a save is posted.
	 */
	private boolean hasChanged = false;
	/**
	 * Set on attach from the activity holder; the cast requires the current activity to be a
	 * TasksActivity.
	 */
	private TasksActivity tasksActivity;
	/**
	 * Created on attach over taskDetails; it slides the lookup list in and back out.
	 */
	private ViewSlider viewSlider;

	/**
	 * Filled by MainApplication.inject in onAttachedToWindow, and null before that call.
	 */
	@Inject TasksReactor tasksReactor;
	@Inject ActivityHolder activityHolder;
	@Inject BatchModeService batchModeService;
	@Inject Bus bus;
	@Inject ApiService apiService;
	@Inject NotificationService notificationService;

	/**
	 * Filled by ButterKnife.bind in onAttachedToWindow and set back to null by the binder's
	 * unbind.
	 */
	@Bind(R.id.task_header_icon) ImageView headerIcon;
	@Bind(R.id.view_task_details) LinearLayout taskDetails;
	@Bind(R.id.task_header_text) TextView headerText;
	@Bind(R.id.due_countdown) TextView dueCountdownText;
	@Bind(R.id.task_description) TextView taskDescription;
	@Bind(R.id.location_value) TextView location;
	@Bind(R.id.scheduled_completion_value) TextView scheduledCompletion;
	@Bind(R.id.assigned_on_value) TextView assignedOn;
	@Bind(R.id.assigned_to_value_text) TextView assignedToText; // for readonly users
	@Bind(R.id.assigned_to_value_button) Button assignedToButton;
	@Bind(R.id.task_comments) EditText taskComments;
	@Bind(R.id.task_status_spinner) Spinner taskStatusSpinner;
	@Bind(R.id.completion_value_completed) TextView completionValueCompleted;
	@Bind(R.id.task_id) TextView taskId;

	@Bind(R.id.date_picker_button) Button datePickerButton;
	@Bind(R.id.save_task_control) Button saveTask;

	@Bind(R.id.completion_key_pending) TextView completionPendingText;
	@Bind(R.id.completion_key_completed) TextView taskCompletedText;
	@Bind(R.id.sql_results_view) SqlResultsView sqlResultsView;

	public TaskDetailView(Context context) {
		super(context);
	}

	public TaskDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TaskDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Runs on every change to the comments text, including the setText in populateTask, so task
	 * must already be set when it fires.
	 */
	public void onCommentsChanged (final SpannableStringBuilder str) {
		task.setComments(str.toString());
		checkForChanges();
	}

	@Override
	protected void onAttachedToWindow () {
		super.onAttachedToWindow();

		// The cast assumes the user's date format is a SimpleDateFormat so that its pattern can be
		// reused for Joda dates.
		java.text.DateFormat dateFormat = DateFormat.getDateFormat(getContext());
		datePattern = ((SimpleDateFormat) dateFormat).toPattern();
		// The order matters. Views must be inflated before ButterKnife.bind looks them up, and
		// injection must come before bus.register and registerListeners, which use the injected
		// services. Listeners are attached only after the views they use are bound.
		inflate(getContext(), R.layout.view_task, this);
		MainApplication.inject(getContext(), this);

		bus.register(this);
		ButterKnife.bind(this);
		registerListeners();

		tasksActivity = (TasksActivity) activityHolder.getCurrentActivity();
		this.viewSlider = new ViewSlider(this.taskDetails);
	}

	private void registerListeners () {
		// The picker is shown on the current activity's fragment manager under the tag
		// "DatePicker".
		datePickerButton.setOnClickListener( (click) ->  {
			new SelectDateFragment().show(tasksActivity.getFragmentManager(), "DatePicker");
		});

		saveTask.setOnClickListener( (click) -> {
			// A save goes out only when there are unsaved changes and the network is available.
			// hasChanged is cleared before posting, so a second tap sends nothing until another
			// edit.
			if (hasChanged && ((BaseActivity)activityHolder.getCurrentActivity()).isNetworkAvail()) {

				hasChanged = false;

				// Example: if serverDateMeta is "12:00:00.000Z", an edited estimate keeps its own
				// date part before the "T" but is sent at 12:00:00.000Z.
				if (serverDateMeta != null && task.getEstimatedate() != null) {
					String oldDateStr = task.getEstimatedate().toString().split("T")[0];
					task.setEstimatedate(DateTime.parse(oldDateStr + "T" + serverDateMeta));
				}

				// The working copy travels in the SAVE_API action's saveValue, and subscribers to
				// TaskRequest on the bus receive it.
				TaskRequest.Action action = TaskRequest.Action.SAVE_API;
				action.saveValue = task;
				bus.post(new TaskRequest(action));
			} else if (!((BaseActivity)activityHolder.getCurrentActivity()).isNetworkAvail()) {
				notificationService.error("The internet connection appears to be offline.", null);
			}
		});

		taskStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				((TextView) parent.getChildAt(0)).setTextSize(12);
				// Child 0 of the spinner is the view showing the selection and is set to text size
				// 12; the item is one of the status strings the adapter was given in populateTask.
				task.setStatus(((String) (parent.getItemAtPosition(pos))));
				checkForChanges();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// no-op
			}
		});

		assignedToButton.setOnClickListener( (v) -> {
			// placeholder routine id and query for the assignable contacts lookup
			LookupRequest r = new LookupRequest();
			r.setRoutineId(-1L);
			r.setDataValues(new HashMap<>());
			r.setQuery("FAKE");
			openLookupScreen(r, (m) -> {
				assignedToText.setText(((Task) m).getAssigneename());
			});
		});

		// Re-applies the enabled state each time the batch mode service notifies its listeners.
		batchModeService.addListener((service) -> {
			handleBatchMode(service.isBatchMode());
		});
	}

	/**
	 * Clears the search text and installs a search function and a row handler on the results view,
	 * then slides that view in.
	 */
	private void openLookupScreen (LookupRequest request, Handler<Map<String, Object>> onSelect) {
		sqlResultsView.setLookupText("");
		// SqlResultsView calls this with the typed text; it returns a Box holding either a lookup
		// response or the exception that stopped the request.
		sqlResultsView.search = (searchText) -> {

			SqlResultsRequest sqlRequest = new SqlResultsRequest(
					request.getRoutineId(),
					request.getQuery(),
					searchText,
					request.getDataValues(),
					false,
					request.getQueryType()
			);

			SqlResultsResponse response = null;

			try {
				// The call returns the response directly, so the search blocks until the server
				// answers.
				response = apiService.taskResource().getAssignableContacts(sqlRequest);
			} catch (RetrofitError e) {
				Log.e(TAG, e.toString());
				try {
					// When checkError throws one of the listed exceptions, that exception is
					// returned in an error Box instead of propagating.
					apiService.checkError(e);
				} catch (UnauthorizedException | UserCancelledException | UserException | AuthorizationRedirectException | ServerUnavailableException ex) {
					Log.e(TAG, ex.toString());
					return Box.error(ex);
				}
			} catch (ApiAdapter.ApiResourceUnavailableException e) {
				Log.e(TAG, e.toString());
				return Box.error(e);
			}

			Map<String, String> aliases = new HashMap<>();
			// Each queryInfo entry maps a column key to a map that holds a "label"; for example,
			// {"name": {"label": "Name"}} gives the alias "name" → "Name".
			for (Map.Entry<String, Object> entry : response.getMeta().get("queryInfo").entrySet()) {
				Map<String, Object> values = (Map<String, Object>) entry.getValue();
				aliases.put(entry.getKey(), (String) values.get("label"));
			}

			// The pagination values must be Double objects or the casts throw. They are then
			// narrowed, so a totalPages of 3.0 becomes 3, and totalResults becomes a long.
			LookupResponseMeta responseMeta = new LookupResponseMetaBuilder()
					.setColumn((List<String>) response.getMeta().get("column").get("names"))
					.setAliases(aliases)
					.setQueryInfo((Map) response.getMeta().get("queryInfo"))
					.setPagination(new MetaPagination(
							((Double) response.getMeta().get("pagination").get("totalPages")).intValue(),
							((Double) response.getMeta().get("pagination").get("perPage")).intValue(),
							((Double) response.getMeta().get("pagination").get("totalResults")).longValue()
					))
					.createLookupResponseMeta();

			return Box.of(new LookupResource.LookupResponse(responseMeta, response.getResults()));

		};

		// A chosen row arrives as a map whose "row" entry lists that row's column values in order.
		sqlResultsView.onSelectedHandler = (data) -> this.handleAssigneeChange((ArrayList<String>) data.get("row"));
		viewSlider.enterView(sqlResultsView);
	}

	/**
	 * Reads the row by position: index 0 is the assignee name, 1 the display text and 2 the id. A
	 * row ending in "42" sets assigneeId to 42. A non-numeric id throws NumberFormatException, and
	 * the row needs at least three values.
	 */
	private void handleAssigneeChange (ArrayList<String> data) {
		task.setAssigneename(data.get(0));
		task.setAssigneedisplay(data.get(1));
		assignedToButton.setText(data.get(1));
		task.setAssigneeId(BigDecimal.valueOf(Long.parseLong(data.get(2))));
		checkForChanges();
		// After the change is recorded, the task list redraws and the slider returns from the
		// lookup list to the details.
		tasksActivity.taskListView.invalidate();
		viewSlider.onBackPressed();
	}

	@Override
	protected void onDetachedFromWindow () {
		// Balances the register call in onAttachedToWindow so the bus stops delivering events to a
		// detached view.
		bus.unregister(this);
		super.onDetachedFromWindow();
	}

	private void setTask (Task task) {
		// Only the first task with an estimate date sets serverDateMeta; later tasks never replace
		// it.
		if (serverDateMeta == null && task.getEstimatedate() != null) {
			serverDateMeta = task.getEstimatedate().toString().split("T")[1];
		}

		// Edits go into the clone, which leaves the caller's instance unchanged for the comparison
		// in checkForChanges and for handleBack.
		this.task = task.clone();
		this.originalTask = task;
	}

	/**
	 * Fills the fields from the given task rather than the clone. It chooses the completed or
	 * pending completion layout and the editable or read-only assignee view. isEditable is
	 * unboxed, so it must not be null.
	 */
	public void populateTask (Task task, Boolean isEditable) {
		this.setTask(task);

		Task.Status status = Task.getStatus(task);
		// The spinner choices come from the task's own status options.
		final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, task.getStatusOptions());
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.taskStatusSpinner.setAdapter(spinnerAdapter);

		// With %s a null id is shown as "null".
		this.taskId.setText(String.format("%s", task.getTaskId()));
		this.headerIcon.setImageResource(status.getResource());
		this.headerIcon.setColorFilter(ContextCompat.getColor(getContext(), status.getColor()));
		this.headerText.setText(task.getName());
		this.taskDescription.setText(task.getTaskdescription());
		this.dueCountdownText.setTextColor(ContextCompat.getColor(getContext(), status.getColor()));
		this.dueCountdownText.setText(task.getDaysuntildue());
		this.location.setText(task.getAssignedLocation());
		// A missing date shows as empty text; present dates use the locale pattern read on attach.
		this.scheduledCompletion.setText(task.getEstimatedate() != null ? task.getEstimatedate().toString(this.datePattern):"");
		this.assignedOn.setText(task.getcreatedat() != null ? new SimpleDateFormat(datePattern).format(new Date(task.getcreatedat().getTime())):"");
		this.taskComments.setText(task.getComments());

		// completion date is editable by the user if the task is pending, read-only otherwise
		if (task.getStatus().equals(Task.StatusOptions.COMPLETE.status)) {
			this.datePickerButton.setVisibility(View.GONE);
			this.completionValueCompleted.setText(task.getEstimatedate() != null ? task.getEstimatedate().toString(this.datePattern):"");
			this.completionValueCompleted.setVisibility(View.VISIBLE);
			this.completionPendingText.setVisibility(View.GONE);
			this.taskCompletedText.setVisibility(View.VISIBLE);
		} else {
			this.completionValueCompleted.setVisibility(View.GONE);
			this.datePickerButton.setVisibility(View.VISIBLE);
			this.datePickerButton.setText(task.getEstimatedate() != null ? task.getEstimatedate().toString(this.datePattern):"");
			this.taskCompletedText.setVisibility(View.GONE);
			this.completionPendingText.setVisibility(View.VISIBLE);
		}

		if (isEditable) {
			this.assignedToButton.setVisibility(VISIBLE);
			this.assignedToText.setVisibility(GONE);
			this.assignedToButton.setText(task.getAssigneedisplay() != null ? task.getAssigneedisplay() : "");
		} else {
			this.assignedToText.setVisibility(VISIBLE);
			this.assignedToButton.setVisibility(GONE);
			this.assignedToText.setText(task.getAssigneedisplay() != null ? task.getAssigneedisplay() : "");
		}

		// Recomputes hasChanged and the save button for the new task, then applies the current
		// batch mode.
		checkForChanges();
		handleBatchMode(batchModeService.isBatchMode());
	}

	/**
	 * Called from populateTask and from the batch mode listener; checkForChanges handles the save
	 * button separately.
	 */
	private void handleBatchMode(boolean isBatchMode) {
		// typical batch mode behavior
		assignedToButton.setClickable(!isBatchMode);
		taskStatusSpinner.setEnabled(!isBatchMode);
		datePickerButton.setClickable(!isBatchMode);

		// we want to disable comments editing only in batch mode
		taskComments.setEnabled(!isBatchMode);
		if (isBatchMode) {
			taskComments.setHint("Editing is disabled in batch mode.");
		} else {
			taskComments.setHint("Enter comments here...");
		}
	}

	/**
	 * Determines if the task has been modified in this view, so that it may set the save
	 * button depending on the result.
	 */
	private void checkForChanges () {

		// Relies on Task.equals to compare the edited copy with the original.
		hasChanged = !task.equals(originalTask);

		// if user changed status to completed, set completed date to now
		if (hasChanged && task.getStatus().equals("COMPLETE")) {
			// This runs on every check while the task is changed and its status is "COMPLETE", so
			// the completion date moves to the time of the latest edit.
			task.setCompletiondate(DateTime.now());
		}

		// Batch mode keeps saving disabled even when there are changes.
		toggleSaveButton(hasChanged && !batchModeService.isBatchMode());
	}

	/**
	 * Enabled means the accent background, white text and a clickable button; disabled means grey
	 * and not clickable, although the save listener still checks hasChanged itself.
	 */
	private void toggleSaveButton(boolean isChanged) {
		if (isChanged) {
			saveTask.setBackgroundResource(R.color.ful_accent_sea_green);
			saveTask.setTextColor(ContextCompat.getColor(getContext(), R.color.White));
			saveTask.setClickable(true);
		} else {
			saveTask.setBackgroundResource(R.color.LightSlateGray);
			saveTask.setTextColor(ContextCompat.getColor(getContext(), R.color.DarkGray));
			saveTask.setClickable(false);
		}
	}

	/**
	 * Delegates setting the Task EstimateDate.
	 */
	public void setTaskCompletion(int month, int day, int year) {
		// The MM field reads the month as 1-based. Unpadded values such as month 3 and day 5 give
		// "3/5/" plus the year, and the MM/dd/yyyy parser still accepts that.
		String date = String.format("%d/%d/%d", month, day, year);
		try {
			java.text.DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
			// The parsed Date is midnight in the default time zone; on save, serverDateMeta's time
			// replaces it when that is set.
			DateTime _date = new DateTime(dateFormat.parse(date));
			task.setEstimatedate(_date);
			datePickerButton.setText(_date.toString(datePattern));
		} catch (ParseException e) {
			// If parsing fails the estimate stays unchanged, but checkForChanges still runs below.
			Log.e(TAG, e.toString());
		}
		checkForChanges();
	}

	/**
	 * Handles back navigation, restoring the original task and clearing the adapter of the
	 * task list.
	 */
	@Override
	public boolean handleBack () {
		// restore the pristine state
		task = originalTask;

		// Before this, task is pointed back at the original, which discards the copy's edits;
		// hasChanged keeps its last value until the next check. Removing the adapter empties the
		// task list, and the method returns whatever the slider's onBackPressed reports.
		tasksActivity.taskListView.setAdapter(null);
		return viewSlider.onBackPressed();
	}
}
