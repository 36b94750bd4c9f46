/*
 * Read-only view of a contact record: codes, names, an id and two flags, exposed through getters
 * only.
 */
package net.torlania.mobility.api.models;

public class Contact {

  private String contactCode;
  private String firstName;
  private String lastName;
  private String locationDetailCode;
  /**
   * This flag is boxed, so getHasTrxGroups may return null, and unboxing that null would throw.
   */
  private Boolean hasTrxGroups;
  private Long id;

  /**
   * This flag is primitive, so it reads false unless it is set.
   */
  private boolean isAdmin;

  public boolean isAdmin() { return isAdmin; }

  public Boolean getHasTrxGroups() {
    return hasTrxGroups;
  }

  public String getContactCode() {
    return contactCode;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getLocationDetailCode() {
    return locationDetailCode;
  }

  public Long getId() {
    return id;
  }
}
