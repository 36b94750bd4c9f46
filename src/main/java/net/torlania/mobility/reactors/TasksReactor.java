/*
 * Serves task data through the event bus. Callers post TaskRequest events via getTasks and
 * saveTasks, and onGetTaskRequest handles each one by reading the local cache through TasksDao or
 * the server through ApiService. Results go into the single shared taskResponse, which builds up
 * across requests, so a GET_CACHE followed by a GET_API leaves both the cached and the server
 * model in it. After each successful request the unread count is updated and the response is
 * posted back on the bus; failures are posted as TaskError events instead. Turning batch mode on
 * triggers a reload that serves only cached data.
 */
package net.torlania.mobility.reactors;

import android.util.Log;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.activities.TasksActivity;
import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;
import net.torlania.mobility.db.daos.TasksDao;
import net.torlania.mobility.events.tasks.TaskRequest;
import net.torlania.mobility.events.tasks.TaskResponse;
import net.torlania.mobility.models.Observable;
import net.torlania.mobility.models.Task;
import net.torlania.mobility.models.TasksModel;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.NotificationService;

import retrofit.RetrofitError;

@Singleton
public class TasksReactor {

    private static final String TAG = TasksReactor.class.getSimpleName();
    private Bus bus;
    private TasksDao tasksDao;
    private ApiService apiService;
    private BatchModeService batchModeService;
    private ActivityHolder activityHolder;
    /**
     * One response object is reused for every request. Each handler writes only its own part, so
     * fields set by earlier requests stay in place and are posted again with later ones.
     */
    private TaskResponse taskResponse = new TaskResponse();
    private NotificationService notificationService;
    /**
     * Highest unread count seen so far, starting at 0, and exposed through getUnreadCount.
     */
    private Observable<Integer> unreadCount = new Observable<>(0);

    @Inject
    public TasksReactor(Bus bus, TasksDao tasksDao, ApiService apiService, BatchModeService batchModeService, ActivityHolder activityHolder, NotificationService notificationService) {
        this.bus = bus;
        this.tasksDao = tasksDao;
        this.apiService = apiService;
        this.batchModeService = batchModeService;
        this.activityHolder = activityHolder;
        this.notificationService = notificationService;
        // Registration happens here so that the TaskRequest events this same object posts reach
        // onGetTaskRequest.
        bus.register(this);

        // Reloads only when the listener sees batch mode switched on; getTasks then serves the
        // cache and posts a BATCH_MODE_ENABLED error.
        batchModeService.addListener(service -> {
            if (service.isBatchMode()) {
                getTasks();
            }
        });
    }

    public Observable<Integer> getUnreadCount() {
        return unreadCount;
    }

    /**
     * Always asks for the cache first. In batch mode the server is skipped, and a TaskError with a
     * null exception tells subscribers that only local data is available.
     */
    public void getTasks() {
        if (batchModeService.isBatchMode()) {
            getCachedTasks();
            handleErrorResponse(null, "Only locally stored files will be available.", ERROR_TYPE.BATCH_MODE_ENABLED);
        } else {
            getCachedTasks();
            getTasksFromApi();
        }
    }

    private void getCachedTasks() {
        bus.post(new TaskRequest(TaskRequest.Action.GET_CACHE));
    }

    private void getTasksFromApi() {
        bus.post(new TaskRequest(TaskRequest.Action.GET_API));
    }

    public void saveTasks(TasksModel tasksModel) {
        bus.post(new TaskRequest(TaskRequest.Action.SAVE_CACHE, tasksModel));
    }

    /**
     * Counts the "my" tasks of the current model that findUniqueMyTasks reports as absent from the
     * cached model.
     */
    private int getMyUnreadCount(TaskResponse response) {
        return response.getTasksModel().findUniqueMyTasks(response.getCachedTasksModel()).size();
    }

    private void handleTaskResponse(TaskRequest request) {
        // The count only grows. With a stored value of 2, a new count of 5 replaces it, while a
        // count of 1 leaves 2 in place.
        int myUnreadCount = getMyUnreadCount(taskResponse);
        if (myUnreadCount > unreadCount.getValue()) {
            taskResponse.setUnreadCount(myUnreadCount);
            unreadCount.setValue(getMyUnreadCount(taskResponse));
        }
        // After a save to the server, the current activity must be a TasksActivity. Its slider is
        // closed on the UI thread and a fresh GET_API request is posted, whose handling posts the
        // refreshed response.
        if (request.action == TaskRequest.Action.SAVE_API) {
            TasksActivity currentActivity = ((TasksActivity) activityHolder.getCurrentActivity());
            currentActivity.runOnUiThread(() -> currentActivity.viewSlider.onBackPressed());
            bus.post(new TaskRequest(TaskRequest.Action.GET_API));
        } else if (request.action != TaskRequest.Action.SAVE_CACHE) {
            bus.post(taskResponse);
        }
    }

    @Subscribe(mode = 1)
    public void onGetTaskRequest(TaskRequest request) {

        TasksModel tasksModel = new TasksModel();
        // Recorded before the work so subscribers can tell which action produced the posted
        // response.
        taskResponse.setLastActionType(request.action);

        switch (request.action) {
            case GET_API:
                try {
                    getApi(tasksModel);
                } catch (ApiAdapter.ApiResourceUnavailableException | RetrofitError ex) {
                    handleErrorResponse(ex, "Error occurred when trying to get data from the server.", ERROR_TYPE.API_RESOURCE_UNAVAILABLE);
                    // Each failing branch returns early, so handleTaskResponse does not run and
                    // only the TaskError is posted.
                    return;
                }
                break;
            case GET_CACHE:
                try {
                    getCache(tasksModel);
                } catch (UnableToAccessDataException ex) {
                    handleErrorResponse(ex, "Error occurred when trying to get data from local storage.", ERROR_TYPE.LOCAL_DATA_ACCESS);
                    return;
                }
                break;
            case SAVE_CACHE:
                try {
                    saveCache(request);
                } catch (UnableToAccessDataException ex) {
                    handleErrorResponse(ex, "Error occurred when trying to save data to local storage.", ERROR_TYPE.LOCAL_DATA_ACCESS);
                    return;
                }
                break;
            case SAVE_API:
                try {
                    saveApi(request, tasksModel);
                    // Shown once saveApi returns without an exception, including when saveValue
                    // was not a Task.
                    notificationService.info(null, "Task saved");
                } catch (ApiAdapter.ApiResourceUnavailableException | RetrofitError ex) {
                    handleErrorResponse(ex, "Error occurred when trying to save data to the server.", ERROR_TYPE.API_RESOURCE_UNAVAILABLE);
                    return;
                }
                break;
            case GET_ASSIGNABLECONTACTS:
                try {
                    // An IllegalArgumentException from a saveValue of the wrong type is not caught
                    // here and leaves this method.
                    getAssignableContacts(request);
                } catch (ApiAdapter.ApiResourceUnavailableException ex) {
                    handleErrorResponse(ex, "Error occurred when trying to get data from the server.", ERROR_TYPE.API_RESOURCE_UNAVAILABLE);
                    return;
                }
                break;
            default:
                break;
        }
        handleTaskResponse(request);

    }

    private void handleErrorResponse(Exception e, String errorMessage, ERROR_TYPE errorType) {
        // Only local-storage failures are logged, but every error type is still posted as a
        // TaskError.
        if (errorType == ERROR_TYPE.LOCAL_DATA_ACCESS) {
            Log.e(TAG, errorMessage, e);
        }
        bus.post(new TaskError(e, errorMessage, errorType));
    }

    private void getApi(TasksModel tasksModel) throws ApiAdapter.ApiResourceUnavailableException {
        // The response is updated only after both calls succeed. If the second call throws, the
        // shared response keeps its previous server model.
        tasksModel.employeeTasks = apiService.taskResource().getEmployeeTasks("");
        tasksModel.myTasks = apiService.taskResource().getMyTasks("");
        taskResponse.setTasksModel(tasksModel);
    }

    private void getCache(TasksModel tasksModel) throws UnableToAccessDataException {
        // With no cache, the cached model already in the response is kept.
        if (tasksDao.hasCache()) {
            TasksModel cachedTasksModel = tasksDao.get();
            this.taskResponse.setCachedTasksModel(cachedTasksModel);
        }
    }

    private void saveCache(TaskRequest request) throws UnableToAccessDataException {

        // For example, a non-empty model with no existing cache is saved. With a cache, it is
        // saved only if findUnique against the stored model returns at least one task. A null or
        // empty model is never saved.
        boolean hasItems = ((request.getTasksModel() != null && !request.getTasksModel().isEmpty()) && (!tasksDao.hasCache() || request.getTasksModel().findUnique(tasksDao.get()).size() > 0));

        // only save when the model contains tasks that are not already stored
        if (hasItems) {
            tasksDao.save(request.getTasksModel());
            // Reads the model back from storage so the response holds what was actually stored.
            this.taskResponse.setCachedTasksModel(tasksDao.get());
        }
    }

    private void saveApi(TaskRequest request, TasksModel tasksModel) throws ApiAdapter.ApiResourceUnavailableException {
        // Any other saveValue makes this a no-op and leaves the response unchanged.
        if (request.action.saveValue instanceof Task) {
            Task task = (Task) request.action.saveValue;
            // After the update, both task lists are fetched again so the response reflects the
            // server's state after the save.
            apiService.taskResource().updateTask(task.getTaskId().toString(), task);
            tasksModel.employeeTasks = apiService.taskResource().getEmployeeTasks("");
            tasksModel.myTasks = apiService.taskResource().getMyTasks("");
            taskResponse.setTasksModel(tasksModel);
        }
    }

    private void getAssignableContacts(TaskRequest request) throws ApiAdapter.ApiResourceUnavailableException {
        if (request.action.saveValue instanceof SqlResultsRequest) {
            SqlResultsResponse sqlResultsResponse = apiService.taskResource().getAssignableContacts((SqlResultsRequest) request.action.saveValue);
            taskResponse.setAssignableContacts(sqlResultsResponse);
        } else {
            throw new IllegalArgumentException(String.format("Expected SqlResultsRequest, got %s", request.action.saveValue.getClass().toString()));
        }
    }

    /**
     * Error categories carried by TaskError; title holds the display text for each one.
     */
    public enum ERROR_TYPE {

        API_RESOURCE_UNAVAILABLE("Unable to Contact Server"),
        LOCAL_DATA_ACCESS("Could not access locally saved data"),
        BATCH_MODE_ENABLED("Currently running in batch mode"),
        UNKNOWN_ERROR("An unknown error occurred.");

        public String title;

        ERROR_TYPE(String s) {
            title = s;
        }
    }

    /**
     * Event posted on the bus for a failed request; the exception is null for the batch-mode
     * notice.
     */
    public class TaskError {
        private final Exception e;
        private final String message;
        private final ERROR_TYPE errorType;

        TaskError(Exception exception, String message, ERROR_TYPE errorType) {

            this.e = exception;
            this.message = message;
            this.errorType = errorType;
        }

        public ERROR_TYPE getErrorType() {
            return errorType;
        }

        public String getMessage() {
            return message;
        }

        public Exception getException() {
            return e;
        }
    }
}
