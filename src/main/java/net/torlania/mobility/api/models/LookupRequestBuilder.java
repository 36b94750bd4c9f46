/*
 * Fluent builder that collects the parts of a lookup request and passes them to the
 * LookupResource.LookupRequest constructor.
 */
package net.torlania.mobility.api.models;

import java.util.List;
import java.util.Map;

import net.torlania.mobility.api.resources.v1_3.LookupResource;

public class LookupRequestBuilder {

  private Long routineId;

  private String query;

  private String startsWith;

  private List<String> filters;

  private Map<String,String> dataValues;

  private Map<String,Map<String,String>> lookupRecords;

  /**
   * Each setter stores its argument without checking or copying it and returns this, so calls can
   * be chained in any order.
   */
  public LookupRequestBuilder setRoutineId(Long routineId) {
    this.routineId = routineId;
    return this;
  }

  public LookupRequestBuilder setQuery(String query) {
    this.query = query;
    return this;
  }

  public LookupRequestBuilder setStartsWith(String startsWith) {
    this.startsWith = startsWith;
    return this;
  }

  public LookupRequestBuilder setFilters(List<String> filters) {
    this.filters = filters;
    return this;
  }

  public LookupRequestBuilder setDataValues(Map<String, String> dataValues) {
    this.dataValues = dataValues;
    return this;
  }

  public LookupRequestBuilder setLookupRecords(Map<String, Map<String, String>> lookupRecords) {
    this.lookupRecords = lookupRecords;
    return this;
  }

  /**
   * Builds a new request from the current values on each call; fields never set are passed as
   * null, and the builder can be reused afterwards.
   */
  public LookupResource.LookupRequest createLookupRequest() {
    return new LookupResource.LookupRequest(routineId,query,startsWith,filters,dataValues,lookupRecords);
  }
}
