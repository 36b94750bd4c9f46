/*
 * Holds lookup response metadata: column names, aliases, pagination and a query-info map, which
 * LookupResponseMetaBuilder fills through the four-argument constructor.
 */
package net.torlania.mobility.api.models;

import java.util.Map;

public class LookupResponseMeta {

  private MetaColumn column;

  private Map<String,String> aliases;

  private MetaPagination pagination;

  private Map<String,Object> queryInfo;

  public LookupResponseMeta(MetaColumn column, Map<String, String> aliases, MetaPagination pagination, Map<String, Object> queryInfo) {
    this.column = column;
    this.aliases = aliases;
    this.pagination = pagination;
    this.queryInfo = queryInfo;
  }

  public Map<String, Object> getQueryInfo() {
    return queryInfo;
  }

  /**
   * Leaves every field null, and because the class has no setters, such an instance stays empty
   * through its public methods.
   */
  public LookupResponseMeta() {}

  public Map<String, String> getAliases() {
    return aliases;
  }

  public MetaColumn getColumn() {
    return column;
  }

  public MetaPagination getPagination() {
    return pagination;
  }
}
