/*
 * Pairs an Action with an optional TasksModel. The one-argument constructor leaves the model null,
 * so callers of getTasksModel must allow for null. The action field stays public and can be
 * reassigned.
 */
package net.torlania.mobility.events.tasks;

import net.torlania.mobility.models.TasksModel;

public class TaskRequest {
    public enum Action { GET_API, GET_CACHE, SAVE_CACHE, SAVE_API, GET_ASSIGNABLECONTACTS, ERROR; public Object saveValue; }

    public Action action;
    private TasksModel tasksModel;

    public TaskRequest(Action action) {
        this(action, null);
    }

    public TaskRequest(Action action, TasksModel tasksModel) {
        this.action = action;
        this.tasksModel = tasksModel;

    }
    public TasksModel getTasksModel() {
        return tasksModel;
    }

}
