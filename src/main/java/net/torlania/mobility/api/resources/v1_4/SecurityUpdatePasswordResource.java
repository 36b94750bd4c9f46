/*
 * Retrofit interface that POSTs a password change to /mobility/security/update-password under the
 * 1.4.0 media type, with a nested request type holding the old password, the new password and the
 * username.
 */
package net.torlania.mobility.api.resources.v1_4;

import net.torlania.mobility.api.annotations.ApiSupportsVersion;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

@ApiSupportsVersion("application/vnd.net.torlania.mobility.1.4.0+json")
public interface SecurityUpdatePasswordResource {
    @Headers("Accept: application/vnd.net.torlania.mobility.1.4.0+json")
    @POST("/mobility/security/update-password")
    Void updatePassword(@Body SecurityResourceRequest securityResourceRequest);

    /**
     * Exposes no getters, so its private fields can be read only by reflection, as a field-based
     * JSON serializer does.
     */
    class SecurityResourceRequest {
        private final String oldPassword;
        private final String password;
        private final String username;

        public SecurityResourceRequest(String oldPassword, String password, String username) {
            this.oldPassword = oldPassword;
            this.password = password;
            this.username = username;
        }
    }
}
