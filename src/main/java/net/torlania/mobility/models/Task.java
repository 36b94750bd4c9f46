/*
 * Holds one task record as plain mutable fields, plus two nested enums that turn the task's
 * strings into choices for the screen. Status maps the estimate-status text to an icon drawable, a
 * color and a label through the static getStatus. StatusOptions provides the workflow status
 * texts, and getStatusOptions rebuilds the list of choices from the current status on every call.
 * clone copies each field through the setters, so both copies share the same BigDecimal, DateTime
 * and Timestamp objects.
 */
package net.torlania.mobility.models;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.torlania.mobility.R;

import org.joda.time.DateTime;

public class Task {
  /**
   * Each constant carries the exact text used in the status field; IN_PROGRESS is "IN PROGRESS"
   * with a space, matching the case label in setStatusOptions.
   */
  public enum StatusOptions {
    ASSIGNED("ASSIGNED"), IN_PROGRESS("IN PROGRESS"), DEFERRED("DEFERRED"), COMPLETE("COMPLETE");
    public String status;

    StatusOptions(String status) {
      this.status = status;
    }
  }

  /**
   * Display info for a task's estimate state: an icon resource, a color resource and a label.
   */
  public enum Status {
    //@F:0
    OK        (R.drawable.ic_ios_circle_outline  , R.color.Green,  "OK"),
    OVERDUE   (R.drawable.ic_android_alert       , R.color.Red,    "OVERDUE"),
    UPCOMING  (R.drawable.ic_alert_circled       , R.color.Yellow, "UPCOMING"),
    ERROR     (R.drawable.ic_alert               , R.color.Red,    "ERROR"),
    COMPLETE  (R.drawable.ic_android_checkmark_circle,R.color.Green, "COMPLETE");

    //@F:1

    private final int resource;
    private final int color;
    private final String status;

    Status(int resource, int color, String status) {
      this.resource = resource;
      this.color = color;
      this.status = status;
    }

    public int getResource() {
      return this.resource;
    }

    public int getColor() {
      return this.color;
    }

    public String getStatus() {
      return this.status;
    }

  }

  /**
   * Maps the estimate-status text to a Status, and any text other than the three listed gives
   * ERROR. COMPLETE is never returned here. A null estimate status throws a NullPointerException,
   * because switching on a null String does.
   */
  public static Status getStatus(Task task) {
    switch (task.getEstimatestatus()) {
      case "OK":
        return Status.OK;
      case "OVERDUE":
        return Status.OVERDUE;
      case "UPCOMING":
        return Status.UPCOMING;
      default:
        return Status.ERROR;
    }
  }

  private BigDecimal taskId;
  private String name;
  private String taskdescription;
  private String assignedLocation;
  private String status;
  /**
   * Transient, so it is left out when the object is serialized; getStatusOptions rebuilds it from
   * status anyway.
   */
  private transient List<String> statusOptions;
  private String daysuntildue;
  private String estimatestatus;
  private String archived;
  private BigDecimal assignerId;
  private String assignername;
  private String assignerdisplay;
  private String assigneename;
  private BigDecimal assigneeId;
  private String assigneedisplay;
  private DateTime estimatedate;
  private DateTime completiondate;
  private String comments;
  private Timestamp createdat;
  private Timestamp updatedat;

  public Task() { }

  public BigDecimal getTaskId() {
    return taskId;
  }

  public void setTaskId(BigDecimal taskId) {
    this.taskId = taskId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Compares only the estimate date, status, comments and assignee name, so two tasks with
   * different IDs can be equal. Comments go through getComments, so a null comment on one side and
   * "" on the other count as equal. The parameter type is Task, so this method is picked only when
   * the argument's static type is Task.
   */
  public boolean equals(Task task) {
    return Objects.equals(getEstimatedate(), task.getEstimatedate()) &&
        Objects.equals(getStatus(), task.getStatus()) &&
        Objects.equals(getComments(), task.getComments()) &&
        Objects.equals(getAssigneename(), task.getAssigneename());
  }

  public String getAssignedLocation() {
    return assignedLocation;
  }

  public void setAssignedLocation(String assignedLocation) {
    this.assignedLocation = assignedLocation;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getTaskdescription() {
    return taskdescription;
  }

  public void setTaskdescription(String taskdescription) {
    this.taskdescription = taskdescription;
  }

  /**
   * Recomputes the list from the current status on every call, so it follows any later setStatus.
   */
  public List<String> getStatusOptions() {
    setStatusOptions(this.status);
    return statusOptions;
  }

  private void setStatusOptions(String status) {
    ArrayList<String> statusOptions = new ArrayList<>();

    // The current status comes first, followed by the statuses it may move to. For example, "IN
    // PROGRESS" gives [IN PROGRESS, ASSIGNED, DEFERRED, COMPLETE]. "ASSIGNED" and "DEFERRED" do
    // not offer COMPLETE. A null status throws here.
    switch (status) {
      case "ASSIGNED":
        statusOptions.add(StatusOptions.ASSIGNED.status);
        statusOptions.add(StatusOptions.IN_PROGRESS.status);
        statusOptions.add(StatusOptions.DEFERRED.status);
        break;
      case "IN PROGRESS":
        statusOptions.add(StatusOptions.IN_PROGRESS.status);
        statusOptions.add(StatusOptions.ASSIGNED.status);
        statusOptions.add(StatusOptions.DEFERRED.status);
        statusOptions.add(StatusOptions.COMPLETE.status);
        break;
      case "DEFERRED":
        statusOptions.add(StatusOptions.DEFERRED.status);
        statusOptions.add(StatusOptions.ASSIGNED.status);
        statusOptions.add(StatusOptions.IN_PROGRESS.status);
        break;
      case "COMPLETE":
        statusOptions.add(StatusOptions.COMPLETE.status);
        statusOptions.add(StatusOptions.IN_PROGRESS.status);
        statusOptions.add(StatusOptions.DEFERRED.status);
        statusOptions.add(StatusOptions.ASSIGNED.status);

        break;
      // An unknown status leaves the list empty rather than null.
      default:
        break;
    }
    this.statusOptions = statusOptions;
  }

  public String getDaysuntildue() {
    return daysuntildue;
  }

  public void setDaysuntildue(String daysuntildue) {
    this.daysuntildue = daysuntildue;
  }

  public String getEstimatestatus() {
    return estimatestatus;
  }

  public void setEstimatestatus(String estimatestatus) {
    this.estimatestatus = estimatestatus;
  }

  public String getArchived() {
    return archived;
  }

  public void setArchived(String archived) {
    this.archived = archived;
  }

  public BigDecimal getAssignerId() {
    return assignerId;
  }

  public void setAssignerId(BigDecimal assignerId) {
    this.assignerId = assignerId;
  }

  public String getAssignername() {
    return assignername;
  }

  public void setAssignername(String assignername) {
    this.assignername = assignername;
  }

  public String getAssignerdisplay() {
    return assignerdisplay;
  }

  public void setAssignerdisplay(String assignerdisplay) {
    this.assignerdisplay = assignerdisplay;
  }

  public String getAssigneename() {
    return assigneename;
  }

  public void setAssigneename(String assigneename) {
    this.assigneename = assigneename;
  }

  public BigDecimal getAssigneeId() {
    return assigneeId;
  }

  public void setAssigneeId(BigDecimal assigneeId) {
    this.assigneeId = assigneeId;
  }

  public String getAssigneedisplay() {
    return assigneedisplay;
  }

  public void setAssigneedisplay(String assigneedisplay) {
    this.assigneedisplay = assigneedisplay;
  }

  public DateTime getEstimatedate() {
    return estimatedate;
  }

  public void setEstimatedate(DateTime estimatedate) {
    this.estimatedate = estimatedate;
  }

  public DateTime getCompletiondate() {
    return completiondate;
  }

  public void setCompletiondate(DateTime completiondate) {
    this.completiondate = completiondate;
  }

  /**
   * Never returns null; a missing comment reads as "".
   */
  public String getComments() {
    return this.comments == null ?  "" :  this.comments;
  }

  /**
   * Stores "" in place of null, so the field also stays non-null after setting.
   */
  public void setComments(String comments) {
    this.comments = comments == null ? "" : comments;
  }

  public Timestamp getcreatedat() {
    return createdat;
  }

  public void setcreatedat(Timestamp createdat) {
    this.createdat = createdat;
  }

  public Timestamp getUpdatedat() {
    return updatedat;
  }

  public void setUpdatedat(Timestamp updatedat) {
    this.updatedat = updatedat;
  }

  /**
   * Builds a new Task field by field; statusOptions is not copied and is rebuilt on demand.
   */
  @Override
  public Task clone() {
    Task clone = new Task();
    clone.setTaskId(this.taskId);
    clone.setName(this.name);
    clone.setTaskdescription(this.taskdescription);
    clone.setAssignedLocation(this.assignedLocation);
    clone.setStatus(this.status);
    clone.setDaysuntildue(this.daysuntildue);
    clone.setEstimatestatus(this.estimatestatus);
    clone.setArchived(this.archived);
    clone.setAssignerId(this.assignerId);
    clone.setAssignername(this.assignername);
    clone.setAssignerdisplay(this.assignerdisplay);
    clone.setAssigneename(this.assigneename);
    clone.setAssigneeId(this.assigneeId);
    clone.setAssigneedisplay(this.assigneedisplay);
    clone.setEstimatedate(this.estimatedate);
    clone.setCompletiondate(this.completiondate);
    // Passes the raw field; setComments turns a null into "" on the copy.
    clone.setComments(this.comments);
    clone.setcreatedat(this.createdat);
    clone.setUpdatedat(this.updatedat);
    return clone;
  }
}
