/*
 * Declares one GET on /ping that asks for the v1.3 JSON media type and maps the reply to a Ping.
 */
package net.torlania.mobility.api.resources.v1_3;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.models.Ping;

import retrofit.http.GET;
import retrofit.http.Headers;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.3.0+json")
public interface PingResource {

    @GET("/ping")
    @Headers({"Accept: application/vnd.net.torlania.mobility.1.3.0+json"})
    Ping get();

}
