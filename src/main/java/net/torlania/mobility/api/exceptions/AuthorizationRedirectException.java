/*
 * Checked exception whose only payload is a request URL, set once at construction and returned by
 * getOriginalUrl; it has no message or cause.
 */
package net.torlania.mobility.api.exceptions;

public class AuthorizationRedirectException extends Exception {

    private final String originalRequestUrl;

    public AuthorizationRedirectException(String originalRequestUrl) {
        super();
        this.originalRequestUrl = originalRequestUrl;
    }

    public String getOriginalUrl() {
        return this.originalRequestUrl;
    }

}
