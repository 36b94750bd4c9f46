/*
 * Wraps a list of column names; the final field fixes only which list is held.
 */
package net.torlania.mobility.api.models;

import java.util.List;

public class MetaColumn {

  public final List<String> names;

  public MetaColumn(List<String> names) {
    this.names = names;
  }

  public List<String> getNames() {
    return names;
  }
}
