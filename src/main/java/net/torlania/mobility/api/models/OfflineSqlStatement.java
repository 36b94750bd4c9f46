/*
 * Holds a query with an optional title and routine id; equality and hashing depend on the query
 * text alone.
 */
package net.torlania.mobility.api.models;

public class OfflineSqlStatement {

  private final String query;

  private final String title;

  private final Long routineId;

  public OfflineSqlStatement(String query, String title, Long routineId) {
    this.query = query;
    this.title = title;
    this.routineId = routineId;
  }

  public String getQuery() {
    return query;
  }

  public String getTitle() {
    // Falls back to the query text when no title was given.
    return title != null ? title : query;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    OfflineSqlStatement query1 = (OfflineSqlStatement) o;

    // Two statements are equal when their query strings match or both are null; title and routine
    // id are ignored, which matches hashCode.
    return !(query != null ? !query.equals(query1.query) : query1.query != null);

  }

  @Override
  public int hashCode() {
    return query != null ? query.hashCode() : 0;
  }

  public Long getRoutineId() {
    return routineId;
  }
}
