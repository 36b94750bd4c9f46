/*
 * Gives on-screen feedback while the app switches between network mode and batch mode, driven by
 * events posted on the bus. A Connecting event creates the shared progressDialog. Success, Failed
 * and ForceClearDialog dismiss it, and Failed also shows a toast. A PromptForSwitch event either
 * asks the user whether to switch to batch mode or, when the server does not allow batch mode,
 * sends the user back to the login screen. Both paths post PromptHandled so that whoever asked can
 * continue.
 */
package net.torlania.mobility.reactors;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.activities.LoginActivity;
import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.util.Handler;

@Singleton
public class BatchModeReactor {
    private final ActivityHolder activityHolder;
    private final Bus bus;
    private final BatchModeService batchModeService;
    private final SessionService sessionService;

    /**
     * Set only by the Connecting handler and null until the first such event. Each Connecting
     * event replaces the reference with a new dialog.
     */
    ProgressDialog progressDialog;

    @Inject
    public BatchModeReactor(ActivityHolder activityHolder, Bus bus, BatchModeService batchModeService, SessionService sessionService) {
        this.activityHolder = activityHolder;
        this.batchModeService = batchModeService;
        this.bus = bus;
        this.sessionService = sessionService;

        // Registering here means the handlers start receiving events as soon as the injector
        // creates the instance.
        bus.register(this);
    }

    public void dismissDialog() {
        // The null check lets this be called before any Connecting event has arrived.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Subscribe(mode = 0)
    public void showNetworkModeConnectingProgress(Connecting beginConnecting) {
        // The dialog is attached to whichever activity ActivityHolder reports as current at the
        // moment the event is handled.
        progressDialog = new ProgressDialog(activityHolder.getCurrentActivity());
        progressDialog.setMessage("Switching to Network Mode");
        progressDialog.show();
    }

    @Subscribe(mode = 0)
    public void showNetworkModeConnectingFailure(Failed failed) {
        progressDialog.dismiss();
        // A NoInternetConnectionException shows its own message. Every other exception gets the
        // fixed generic text, so its message is never shown.
        if (failed.getException() instanceof NoInternetConnectionException) {
            Toast.makeText(activityHolder.getCurrentActivity(), failed.getException().getMessage(),
                    Toast.LENGTH_LONG
            ).show();
        } else {
            Toast.makeText(activityHolder.getCurrentActivity(), "Error switching to Network Mode",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    @Subscribe(mode = 0)
    public void showNetworkModeConnectingSuccess(Success success) {
        progressDialog.dismiss();  // dismiss the dialog on success
    }

    @Subscribe(mode = 0)
    public void forceClearDialog(ForceClearDialog forceClearDialog) {
        // Goes through dismissDialog, so a clear request that arrives before any dialog exists
        // does nothing.
        dismissDialog();
    }

    @Subscribe(mode = 0)
    public void promptForSwitch(final PromptForSwitch promptForSwitch) {
        // A missing session service, connection or server configuration is treated exactly like
        // batch mode being disabled, and leads to the logout branch.
        if (sessionService != null
                && sessionService.getConnection() != null
                && sessionService.getConnection().getServerConfiguration() != null
                && sessionService.getConnection().getServerConfiguration().getBatchModeEnabled()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activityHolder.getCurrentActivity());

            builder.setTitle("Unable to Contact Server");

            builder.setMessage("Would you like to switch to Batch mode?");

            // The dialog cannot be cancelled, so it closes only through Yes or No, and each of
            // those posts PromptHandled.
            builder.setCancelable(false);

            builder.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The switch is requested before the callback receives true, so the
                            // callback runs after batch mode has been asked for.
                            batchModeService.switchToBatchMode();
                            // The handler is optional. A PromptForSwitch built with null still
                            // produces PromptHandled.
                            if (promptForSwitch.handler != null) {
                                promptForSwitch.handler.handle(true);
                            }
                            bus.post(new PromptHandled());
                        }
                    });

            builder.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (promptForSwitch.handler != null) {
                                promptForSwitch.handler.handle(false);
                            }
                            bus.post(new PromptHandled());
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // On this path the PromptForSwitch handler is never called. Only PromptHandled tells
            // the requester that the prompt is finished.
            final Context context = activityHolder.getCurrentActivity();
            final Intent loginIntent = new Intent(
                    context, LoginActivity.class
            );
            // If LoginActivity is already in the back stack, the activities above it are finished
            // rather than a second login screen being stacked on top.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Posted before the login screen starts, whereas the dialog path posts only after the
            // user has chosen.
            bus.post(new PromptHandled());
            context.startActivity(loginIntent);  // logs out

            Toast.makeText(activityHolder.getCurrentActivity(), "Mobility tried to switch to Batch Mode but Batch Mode is disabled for this Server.  You have been logged out.  Try to reconnect in network mode.",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Carries an optional callback that receives true when the user agrees to switch and false
     * when the user declines.
     */
    public static class PromptForSwitch {
        private final Handler<Boolean> handler;

        public PromptForSwitch(Handler<Boolean> handler) {
            this.handler = handler;
        }
    }

    /**
     * Posted once the prompt is resolved on every path: Yes, No, or logout.
     */
    public static class PromptHandled {
    }

    /**
     * Wraps the error from a failed network-mode switch. Its type decides which toast text is
     * shown.
     */
    public static class Failed {
        private final Exception exception;

        public Failed(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }

    public static class ForceClearDialog {
    }

    public static class Success {
    }

    public static class Connecting {
    }
}
