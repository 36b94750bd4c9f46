/*
 * Retrofit interface for 1.12.1 lookups. Both methods post to the same path, and the Accept header
 * decides the kind of reply. query sends a 1.12.1 LookupRequest with paging and maps the reply to
 * a 1.3 LookupResponse. download sends a 1.3 LookupDownloadRequest and asks for an SQLite stream.
 */
package net.torlania.mobility.api.resources.v1_12_1;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_12_1.models.LookupRequest;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.Streaming;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.12.1+json")
public interface LookupResource {

    @Headers({
            "Accept: application/vnd.net.torlania.mobility.1.12.1+json"
    })
    @POST("/mobility/lookup")
    net.torlania.mobility.api.resources.v1_3.LookupResource.LookupResponse query(@Body LookupRequest lookupRequest, @Query("page") Integer page, @Query("perPage") Integer perPage);

    @POST("/mobility/lookup")
    @Headers({
            "Accept: application/vnd.net.torlania.mobility.1.12.1+x-sqlite3"
    })
    @Streaming
    Response download(@Body net.torlania.mobility.api.resources.v1_3.LookupResource.LookupDownloadRequest request);
}
