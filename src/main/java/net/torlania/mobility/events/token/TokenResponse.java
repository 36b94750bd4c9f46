/*
 * Carries one Token in a final field set at construction.
 */
package net.torlania.mobility.events.token;

import net.torlania.mobility.api.models.Token;

public class TokenResponse {
    public final Token token;

    public TokenResponse(Token token) {
        this.token = token;
    }
}
