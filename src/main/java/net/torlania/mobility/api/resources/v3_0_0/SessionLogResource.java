/*
 * Retrofit interface for session logs under the 3.0.0 media type, where every call is a POST with
 * a String body. emailSessionLog sends a destination address for the session id in the path.
 * sessionLogsForUser sends a profile id as the body and gets back a SessionLog list.
 * transactionsForSession returns the RoutineTransaction records of one session.
 */
package net.torlania.mobility.api.resources.v3_0_0;

import java.util.List;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v3_0_0.models.RoutineTransaction;
import net.torlania.mobility.api.resources.v3_0_0.models.SessionLog;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

@ApiSupportsVersion(value = "application/vnd.net.torlania.mobility.3.0.0+json")
public interface SessionLogResource {

    @Headers("Accept: application/vnd" + ".net.torlania.mobility.3.0.0+json")
    @POST("/mobility/session-log/{sessionId}/email")
    public Void emailSessionLog(@Path("sessionId") Long sessionId, @Body String destinationEmail) throws RetrofitError;

    @Headers("Accept: application/vnd" + ".net.torlania.mobility.3.0.0+json")
    @POST("/mobility/session-log/current-user")
    public List<SessionLog> sessionLogsForUser(@Body String profileId) throws RetrofitError;

    /**
     * Still a POST with a String body named emptyRequestParameter; the caller supplies whatever
     * string is sent.
     */
    @Headers("Accept: application/vnd" + ".net.torlania.mobility.3.0.0+json")
    @POST("/mobility/session-log/{sessionId}")
    public List<RoutineTransaction> transactionsForSession(@Path("sessionId") Long sessionId, @Body String emptyRequestParameter) throws RetrofitError;
}
