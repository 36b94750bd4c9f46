/*
 * Retrofit interface declaring a POST to /mobility/contacts that sends a raw string body and reads
 * the reply as a ProfileIndex, asking for the 1.3.1 vendor media type.
 */
package net.torlania.mobility.api.resources.v1_3_1;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_3_1.models.ProfileIndex;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

/**
 * ProfileResourceAdapter implements this interface on top of the v1_3 contact resource.
 */
@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.3.1+json")
public interface ContactResource {
    @Headers("Accept: application/vnd.net.torlania.mobility.1.3.1+json")
    @POST("/mobility/contacts")
    ProfileIndex index(@Body String str);
}
