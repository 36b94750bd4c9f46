package net.torlania.mobility.api.duo.client.models;

/**
 * The response of auth and auth_status. result is "allow", "deny" or, while an asynchronous auth
 * is pending, "waiting". Field names keep the snake_case of the JSON.
 */
public class DuoAuthResult {

  public String result;
  public String status;
  public String status_msg;

}
