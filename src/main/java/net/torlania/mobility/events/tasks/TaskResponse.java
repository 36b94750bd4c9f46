/*
 * Gathers the outcome of a task operation: the current and cached task models, the assignable
 * contacts, an unread count and the action that produced it. The constructor is empty, and each
 * value is set separately through its setter, so a reader gets only the values the producing code
 * filled in.
 */
package net.torlania.mobility.events.tasks;

import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;
import net.torlania.mobility.models.TasksModel;

public class TaskResponse {
    /**
     * Both models start as empty TasksModel objects, so their getters return non-null unless a
     * setter is handed null.
     */
    private TasksModel tasksModel = new TasksModel();
    private TasksModel cachedTasksModel = new TasksModel();
    private SqlResultsResponse assignableContacts;
    /**
     * Boxed and null until setUnreadCount is called, so callers that unbox it must check for null
     * first.
     */
    private Integer unreadCount;
    private TaskRequest.Action lastActionType;
    private Error error;

    public TaskResponse() {

    }

    public TasksModel getTasksModel() {
        return tasksModel;
    }

    public void setTasksModel(TasksModel tasksModel) {
        this.tasksModel = tasksModel;
    }

    public TasksModel getCachedTasksModel() {
        return cachedTasksModel;
    }

    public void setCachedTasksModel(TasksModel cachedTasksModel) {
        this.cachedTasksModel = cachedTasksModel;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public SqlResultsResponse getAssignableContacts() {
        return assignableContacts;
    }

    public void setAssignableContacts(SqlResultsResponse assignableContacts) {
        this.assignableContacts = assignableContacts;
    }

    public TaskRequest.Action getLastActionType() {
        return lastActionType;
    }

    public void setLastActionType(TaskRequest.Action lastActionType) {
        this.lastActionType = lastActionType;
    }
}
