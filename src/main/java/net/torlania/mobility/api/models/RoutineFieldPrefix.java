/*
 * Pairs a prefix string with a boxed strip flag that may be null.
 */
package net.torlania.mobility.api.models;

public class RoutineFieldPrefix {

  private String prefix;
  private Boolean strip;

  public String getPrefix() {
    return prefix;
  }


  public Boolean getStrip() {
    return strip;
  }

}
