package net.torlania.mobility.api.duo.client.models;

import java.util.List;

/**
 * A device listed by preauth. Field names keep the snake_case of the JSON.
 */
public class DuoDevice {

  public String device;
  public String type;
  public String display_name;
  public List<String> capabilities;

}
