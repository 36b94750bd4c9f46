/*
 * Retrofit interface for SQL results under the 1.12.1 media type. It differs from 1.12 only in the
 * request model it posts. Paging stays in query parameters, and the 1.3 response model is reused.
 */
package net.torlania.mobility.api.resources.v1_12_1;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.12.1+json")
public interface SqlResultsResource {
    @POST("/mobility/sql/results")
    @Headers({
            "Accept: application/vnd.net.torlania.mobility.1.12.1+json"
    })
    SqlResultsResponse getResults(@Body SqlResultsRequest sqlResultsRequest, @Query("page") Integer page, @Query("perPage") Integer perPage);
}
