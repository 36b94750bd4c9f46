/*
 * Declares the 2.3.1 token call, which form-posts username, password and otpPassword to /tokens
 * and returns a Token. Both adapters in this package implement it over older two-field token
 * resources.
 */
package net.torlania.mobility.api.resources.v2_3_1;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.models.Token;

import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.2.3.1+json")
public interface TokenResource {

    @FormUrlEncoded
    @POST("/tokens")
    @Headers("Accept: application/vnd.net.torlania.mobility.2.3.1+json")
    Token create(@Field("username") String username, @Field("password") String password, @Field("otpPassword") String otpPassword) throws RetrofitError;
}
