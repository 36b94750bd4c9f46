/*
 * Retrofit interface that sends a query text and a routine id to the 1.11 SQL info endpoint and
 * maps the reply to QueryInformation.
 */
package net.torlania.mobility.api.resources.v1_11;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.models.QueryInformation;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.11.0+json")
public interface QueryInfoResource {
    @GET("/mobility/sql/info")
    @Headers({
            "Accept: application/vnd.net.torlania.mobility.1.11.0+json"
    })
    QueryInformation getQueryInfo(@Query("query") String query, @Query("routineId") Long routineId);
}
