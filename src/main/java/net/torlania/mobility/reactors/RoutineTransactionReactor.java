/*
 * Coordinates routine transaction submission over the bus. A start event shows a progress dialog,
 * a submit failure is routed by exception type, and a save event stores the transaction and
 * settles its Deferred. Mode-0 handlers work with the dialog, while the save runs in mode 1. The
 * loading field is shared by these handlers, so a dismiss or failure event must come after a start
 * event, or loading is still null.
 */
package net.torlania.mobility.reactors;

import android.app.ProgressDialog;
import android.util.Log;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.plugins.RoutineTransaction;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.RoutineTransactionService;
import net.torlania.mobility.util.Handler;

@Singleton
public class RoutineTransactionReactor {
    private static final String TAG = RoutineTransactionReactor.class.getName();
    private final ActivityHolder activityHolder;
    private final Bus bus;
    private final BatchModeService batchModeService;
    private final RoutineTransactionService routineTransactionService;

    /**
     * Assigned only on a start event and never cleared, so a later dismiss acts on the most recent
     * dialog.
     */
    private ProgressDialog loading = null;

    @Inject
    public RoutineTransactionReactor(ActivityHolder activityHolder, Bus bus, BatchModeService batchModeService, RoutineTransactionService routineTransactionService) {
        this.activityHolder = activityHolder;
        this.batchModeService = batchModeService;
        this.bus = bus;
        this.routineTransactionService = routineTransactionService;

        bus.register(this);
    }

    @Subscribe(mode = 0)
    public void onRoutineTransactionStart(final RoutineTransactionStart routineTransactionStart) {
        // The dialog belongs to whichever activity is current when the start event arrives.
        loading = ProgressDialog.show(activityHolder.getCurrentActivity(), null, "Submitting Routine");
        loading.show();
    }

    @Subscribe(mode = 0)
    public void onRoutineTransactionDismissLoader(RoutineTransactionDismissLoader routineTransactionDismissLoader) {
        loading.dismiss();
    }

    @Subscribe(mode = 0)
    public void onRoutineTransactionSubmitFailed(final RoutineTransactionSubmitFailed routineTransactionSubmitFailed) {
        loading.dismiss();
        final Exception e = routineTransactionSubmitFailed.exception;
        // User errors and offline errors reject the Deferred with the exception message; any other
        // failure asks whether to switch to batch mode.
        if(e instanceof UserException){
            UserException ue = (UserException) e;
            Log.e(TAG, "Error submitting transaction", e);
            routineTransactionSubmitFailed.deferred.reject(ue.getMessage());
        } else if(e instanceof NoInternetConnectionException){
            routineTransactionSubmitFailed.deferred.reject(e.getMessage());
        } else{
            // Declining rejects with a fixed message; accepting reposts the transaction as a save
            // event that carries the same Deferred.
            batchModeService.promptSwitch(new Handler<Boolean>() {
                @Override
                public void handle(Boolean allowNetworkFail) {
                    // When accepted, the deferred is settled by the save handler once the save
                    // itself has run.
                    if (allowNetworkFail) {
                        bus.post(new RoutineTransactionSave(routineTransactionSubmitFailed.routineTransaction, routineTransactionSubmitFailed.deferred));
                    } else {
                        routineTransactionSubmitFailed.deferred.reject("Transaction not saved or created. Remaining in Network mode");
                    }
                }
            });
        }
    }

    @Subscribe(mode = 1)
    public void onRoutineTransactionSave(final RoutineTransactionSave routineTransactionSave) throws IOException {
        try {
            routineTransactionService.save(routineTransactionSave.routineTransaction);
        } catch (IOException e) {
            if (routineTransactionSave.deferred != null) {
                routineTransactionSave.deferred.reject(e.getMessage());
            }
            throw e;
        }
        // deferred is null when the one-argument constructor was used, and then only the dismiss
        // event follows.
        if (routineTransactionSave.deferred != null) {
            routineTransactionSave.deferred.resolve("Transaction Saved");
        }
        bus.post(new RoutineTransactionDismissLoader());
    }

    /**
     * Event for the save handler; the Deferred is optional.
     */
    public static class RoutineTransactionSave {
        private final RoutineTransaction routineTransaction;
        private final Deferred deferred;

        public RoutineTransactionSave(RoutineTransaction routineTransaction) {
            this(routineTransaction, null);
        }

        public RoutineTransactionSave(RoutineTransaction routineTransaction, Deferred deferred) {
            this.routineTransaction = routineTransaction;
            this.deferred = deferred;
        }
    }

    public static class RoutineTransactionStart {
    }

    public static class RoutineTransactionDismissLoader {
    }

    /**
     * Carries the failure cause together with the transaction and Deferred, which the handler
     * needs to retry the transaction as a save or to reject the caller's Deferred.
     */
    public static class RoutineTransactionSubmitFailed {

        private final Exception exception;
        private final RoutineTransaction routineTransaction;
        private final Deferred deferred;

        public RoutineTransactionSubmitFailed(Exception exception, RoutineTransaction routineTransaction, Deferred deferred) {
            this.exception = exception;
            this.routineTransaction = routineTransaction;
            this.deferred = deferred;
        }
    }
}
