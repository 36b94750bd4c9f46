/*
 * Shows messages to the user on whatever activity ActivityHolder returns at call time, and pairs
 * most of them with an event sound. Every UI step is posted with runOnUiThread on that activity,
 * so it must not be null. notify, and error for long messages, go through showErrorAlert, which
 * resolves the Deferred when the dialog is dismissed. Short errors show a red toast and resolve at
 * once, while info shows a teal toast and takes no promise. playSound maps an event name to
 * AudioService.EVENT and plays it on a BaseActivity background thread.
 */
package net.torlania.mobility.services;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.activities.BaseActivity;
import net.torlania.mobility.jsi.Deferred;

@Singleton
public class NotificationService {
    private static final String TAG = NotificationService.class.getName();

    private final AudioService audioService;
    private final ActivityHolder activityHolder;

    @Inject
    public NotificationService(AudioService audioService, ActivityHolder activityHolder) {
        this.audioService = audioService;
        this.activityHolder = activityHolder;
    }

    /**
     * The dialog and the sound start independently, so the sound does not wait for the dialog to
     * close.
     */
    public void notify(String event, String message, Deferred promise) {
        showErrorAlert(message, promise, activityHolder.getCurrentActivity());
        playSound(event);
    }

    public void info(String event, String message) {
        final Activity activity = activityHolder.getCurrentActivity();

        activity.runOnUiThread(() -> {
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);

            View toastView = toast.getView();
            // A text toast has no view of its own from API 30 on; the system draws it unstyled.
            if (toastView != null) {
            toastView.getBackground().setColorFilter(Color.parseColor("#00ACA6"), PorterDuff.Mode.SRC_IN);
            TextView text = toastView.findViewById(android.R.id.message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(18f);
            }

            toast.show();

            // Here the sound is requested from the UI thread after the toast is shown, whereas
            // error requests it from the caller's thread.
            playSound(event);
        });
    }

    public void error(String message, net.torlania.mobility.jsi.Deferred promise) {
        Activity activity = activityHolder.getCurrentActivity();
        // A 20-character message gets a toast, while a message of 50 or more characters gets a
        // dialog the user must dismiss. A null message throws here.
        if(message.length() < 50) {
            activity.runOnUiThread(() -> {
                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);

                View toastView = toast.getView();
                // A text toast has no view of its own from API 30 on; the system draws it unstyled.
                if (toastView != null) {
                toastView.setBackgroundColor(Color.rgb(253, 114, 95));
                TextView text = toastView.findViewById(android.R.id.message);
                text.setTextColor(Color.WHITE);
                text.setTextSize(18f);
                }

                toast.show();
                // A toast does not block, so the promise resolves as soon as the toast is shown,
                // not when it disappears.
                if (promise != null) {
                    promise.resolve(null);
                }
            });
        } else {
            showErrorAlert(message, promise, activity);
        }

        playSound(AudioService.EVENT.ERROR.toString());
    }

    private void showErrorAlert(String message, net.torlania.mobility.jsi.Deferred promise, Activity activity) {
        activity.runOnUiThread(() -> {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);

            builder.setTitle("Mobility");
            builder.setMessage(message);

            builder.setPositiveButton("Ok", (dialogInterface, which) -> {
                dialogInterface.dismiss();
            });
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Resolving on dismiss covers the Ok button, the back key and a touch outside, because
            // each of them ends in a dismiss.
            dialog.setOnDismissListener(dialogInterface -> {
                if (promise != null) {
                    promise.resolve(null);
                }
            });
        });
    }

    public void playSound(String event) {
        if (event != null) {
            // The name is upper-cased first, so "error" maps to ERROR. A name with no matching
            // constant makes valueOf throw IllegalArgumentException.
            AudioService.EVENT e = AudioService.EVENT.valueOf(event.toUpperCase());

            // No sound plays when the current activity is null or is not a BaseActivity.
            if (activityHolder.getCurrentActivity() instanceof BaseActivity) {
                ((BaseActivity) activityHolder.getCurrentActivity()).runOnBgThread(() -> {
                    try {
                        audioService.play(e);
                    } catch (AudioService.AudioUnplayableException ex) {
                        // A playback failure is only logged and never reaches the caller.
                        Log.e(TAG, "Audio could not be played", ex);
                    }
                });
            }

        }
    }
}
