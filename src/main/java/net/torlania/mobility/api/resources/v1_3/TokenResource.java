/*
 * Requests a token by POSTing form-encoded credentials to /tokens; the email argument is sent
 * under the form field username.
 */
package net.torlania.mobility.api.resources.v1_3;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.models.Token;

import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

/**
 * Interface for communicating with the Token API.
 *
 */
@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.3.0+json")
public interface TokenResource {

    /**
     * RetrofitError is unchecked, so callers are not forced to catch network or HTTP failures.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/vnd.net.torlania.mobility.1.3.0+json"})
    @POST("/tokens")
    Token create(@Field("username") String email, @Field("password") String password) throws RetrofitError;

}
