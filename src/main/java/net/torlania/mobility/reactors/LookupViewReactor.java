/*
 * Runs lookup queries through the event bus with a 300 ms debounce. query cancels any request
 * still pending, posts a new delayed one and interrupts a lookup that is already running. The
 * subscriber calls the service on the bus's mode-1 thread and posts either a result event or a
 * failure event. currentLookupThread, guarded by the instance lock, lets query reach the worker
 * that is running a lookup.
 */
package net.torlania.mobility.reactors;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.resources.v1_3.LookupResource;
import net.torlania.mobility.events.lookupView.LookupViewQueryFailure;
import net.torlania.mobility.events.lookupView.LookupViewQueryRequest;
import net.torlania.mobility.events.lookupView.LookupViewQueryResult;
import net.torlania.mobility.models.Lookup;
import net.torlania.mobility.services.LookupService;

import org.sqlite.database.SQLException;

@Singleton
public class LookupViewReactor {
    private final Bus bus;
    private final LookupService lookupService;
    private Thread currentLookupThread = null;

    @Inject
    public LookupViewReactor(LookupService lookupService, Bus bus) {
        this.lookupService = lookupService;
        this.bus = bus;
        // Registering in the constructor means the singleton receives requests as soon as it is
        // created.
        bus.register(this);
    }

    @Subscribe(mode = 1)
    public void onLookupViewQueryRequest(LookupViewQueryRequest request) {
        synchronized (this) {
            currentLookupThread = Thread.currentThread();
        }
        try {
            LookupResource.LookupResponse queryResponse = lookupService.query(request.lookup, request.query);

            bus.post(new LookupViewQueryResult(queryResponse));
        } catch (SQLException e) {
            bus.post(new LookupViewQueryFailure(e));
        } finally {
            synchronized (this) {
                currentLookupThread = null;
                // Clears any interrupt flag the lookup left set, so a cancel aimed at this query
                // does not carry over to the next task on the same worker thread.
                Thread.interrupted();
            }
        }
    }

    public void query(Lookup lookup, String query) {
        // Example: three requests 100 ms apart leave only the last one queued, and it is delivered
        // 300 ms after the final call.
        bus.cancelDelayed(LookupViewQueryRequest.class);
        bus.postDelayed(new LookupViewQueryRequest(lookup, query), 300);
        synchronized (this){
            // The interrupt comes after the new request is queued; a lookup that ignores
            // interruption still finishes and posts its result.
            if(currentLookupThread!=null){
                currentLookupThread.interrupt();
            }
        }
    }
}
