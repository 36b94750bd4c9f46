/*
 * The same call as the 1.11 query info interface, but under the 1.12.1 media type, with the reply
 * mapped to QueryInformation2.
 */
package net.torlania.mobility.api.resources.v1_12_1;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.models.QueryInformation2;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.12.1+json")
public interface QueryInfoResource {
    @GET("/mobility/sql/info")
    @Headers({
            "Accept: application/vnd.net.torlania.mobility.1.12.1+json"
    })
    QueryInformation2 getQueryInfo(@Query("query") String query, @Query("routineId") Long routineId);
}
