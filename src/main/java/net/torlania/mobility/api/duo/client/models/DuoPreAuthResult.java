/*
 * Carries the outcome of a Duo pre-authentication step: a result string, a status message, the
 * user's devices and an enrollment portal URL.
 */
package net.torlania.mobility.api.duo.client.models;

import java.util.List;

public class DuoPreAuthResult {

  /**
   * This field has no setter, and getResult and getAuthResult both return it unchanged.
   */
  String result;

  /**
   * status_msg, devices and enrollPortalUrl can each be replaced through a setter, with no
   * checking.
   */
  String status_msg;
  List<DuoDevice> devices;

  String enrollPortalUrl;

  public String getResult() {
    return result;
  }

  public String getAuthResult() { return result; }

  public String getStatus_msg() {
    return status_msg;
  }

  public void setStatus_msg(String status_msg) {
    this.status_msg = status_msg;
  }

  public List<DuoDevice> getDevices() {
    return devices;
  }

  public void setDevices(List<DuoDevice> devices) {
    this.devices = devices;
  }

  public String getEnrollPortalUrl() { return enrollPortalUrl; }

  public void setEnrollPortalUrl(String enrollPortalUrl) { this.enrollPortalUrl = enrollPortalUrl; }
}
