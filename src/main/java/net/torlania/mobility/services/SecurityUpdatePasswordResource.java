/*
 * Wraps access to the v1_4 password-update API resource obtained from ApiService.
 * supportsUpdatePassword probes for the resource without using it, and updatePassword fetches it
 * again and sends the request, so callers can check support before offering the action.
 */
package net.torlania.mobility.services;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;

@Singleton
public class SecurityUpdatePasswordResource {
    private final ApiService apiService;

    @Inject
    public SecurityUpdatePasswordResource(ApiService apiService) {
        this.apiService = apiService;
    }

    public Boolean supportsUpdatePassword() {
        try {
            // The returned resource is ignored; only whether the lookup throws
            // ApiResourceUnavailableException matters.
            apiService.getResource(net.torlania.mobility.api.resources.v1_4.SecurityUpdatePasswordResource.class);
            return true;
        } catch (ApiAdapter.ApiResourceUnavailableException e) {
            return false;
        }
    }

    public Void updatePassword(String username, String password, String oldPassword) throws ApiAdapter.ApiResourceUnavailableException {
        // The request takes its arguments as oldPassword, password, username, the reverse of this
        // method's parameter order.
        apiService.getResource(net.torlania.mobility.api.resources.v1_4.SecurityUpdatePasswordResource.class)
                .updatePassword(new net.torlania.mobility.api.resources.v1_4.SecurityUpdatePasswordResource.SecurityResourceRequest(oldPassword, password, username));
        // Success is signalled only by returning; an unavailable resource surfaces as the declared
        // exception.
        return null;
    }
}
