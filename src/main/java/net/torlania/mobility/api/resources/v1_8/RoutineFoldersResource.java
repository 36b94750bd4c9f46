/*
 * Retrofit interface that GETs /routine-folders under the 1.8.0 media type and returns the reply
 * as RoutineFolders, with HTTP or network failures raised as RetrofitError.
 */
package net.torlania.mobility.api.resources.v1_8;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_8.models.RoutineFolders;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Headers;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.8.0+json")
public interface RoutineFoldersResource {
    @GET("/routine-folders")
    @Headers("Accept: application/vnd.net.torlania.mobility.1.8.0+json")
    RoutineFolders get() throws RetrofitError;
}
