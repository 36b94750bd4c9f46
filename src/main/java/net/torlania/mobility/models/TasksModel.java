/*
 * Keeps two task lists, the user's own tasks and employees' tasks, and treats them as one model
 * for emptiness, size, merging and clearing. findUnique and findUniqueMyTasks compare models by
 * task ID, each list only against the same list of the other model.
 */
package net.torlania.mobility.models;

import com.jalvorio.fn.Fn;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.torlania.mobility.events.tasks.TaskResponse;

public class TasksModel {
  public List<Task> myTasks = new ArrayList<>();
  public List<Task> employeeTasks = new ArrayList<>();
  private int lastNotificationCount;

  public TasksModel() {

  }

  /**
   * Orders by assignee ID ascending; a task with a null assignee ID throws a NullPointerException.
   */
  public static void sort(List<Task> tasks) {
    Collections.sort(tasks, (o1, o2) -> o1.getAssigneeId().compareTo(o2.getAssigneeId()));
  }

  public boolean isEmpty() {
    return employeeTasks.isEmpty() && myTasks.isEmpty();
  }

  public int size(){
    return myTasks.size() + employeeTasks.size();
  }

  public void addAll(TaskResponse taskResponse) {
    addAll(taskResponse.getTasksModel());
  }

  /**
   * Appends without removing duplicates; tasks already present are added again.
   */
  public void addAll(TasksModel model) {
    myTasks.addAll(model.myTasks);
    employeeTasks.addAll(model.employeeTasks);
  }

  public void clear() {
    myTasks.clear();
    employeeTasks.clear();
  }

  /**
   * Collects the other model's own-task IDs into a set, then filters this model's own tasks
   * against it by ID; employee tasks are not considered.
   */
  public List<Task> findUniqueMyTasks(TasksModel jsonToTasks) {
    Set<BigDecimal> ids = Fn.of(jsonToTasks.myTasks).convert(Task::getTaskId).toSet();
    return Fn.of(this.myTasks).not(task -> ids.contains(task.getTaskId())).toList();
  }

  /**
   * Each list is checked only against the matching list of other, so a task ID that appears in
   * other's employee list does not affect this model's own tasks.
   */
  public TasksModel findUnique(TasksModel other) {
    TasksModel unique = new TasksModel();
    Set<BigDecimal> myTaskIds = Fn.of(other.myTasks).convert(Task::getTaskId).toSet();
    unique.myTasks = Fn.of(this.myTasks).not(task -> myTaskIds.contains(task.getTaskId())).toList();

    Set<BigDecimal> employeeTaskIds = Fn.of(other.employeeTasks).convert(Task::getTaskId).toSet();
    unique.employeeTasks = Fn.of(this.employeeTasks).not(task -> employeeTaskIds.contains(task.getTaskId())).toList();

    return unique;
  }
}
