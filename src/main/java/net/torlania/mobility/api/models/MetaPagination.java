/*
 * Immutable page information whose page count is derived from the total results and page size at
 * construction.
 */
package net.torlania.mobility.api.models;

public class MetaPagination {

  private final Integer page;

  private final Integer perPage;

  private final Integer totalPages;

  private final Long totalResults;

  public MetaPagination(Integer page,Integer perPage,Long totalResults) {
    this.page = page;
    this.perPage = perPage;
    // The double cast avoids integer division: 45 results at 10 per page give ceil(4.5) = 5, where
    // 45 / 10 would give 4; a null page size leaves the page count null.
    this.totalPages = perPage != null
        ? (int) Math.ceil((double) totalResults / perPage)
        : null;
    this.totalResults = totalResults;
  }

  public Long getTotalResults() {
    return totalResults;
  }

  public Integer getTotalPages() {
    return totalPages;
  }

  public Integer getPerPage() {
    return perPage;
  }

  public Integer getPage() {
    return page;
  }
}
