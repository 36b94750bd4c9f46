package net.torlania.mobility.api.resources.v3_0_0.models;

/**
 * Request body asking the server to e-mail a password reset link. There are no getters, so the
 * request body converter reads the field directly.
 */
public class ForgotPasswordRequest {
    private final String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
