/*
 * Declares one GET on /routines that asks for the v1.3 JSON media type; the reply is read as
 * RoutinesWithChangeFields.
 */
package net.torlania.mobility.api.resources.v1_3;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.models.RoutinesWithChangeFields;

import retrofit.http.GET;
import retrofit.http.Headers;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.3.0+json")
public interface RoutineResource {

    @GET("/routines")
    @Headers({"Accept: application/vnd.net.torlania.mobility.1.3.0+json"})
    RoutinesWithChangeFields index();
}
