/*
 * Declares a single GET of /configuration under the 2.3.1 media type, returning the 2.3.1
 * ServerConfiguration model or throwing RetrofitError.
 */
package net.torlania.mobility.api.resources.v2_3_1;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v2_3_1.models.ServerConfiguration;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Headers;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.2.3.1+json")
public interface ServerConfigurationResource {

    @GET("/configuration")
    @Headers("Accept: application/vnd.net.torlania.mobility.2.3.1+json")
    ServerConfiguration get() throws RetrofitError;
}
