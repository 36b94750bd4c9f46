package net.torlania.mobility.api.resources.v1_9;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_3.LookupResource;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Streaming;

/**
 * The version here matches the JSON Accept header of getDownloadMethod, while the two downloads
 * ask for CSV and SQLite media types.
 */
@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.9.2.2+json")
public interface DownloadLookupResource {

    //Ask the server which lookup download method to use.
    @Headers("Accept: application/vnd.net.torlania.mobility.1.9.2.2+json")
    @GET("/mobility/lookup/download-method")
    String getDownloadMethod();

    //Download lookup data as CSV.
    @Headers("Accept: text/vnd.net.torlania.mobility.1.9.2.2+csv")
    @POST("/mobility/lookup/download")
    @Streaming
    Response downloadCSV(@Body LookupResource.LookupDownloadRequest lookupDownloadRequest);

    //Download lookup data as a sqlite file.
    @Headers("Accept: application/vnd.net.torlania.mobility.1.9.2.2+x-sqlite3")
    @POST("/mobility/lookup")
    @Streaming
    Response downloadSqlite(@Body LookupResource.LookupDownloadRequest lookupDownloadRequest);
}
