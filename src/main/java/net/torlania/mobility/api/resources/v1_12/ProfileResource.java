/*
 * Retrofit interface for the 1.12.0 profile endpoints. index returns the same ProfileIndex model
 * as 1.10. hasUpdates is a GET here instead of a POST, and it carries both the date and the
 * profile names in the URL query.
 */
package net.torlania.mobility.api.resources.v1_12;

import java.util.List;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;

import org.joda.time.DateTime;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.12.0+json")
public interface ProfileResource {

    @GET("/profiles")
    @Headers({
            "Accept: application/vnd.net.torlania.mobility.1.12.0+json"
    })
    ProfileIndex index() throws ApiAdapter.ApiResourceUnavailableException;

    /**
     * Retrofit adds one profileNames parameter for each element of the list. The DateTime is sent
     * in its string form.
     */
    @GET("/profiles/updated-since")
    @Headers({
            "Accept: application/vnd.net.torlania.mobility.1.12.0+json"
    })
    boolean hasUpdates(@Query("date") DateTime dateTime, @Query("profileNames") List<String> profileNames) throws ApiAdapter.ApiResourceUnavailableException;

}
