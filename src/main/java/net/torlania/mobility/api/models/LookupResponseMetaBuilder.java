/*
 * Fluent builder for LookupResponseMeta: each setter returns this, and createLookupResponseMeta
 * passes the current values to the constructor, with null for any that were never set.
 */
package net.torlania.mobility.api.models;

import java.util.List;
import java.util.Map;

import net.torlania.mobility.models.QueryInformation2;

public class LookupResponseMetaBuilder {

  private MetaColumn column;

  private Map<String,String> aliases;

  private MetaPagination pagination;

  private Map<String,Object> queryInfo;


  /**
   * Wraps the given list of names in a new MetaColumn on each call.
   */
  public LookupResponseMetaBuilder setColumn(List<String> columns) {
    column = new MetaColumn(columns);
    return this;
  }

  public LookupResponseMetaBuilder setAliases(Map<String, String> aliases) {
    this.aliases = aliases;
    return this;
  }

  public LookupResponseMetaBuilder setPagination(MetaPagination pagination) {
    this.pagination = pagination;
    return this;
  }

  public LookupResponseMeta createLookupResponseMeta() {
    return new LookupResponseMeta(column,aliases,pagination, queryInfo);
  }

  public LookupResponseMetaBuilder setQueryInfo(Map<String, Object> queryInfo) {
    this.queryInfo = queryInfo;
    return this;
  }

  /**
   * A null argument leaves any query info set earlier in place; otherwise the map from toMap
   * replaces it, and a later call to either overload overwrites it again.
   */
  public LookupResponseMetaBuilder setQueryInfo(QueryInformation2 queryInformation) {
    if (queryInformation != null) {
      setQueryInfo(queryInformation.toMap());
    }
    return this;
  }
}
