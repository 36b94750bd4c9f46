/*
 * Read-only description of one routine field: its data type, prompt, size limits, visibility and
 * required flags, lookup settings, prefixes and the logic strings attached to it. Getters return
 * the stored values unchanged, with no defaults applied.
 */
package net.torlania.mobility.api.models;

import java.util.List;

public class RoutineField {

  /**
   * Every flag in this class is a boxed Boolean, so each getter can return null, and unboxing that
   * null in a condition would throw.
   */
  private Boolean allowClearKeyword;
  private String afterLogic;
  private String beforeLogic;
  private String dataType;
  private String defaultValue;
  private Boolean hasLookup;
  /**
   * The list is held by reference and the getter returns that same list, so changes made through
   * it reach this object.
   */
  private List<String> filters;
  private Boolean isLoop;
  private Boolean isRequired;
  private Boolean isVisible;
  private String lookupName;
  /**
   * The size limits are boxed too and are returned without any check that the minimum is below the
   * maximum.
   */
  private Integer maximumSize;
  private Integer minimumSize;
  private String name;
  private String postAfterLogic;
  private String postBeforeLogic;
  private String preAfterLogic;
  private String preBeforeLogic;
  private List<RoutineFieldPrefix> prefixes;
  private String prompt;
  private Integer sequence;
  private Boolean shouldClearValue;
  /**
   * The enum's toString yields its numeric code rather than its name.
   */
  private LookupValidationMode validateLookupMode;
  private String validationLogic;
  private String validationName;


  private String info;

  private Boolean mixedCase;

  public Boolean getAllowClearKeyword() {
    return allowClearKeyword;
  }

  public String getName() {
    return name;
  }

  public String getPostAfterLogic() {
    return postAfterLogic;
  }

  public String getPostBeforeLogic() {
    return postBeforeLogic;
  }

  public String getPreAfterLogic() {
    return preAfterLogic;
  }

  public String getPreBeforeLogic() {
    return preBeforeLogic;
  }

  public String getValidationLogic() {
    return validationLogic;
  }

  public String getValidationName() {
    return validationName;
  }

  public String getAfterLogic() {
    return afterLogic;
  }

  public String getBeforeLogic() {
    return beforeLogic;
  }

  public String getDataType() {
    return dataType;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public List<String> getFilters() {
    return filters;
  }

  public Boolean getIsLoop() {
    return isLoop;
  }

  public Boolean getIsRequired() {
    return isRequired;
  }

  public Boolean getIsVisible() {
    return isVisible;
  }

  public String getLookupName() {
    return lookupName;
  }

  public Integer getMaximumSize() {
    return maximumSize;
  }

  public Integer getMinimumSize() {
    return minimumSize;
  }

  public List<RoutineFieldPrefix> getPrefixes() {
    return prefixes;
  }

  public String getPrompt() {
    return prompt;
  }

  public Integer getSequence() {
    return sequence;
  }

  public Boolean getShouldClearValue() {
    return shouldClearValue;
  }

  public LookupValidationMode getValidateLookupMode() {
    return validateLookupMode;
  }

  /**
   * Uses the is prefix although it returns a boxed Boolean, unlike the get-prefixed getters for
   * the other flags.
   */
  public Boolean isHasLookup() {
    return hasLookup;
  }

  public String getInfo() {
    return info;
  }

  public Boolean getMixedCase() {
    return mixedCase;
  }
}
