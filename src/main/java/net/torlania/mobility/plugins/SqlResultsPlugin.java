/*
 * Gives JavaScript two ways to use SQL lookup results. query fetches one page from the server's
 * SQL results resource in background mode. sqlResultsSelect opens the routine runner's lookup
 * screen in UI mode and resolves the Deferred with what the user picks. The routine runner view is
 * set after construction through setRoutineRunnerView, so sqlResultsSelect relies on that call
 * having happened first.
 */
package net.torlania.mobility.plugins;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.api.exceptions.UnauthorizedException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.api.resources.v1_12_1.models.LookupRequest;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.views.RoutineRunnerView;

import retrofit.RetrofitError;

@Singleton
public class SqlResultsPlugin {

    private final ApiService apiService;
    /**
     * Not injected, so it stays null until setRoutineRunnerView is called.
     */
    private RoutineRunnerView routineRunnerView;

    @Inject
    public SqlResultsPlugin(JsExecutor jsExecutor, ApiService apiService) {
        this.apiService = apiService;
        jsExecutor.addInterface(this);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public SqlResultsResponse query(Integer pageLength, Integer offset, SqlResultsRequest req) throws UserException, ServerUnavailableException, AuthorizationRedirectException, ApiAdapter.ApiResourceUnavailableException, UserCancelledException {
        // Copies the request's fields in the API model's constructor order: routine id, query,
        // prefix, parameters, exact-match flag and query type.
        net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest convertedRequest = new net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest(req.routineId, req.query, req.startsWith, req.parameters, req.firstColumnExactMatch, req.queryType);
        try {
            return apiService.getSqlResultsResource().getResults(convertedRequest, pageLength, offset);
        } catch (RetrofitError e) {
            try {
                // Any checked exception checkError throws propagates from query, except
                // UnauthorizedException, which is rewrapped as a UserException asking the user to
                // refresh their profile.
                apiService.checkError(e);
            } catch (UnauthorizedException ex) {
                throw new UserException("Your routine appears to be out of date, please refresh your profile", ex);
            }
            throw new IllegalStateException("This should not happen");
        }
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void sqlResultsSelect(LookupRequest req, Deferred deferred) throws ApiAdapter.ApiResourceUnavailableException {
        // The callback resolves the Deferred with the chosen values first and then closes the
        // lookup screen.
        routineRunnerView.openLookupScreen(req, values -> {
            deferred.resolve(values);
            routineRunnerView.closeLookupScreen();
        });

    }

    public void setRoutineRunnerView(RoutineRunnerView routineRunnerView) {
        this.routineRunnerView = routineRunnerView;
    }

    public static class SqlResultsRequest {
        public Map<String, String> parameters;
        public String query;
        public Long routineId;
        public String startsWith;
        /**
         * These defaults hold when the caller leaves the fields unset: no exact match on the first
         * column, and a STRING query type.
         */
        public Boolean firstColumnExactMatch = false;
        public net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest.QUERY_TYPE queryType = net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest.QUERY_TYPE.STRING;
    }
}
