/*
 * Retrofit interface that GETs /configuration and returns a ServerConfiguration; both the
 * supported-version annotation and the Accept header name the 1.8.1 media type.
 */
package net.torlania.mobility.api.resources.v1_8;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_8.models.ServerConfiguration;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Headers;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.8.1+json")
public interface ServerConfigurationResource {
    @GET("/configuration")
    @Headers("Accept: application/vnd.net.torlania.mobility.1.8.1+json")
    ServerConfiguration get() throws RetrofitError;
}
