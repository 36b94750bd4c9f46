/*
 * Pairs a list of routines with a list of change fields; the no-argument constructor leaves both
 * null, and there are no setters.
 */
package net.torlania.mobility.api.models;

import java.util.List;

public class RoutinesWithChangeFields {

  private List<Routine> routines;
  private List<RoutineField> changeFields;

  public RoutinesWithChangeFields() {
  }

  public RoutinesWithChangeFields(List<Routine> routines, List<RoutineField> changeFields) {
    this.routines = routines;
    this.changeFields = changeFields;
  }

  public List<Routine> getRoutines() {
    return routines;
  }

  public List<RoutineField> getChangeFields() {
    return changeFields;
  }
}
