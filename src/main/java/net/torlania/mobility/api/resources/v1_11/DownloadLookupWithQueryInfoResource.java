/*
 * Retrofit interface for 1.11 lookup downloads. It posts a 1.3 LookupDownloadRequest and asks for
 * CSV through the Accept header.
 */
package net.torlania.mobility.api.resources.v1_11;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_3.LookupResource;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Streaming;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.11+json")
public interface DownloadLookupWithQueryInfoResource {
    @POST("/mobility/lookup/download")
    @Headers({
            "Accept: text/vnd.net.torlania.mobility.1.11+csv"
    })
    @Streaming
    Response downloadCSV(@Body LookupResource.LookupDownloadRequest request);
}
