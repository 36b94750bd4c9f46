/*
 * Lookup validation modes whose toString gives their numeric code, so EXIST_MISSING prints as "-1"
 * rather than its name.
 */
package net.torlania.mobility.api.models;

public enum LookupValidationMode {
  EXIST_IGNORE(1),
  EXIST_PRESENT(0),
  EXIST_MISSING(-1);

  private final int mode;

  LookupValidationMode(int mode) {
    this.mode = mode;
  }

  @Override
  public String toString() {
    return String.valueOf(mode);
  }

}
