/*
 * Fluent builder that pairs response metadata with result rows, each row a list of values, into a
 * LookupResource.LookupResponse; unset parts are passed as null.
 */
package net.torlania.mobility.api.models;

import java.util.List;

import net.torlania.mobility.api.resources.v1_3.LookupResource;

public class LookupResponseBuilder {

  private LookupResponseMeta meta;

  private List<List<Object>> results;

  public LookupResponseBuilder setMeta(LookupResponseMeta meta) {
    this.meta = meta;
    return this;
  }

  public LookupResponseBuilder setResults(List<List<Object>> results) {
    this.results = results;
    return this;
  }

  public LookupResource.LookupResponse createLookupResponse() {
    return new LookupResource.LookupResponse(meta,results);
  }
}
