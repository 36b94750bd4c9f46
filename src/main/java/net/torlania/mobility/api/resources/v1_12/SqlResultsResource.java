/*
 * Retrofit interface that posts a 1.12 SqlResultsRequest to the SQL results endpoint, with paging
 * in query parameters, and reads back the 1.3 response model.
 */
package net.torlania.mobility.api.resources.v1_12;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_12.models.SqlResultsRequest;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.12.0+json")
public interface SqlResultsResource {
    @POST("/mobility/sql/results")
    @Headers({
            "Accept: application/vnd.net.torlania.mobility.1.12.0+json"
    })
    SqlResultsResponse getResults(@Body SqlResultsRequest sqlResultsRequest, @Query("page") Integer page, @Query("perPage") Integer perPage);
}
