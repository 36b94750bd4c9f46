/*
 * Declares the 2.0.0 token calls, both returning a Token and declaring RetrofitError for failed
 * requests. create form-posts username and password to /tokens. isTokenValid posts a caller-built
 * String body to /tokens/valid.
 */
package net.torlania.mobility.api.resources.v2_0_0;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.models.Token;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.2.0.0+json")
public interface TokenResource {

    /**
     * The v2.3.1 TokenResourceAdapter forwards to this method, dropping the one-time password.
     */
    @FormUrlEncoded
    @POST("/tokens")
    @Headers("Accept: application/vnd.net.torlania.mobility.2.0.0+json")
    Token create(@Field("username") String username, @Field("password") String password) throws RetrofitError;

    @POST("/tokens/valid")
    @Headers("Accept: application/vnd.net.torlania.mobility.2.0.0+json")
    Token isTokenValid(@Body String json) throws RetrofitError;

}
