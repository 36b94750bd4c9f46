/*
 * Exposes lookup data to JavaScript as LookupPlugin. hasLookup and query delegate to
 * LookupService. lookupResultsSelect opens the lookup screen on a RoutineRunnerView and resolves
 * the caller's Deferred with the map the screen hands back. query tracks the thread running the
 * latest query, so a newer call interrupts an older one. The view comes from a setter and must be
 * set before lookupResultsSelect runs.
 */
package net.torlania.mobility.plugins;

import java.sql.SQLException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.api.exceptions.UnauthorizedException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.api.resources.v1_12_1.models.LookupRequest;
import net.torlania.mobility.api.resources.v1_3.LookupResource;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.LookupService;
import net.torlania.mobility.util.Handler;
import net.torlania.mobility.views.RoutineRunnerView;

/**
 * The LookupPlugin exposes lookup queries and the lookup selection screen
 * to JavaScript.
 */
@Singleton
public class LookupPlugin {

    private final LookupService lookupService;

    private RoutineRunnerView routineRunnerView;

    /**
     * Holds the thread running the most recent query, or null when no query is running. It is read
     * and written only while holding the lock on this.
     */
    private Thread currentThread;
    private final ActivityHolder activityHolder;

    @Inject
    public LookupPlugin(JsExecutor executor, LookupService lookupService, ActivityHolder activityHolder) {
        this.lookupService = lookupService;
        this.activityHolder = activityHolder;
        executor.addInterface("LookupPlugin", this);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public boolean hasLookup(String identifier) {
        // The raw identifier is first wrapped by the service, and the check is whether a lookup
        // file exists for the wrapped lookup.
        return lookupService.hasLookupFile(lookupService.createIdentifiableLookup(identifier));
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public LookupResource.LookupResponse query(LookupRequest request, Integer lead, Integer count) throws UserException, ServerUnavailableException, AuthorizationRedirectException, UnauthorizedException, ApiAdapter.ApiResourceUnavailableException, UserCancelledException, SQLException {
        // A new query interrupts the one still running
        synchronized (this) {
            // An interrupt only sets the older thread's flag. Whether its query actually stops
            // depends on how the service responds to that flag.
            if (currentThread != null) {
                currentThread.interrupt();
            }
            currentThread = Thread.currentThread();
        }
        try {
            LookupResource.LookupResponse result = lookupService.query(request, lead, count);
            return result;
        } finally {
            synchronized (this) {
                // Cleared only if no newer query has taken over. If query A runs on thread T1 and
                // B starts on T2, B interrupts T1 and records T2, so when A finishes it leaves T2
                // in place.
                if (currentThread == Thread.currentThread()) {
                    currentThread = null;
                }
            }
        }
    }

    public void setRoutineRunnerView(RoutineRunnerView routineRunnerView) {
        this.routineRunnerView = routineRunnerView;
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void lookupResultsSelect(LookupRequest lookupRequest, final Deferred deferred) throws ApiAdapter.ApiResourceUnavailableException {
        routineRunnerView.openLookupScreen(lookupRequest, new Handler<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> data) {
                // The Deferred is resolved before the screen is closed.
                deferred.resolve(data);
                routineRunnerView.closeLookupScreen();
            }
        });
    }

}
