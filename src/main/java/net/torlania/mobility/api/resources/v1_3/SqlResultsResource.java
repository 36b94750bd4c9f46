/*
 * Declares the v1.3 SQL results call: a SqlResultsRequest is POSTed as the body to
 * /mobility/sql/results, with page and perPage as query parameters, and the JSON reply becomes a
 * SqlResultsResponse.
 */
package net.torlania.mobility.api.resources.v1_3;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsRequest;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.3.0+json")
public interface SqlResultsResource {

    @Headers({"Accept: application/vnd.net.torlania.mobility.1.3.0+json"})
    @POST("/mobility/sql/results")
    SqlResultsResponse getResults(@Body SqlResultsRequest request, @Query("page") Integer page, @Query("perPage") Integer perPage);


}
