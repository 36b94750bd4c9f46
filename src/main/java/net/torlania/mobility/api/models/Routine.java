/*
 * Read-only routine definition: identity, prompt, type, serialized form, logic strings, fields and
 * an error state.
 */
package net.torlania.mobility.api.models;

import java.util.List;

public class Routine {

  private Long id;
  private String prompt;
  private String name;
  private String trxType;
  private String serialized;
  private String beforeSubmitLogic;
  private String beforeExitLogic;
  private boolean hasLogicError;
  private  String error;

  private Integer sequence;

  private List<RoutineField> fields;

  public String getBeforeSubmitLogic() {
    return beforeSubmitLogic;
  }

  /**
   * Returns the raw flag only; use getHasLogicError to also count a non-empty error string.
   */
  public boolean isHasLogicError() {
    return hasLogicError;
  }

  public String getError() {
    return error;
  }

  public Integer getSequence() {
    return sequence;
  }

  public List<RoutineField> getFields() {
    return fields;
  }

  public Long getId() {
    return id;
  }

  public String getPrompt() {
    return prompt;
  }

  public String getName() {
    return name;
  }

  public String getTrxType() {
    return trxType;
  }

  public String getSerialized() {
    return serialized;
  }

  /**
   * True when error is non-empty or the flag is set; error "x" with the flag false gives true here
   * but false from isHasLogicError.
   */
  public boolean getHasLogicError() {
    return (error != null && error.length() > 0) || hasLogicError;
  }

  public String getBeforeExitLogic() {
    return beforeExitLogic;
  }


  /**
   * Declared after the methods, but it is still an ordinary private field, read by getInfo.
   */
  private String info;

  public String getInfo() {
    return info;
  }
}
