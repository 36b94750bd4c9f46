/*
 * Read-only profile: id, name, prompt, last-modified time, an error string and per-routine
 * permissions, exposed through getters only.
 */
package net.torlania.mobility.api.models;

import java.util.List;

import org.joda.time.DateTime;

public class Profile {

  private String error;
  /**
   * The id is boxed, so getId may return null.
   */
  private Long id;
  private String name;
  private DateTime lastModified;
  private String prompt;
  private List<RoutinePermission> routinePermissions;

  public String getError() {
    return error;
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }


  public DateTime getLastModified() {
    return lastModified;
  }

  public String getPrompt() {
    return prompt;
  }

  public List<RoutinePermission> getRoutinePermissions() {
    return routinePermissions;
  }
}
