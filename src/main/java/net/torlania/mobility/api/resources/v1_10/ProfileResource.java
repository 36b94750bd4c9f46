/*
 * Retrofit interface for the 1.10.0 profile endpoints. index fetches the combined ProfileIndex,
 * and hasUpdates posts a timestamp and gets back a boolean. The version in ApiSupportsVersion
 * matches the Accept header that each method sends.
 */
package net.torlania.mobility.api.resources.v1_10;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;

import org.joda.time.DateTime;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.10.0+json")
public interface ProfileResource {

    @GET("/profiles")
    @Headers({
            "Accept: application/vnd.net.torlania.mobility.1.10.0+json"
    })
    ProfileIndex index() throws ApiAdapter.ApiResourceUnavailableException;

    /**
     * The timestamp travels as the POST body, so its wire form comes from whatever converter
     * serializes DateTime.
     */
    @POST("/profiles/updated-since")
    @Headers({
            "Accept: application/vnd.net.torlania.mobility.1.10.0+json"
    })
    boolean hasUpdates(@Body DateTime dateTime) throws ApiAdapter.ApiResourceUnavailableException;

}
