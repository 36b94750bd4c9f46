/*
 * Drives the second-factor step of login and then opens the next screen. On attach it inflates the
 * layout, injects services, binds six one-digit passcode boxes with shared key and focus
 * listeners, and starts doAuth. doAuth runs on a background thread: ping, credential check and
 * preauth for the session user, then one of four branches. These are log straight in, start an
 * asynchronous auth and poll its status, refuse with a dialog, or offer enrollment. Submitting six
 * digits switches the factor to passcode and runs doAuth again, with parentActivity, authTrxId,
 * factor, passcode and handler shared across these paths.
 */
package net.torlania.mobility.views.duo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.DuoAuthActivity;
import net.torlania.mobility.activities.ProfilesActivity;
import net.torlania.mobility.activities.RoutinesActivity;
import net.torlania.mobility.api.duo.client.exceptions.DuoAuthDeniedException;
import net.torlania.mobility.api.duo.client.exceptions.DuoAuthException;
import net.torlania.mobility.api.duo.client.exceptions.DuoCheckException;
import net.torlania.mobility.api.duo.client.exceptions.DuoPingException;
import net.torlania.mobility.api.duo.client.exceptions.DuoPreAuthException;
import net.torlania.mobility.api.duo.client.models.DuoAuthResult;
import net.torlania.mobility.api.duo.client.models.DuoPreAuthResult;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.views.ViewSlider;

public class DuoAuthWaitingView extends RelativeLayout implements ViewSlider.OnViewEnteredHandler, ViewSlider.OnViewExitedHandler {
    @SuppressWarnings("unused")
    private static final String TAG = DuoAuthWaitingView.class.getName();

    // Bound by DuoAuthWaitingView$$ViewBinder
    EditText otp1;
    EditText otp2;
    EditText otp3;
    EditText otp4;
    EditText otp5;
    EditText otp6;

    @Inject
    ActivityHolder activityHolder;

    @Inject
    SessionService sessionService;

    @Inject
    NotificationService notificationService;

    /**
     * Set in onViewEntered; the listeners, doAuth, the poll and gotoProfiles all read it.
     */
    DuoAuthActivity parentActivity;

    /**
     * Transaction id returned by autoAuthAsync in the "auth" branch and passed to authStatus on
     * every poll.
     */
    private String authTrxId;
    /**
     * factor, device and passcode go unchanged to autoAuthAsync; onOTPSubmit replaces factor and
     * passcode and nothing resets them, so a later doAuth reuses the last submitted code.
     */
    String factor = "auto";
    String device = "auto";
    String passcode = null;

    public DuoAuthWaitingView(Context context) {
        super(context);
    }

    public DuoAuthWaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DuoAuthWaitingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflation must precede ButterKnife.bind, which finds the boxes among the inflated
        // children, and injection must precede onViewEntered, which reads activityHolder.
        inflate(getContext(), R.layout.view_duo_auth_waiting, this);
        MainApplication.inject(getContext(), this);
        ButterKnife.bind(this);

        /**
         * Listener for the key strokes on the OTP Screen.  Backspace will back-jump the OTP box and
         * a digit key moves the focus to the next box.
         */
        View.OnKeyListener keyListener = (v, keyCode, event) -> {
            // Neighbours come from each box's nextFocusLeft and nextFocusRight ids; a lookup that
            // finds no view yields null and that move is skipped.
            EditText current = parentActivity.findViewById(v.getId());
            EditText previous = parentActivity.findViewById(v.getNextFocusLeftId());
            EditText next = parentActivity.findViewById(v.getNextFocusRightId());

            // Delete in an empty box clears the box to its left and focuses it, and returning true
            // consumes the key. For example, with boxes "1","2","" and focus on the third, Delete
            // empties the second and focuses it.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && current.getText().toString().length() == 0 && previous != null) {
                previous.setText("");
                previous.requestFocus();
                return true;
            }

            // Digit keys 0-9
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode >= 7 && keyCode <= 16) {
                // Key codes 7 to 16 are KEYCODE_0 to KEYCODE_9; focus moves right, but false is
                // still returned so the key is not consumed here.
                if (next != null) {
                    next.requestFocus();
                }
            }
            return false;
        };

        /**
         * This is a monitor for when an editBox gains or loses focus.  If there is already text in the box, it moves to the
         * next available box; if it is empty and the previous box is empty too, it moves back.
         */
        View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
            // hasFocus is not read, so this runs the same way whether a box gains or loses focus.
            EditText current = parentActivity.findViewById(v.getId());

            // Moves repeat through each box's own listener. Tapping the fourth box while boxes one
            // to three are empty moves focus to the third, then the second, then the first. It
            // stops at a box whose left neighbour holds text or that has no left neighbour.
            if (current.getText().toString().length() == 0) {
                EditText previous = parentActivity.findViewById(v.getNextFocusLeftId());
                if (previous != null) {
                    if (previous.getText().toString().length() == 0) {
                        previous.requestFocus();
                    }
                }
            } else {
                // A box that already holds a digit passes focus right, repeating until an empty
                // box or the last one.
                EditText next = parentActivity.findViewById(v.getNextFocusRightId());
                if (next != null) {
                    next.requestFocus();
                }
            }
        };

        //
        // Attach our keyStroke and focus listeners to OTP Code boxes
        otp1.setOnFocusChangeListener(focusListener);
        otp1.setOnKeyListener(keyListener);
        otp2.setOnFocusChangeListener(focusListener);
        otp2.setOnKeyListener(keyListener);
        otp3.setOnFocusChangeListener(focusListener);
        otp3.setOnKeyListener(keyListener);
        otp4.setOnFocusChangeListener(focusListener);
        otp4.setOnKeyListener(keyListener);
        otp5.setOnFocusChangeListener(focusListener);
        otp5.setOnKeyListener(keyListener);
        otp6.setOnFocusChangeListener(focusListener);
        otp6.setOnKeyListener(keyListener);

            // Immediately start the authentication
        onViewEntered(null);
    }

    /**
     * Opens RoutinesActivity when the session has a profile and ProfilesActivity otherwise, then
     * finishes this activity, removing the 2FA step from the back stack.
     */
    private void gotoProfiles() {
        handler = null;
        if (sessionService.getProfile() != null) {
            Intent intent = new Intent(parentActivity, RoutinesActivity.class);
            parentActivity.startActivity(intent);
        } else {
            parentActivity.startActivity(new Intent(parentActivity, ProfilesActivity.class));
        }
        parentActivity.finish();
    }

    /**
     * Action taken after passcode is entered by user.
     */
    public void onOTPSubmit() {
        // Only the total length is checked: six boxes with one digit each give "123456" and pass,
        // while one empty box leaves five characters and the error shows.
        String code = otp1.getText().toString() +
                otp2.getText().toString() +
                otp3.getText().toString() +
                otp4.getText().toString() +
                otp5.getText().toString() +
                otp6.getText().toString();
        if (code.length() == 6) {
            // Cancels any pending status poll from the earlier automatic attempt before the
            // passcode attempt posts its own.
            handler.removeCallbacksAndMessages(null);
            passcode = code;
            factor = "passcode";
            doAuth();
        } else {
            notificationService.error("Please enter 6 digit OTP Password", null);
        }
    }

    /**
     * Currently there are several steps involved in doing preauth
     * Ping Duo Connection
     * Verify Sign Credentials
     * PreAuth Username to find out how the user has to authenticate.
     */
    public void doAuth() {
        parentActivity.runOnBgThread(() -> {
            try {
                // Verify the connection and the credentials before the preauth
                parentActivity.duoAuthApi.ping();
                // A ping failure skips check and preAuth, and a check failure skips preAuth; each
                // ends in its own dialog below.
                parentActivity.duoAuthApi.check();

                DuoPreAuthResult preAuthResult = parentActivity.duoAuthApi.preAuth(sessionService.getUsername());

                // A preauth result matching none of these four cases does nothing further: no poll
                // and no dialog.
                switch (preAuthResult.getAuthResult()) {
                    case "allow":
                        // The logged-in user is already allowed by Duo, so log them straight in.
                        notificationService.info("SUCCESS", "Duo 2FA Confirmed.  Logging in.");
                        gotoProfiles();
                        break;
                    case "auth":
                        // The user has to authenticate: start an asynchronous auth and poll its status.
                        authTrxId = parentActivity.duoAuthApi.autoAuthAsync(sessionService.getUsername(), factor, device, passcode);
                        // The first status check runs after 1 s on the handler's thread and reads
                        // the authTrxId stored just above.
                        handler.postDelayed(runnable, 1000);
                        break;
                    case "deny":
                        // Not good - go get a help
                        throw new DuoAuthDeniedException("Login Denied.  Contact Duo Administrator.");
                    case "enroll":
                        // Without a portal URL the user is asked whether to enroll in the app;
                        // with one, the URL opens in an external viewer and this activity stays
                        // open.
                        if (preAuthResult.getEnrollPortalUrl() == null) {
                            parentActivity.builder.setTitle("Enroll Duo 2FA?");
                            parentActivity.builder.setMessage("You are not enrolled in Duo 2FA.  Would you like to enroll?");
                            parentActivity.builder.setCancelable(false);
                            parentActivity.builder.setNegativeButton("Cancel", (dialog, which) -> {
                                parentActivity.finish();
                            });
                            parentActivity.builder.setPositiveButton("Enroll", (dialog, which) -> {
                                dialog.dismiss();
                                parentActivity.viewSlider.onBackPressed();
                                parentActivity.viewSlider.enterView(parentActivity.duoAuthEnrollView);
                            });
                            parentActivity.runOnUiThread(() -> parentActivity.builder.create().show());
                        } else {
                            //
                            // Send the user to the Duo enrollment portal.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(preAuthResult.getEnrollPortalUrl()));
                            parentActivity.startActivity(intent);
                        }
                        break;
                }
            } catch (DuoPingException e) {
                // setCancelable(false) means each error dialog below closes only through Ok, which
                // finishes the activity.
                Log.e(TAG, e.getMessage());
                parentActivity.builder.setTitle("Duo 2FA Connection Exception");
                parentActivity.builder.setMessage("Cannot connect to Duo server.  Please check your network connection.");
                parentActivity.builder.setCancelable(false);
                parentActivity.builder.setPositiveButton("Ok", (dialog, which) -> {
                    parentActivity.finish();
                });
                parentActivity.runOnUiThread(() -> parentActivity.builder.create().show());
            } catch (DuoCheckException e) {
                Log.e(TAG, e.getMessage());
                parentActivity.builder.setTitle("Duo 2FA Credentials Exception");
                parentActivity.builder.setMessage("There is a problem with your Duo configuration.  Contact your system administrator.");
                parentActivity.builder.setCancelable(false);
                parentActivity.builder.setPositiveButton("Ok", (dialog, which) -> {
                    parentActivity.finish();
                });
                parentActivity.runOnUiThread(() -> parentActivity.builder.create().show());
            } catch (DuoPreAuthException | DuoAuthException | DuoAuthDeniedException e) {
                Log.e(TAG, e.getMessage());
                parentActivity.builder.setTitle("Duo 2FA Auth Exception");
                parentActivity.builder.setMessage(e.getMessage());
                parentActivity.builder.setCancelable(false);
                parentActivity.builder.setPositiveButton("Ok", (dialog, which) -> {
                    parentActivity.finish();
                });
                parentActivity.runOnUiThread(() -> parentActivity.builder.create().show());
            }
        });
    }

    /**
     * Handler for polling the duo auth status until the auth has been allowed, denied or
     * an error has occurred.
     */
    private Handler handler = new Handler();
    /**
     * Posted on handler, so it starts on the thread that created the view, then moves the network
     * call to a background thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            parentActivity.runOnBgThread(() -> {
                try {
                    DuoAuthResult authStatus = parentActivity.duoAuthApi.authStatus(authTrxId);
                    if (authStatus.result.equals("waiting")) {
                        // Inside the lambda, this is still the Runnable, so the same poll is
                        // reposted; while the result stays "waiting", checks run at 1 s, then
                        // about 6 s, 11 s and so on.
                        handler.postDelayed(this, 5000);
                        return;
                    } else if (!authStatus.result.equals("allow")) {
                        throw new DuoAuthDeniedException(null);
                    }

                    // If Duo Auth Result = "allow", stop checking and drop them into the login
                    // screens.
                    handler.removeCallbacksAndMessages(null);
                    notificationService.info("SUCCESS", "Duo 2FA Confirmed.  Logging in.");
                    gotoProfiles();

                } catch (DuoAuthException e) {
                    // A status error shows only a notice and posts no further check, so polling
                    // stops.
                    notificationService.error("Error checking Duo Auth Status", null);
                } catch (DuoAuthDeniedException e) {
                    parentActivity.finish();
                    notificationService.error("Duo 2FA Denied.", null);
                }
            });
        }
    };

    @Override
    public void onViewEntered(ViewSlider viewSlider) {
        // The cast throws unless the current activity is a DuoAuthActivity; doAuth reads
        // parentActivity right away.
        parentActivity = (DuoAuthActivity) activityHolder.getCurrentActivity();
        doAuth();
    }

    @Override
    public void onViewExited(ViewSlider viewSlider) {
        handler.removeCallbacksAndMessages(null);
    }
}
