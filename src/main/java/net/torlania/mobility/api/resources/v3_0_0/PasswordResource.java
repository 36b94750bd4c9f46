/*
 * Retrofit interface for the forgot-password call. create posts a ForgotPasswordRequest body to
 * /mobility/password/forgot with the 3.0.0 vendor type in Accept, expects no response body, and
 * reports failures as RetrofitError.
 */
package net.torlania.mobility.api.resources.v3_0_0;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;
import net.torlania.mobility.api.resources.v3_0_0.models.ForgotPasswordRequest;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

@ApiSupportsVersion(value = "application/vnd.net.torlania.mobility.3.0.0+json")
public interface PasswordResource {

    @POST("/mobility/password/forgot")
    @Headers("Accept: application/vnd" + ".net.torlania.mobility.3.0.0+json")
    public Void create(@Body ForgotPasswordRequest forgotPasswordRequest) throws RetrofitError;

}
