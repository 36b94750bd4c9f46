/*
 * Declares the v1.3 contacts call: a JSON ProfilesRequest is POSTed to /mobility/contacts and the
 * reply is read as a v1_3_1 ProfileIndex.
 */
package net.torlania.mobility.api.resources.v1_3;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_3.models.ProfilesRequest;
import net.torlania.mobility.api.resources.v1_3_1.models.ProfileIndex;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

/**
 * Interface for communicating with the Contact API.
 *
 */
@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.3.0+json")
public interface ContactResource {

    /**
     * Only Content-Type is set; no Accept header is declared on this call.
     */
    @Headers("Content-Type: application/json")
    @POST("/mobility/contacts")
    ProfileIndex index(@Body ProfilesRequest request);

}
