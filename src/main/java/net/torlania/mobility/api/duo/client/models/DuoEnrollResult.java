/*
 * Holds the result of a Duo enrollment call: activation data, an expiration value, and the user's
 * id and name, all kept as strings.
 */
package net.torlania.mobility.api.duo.client.models;

public class DuoEnrollResult {

  /**
   * The fields are public, so they can be read or written directly as well as through the matching
   * getters and setters, which do no checking or conversion.
   */
  public String activation_barcode;
  public String activation_code;
  public String expiration;
  public String user_id;
  public String username;


  public String getActivation_barcode() {
    return activation_barcode;
  }

  public void setActivation_barcode(String activation_barcode) {
    this.activation_barcode = activation_barcode;
  }

  public String getActivation_code() {
    return activation_code;
  }

  public void setActivation_code(String activation_code) {
    this.activation_code = activation_code;
  }

  public String getExpiration() {
    return expiration;
  }

  public void setExpiration(String expiration) {
    this.expiration = expiration;
  }

  public String getUser_id() {
    return user_id;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
