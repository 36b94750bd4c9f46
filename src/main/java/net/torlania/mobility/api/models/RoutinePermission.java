/*
 * Per-routine permission settings within a profile: sequence, routine id, override prompt and two
 * override flags.
 */
package net.torlania.mobility.api.models;

public class RoutinePermission {

  private String profileOverridePrompt;
  private Integer sequence;
  /**
   * The two primitive flags read false unless set, while sequence and routineId are boxed and may
   * be null.
   */
  private boolean qtyOverride;
  private Long routineId;
  private boolean validationOverride;

  public Integer getSequence() {
    return sequence;
  }

  public Long getRoutineId() {
    return routineId;
  }

  public boolean getValidationOverride() {
    return validationOverride;
  }

  public boolean getQtyOverride() {
    return qtyOverride;
  }

  public String getProfileOverridePrompt() {
    return profileOverridePrompt;
  }
}
