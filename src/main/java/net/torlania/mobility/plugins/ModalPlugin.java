/*
 * Shows Material alert dialogs for JavaScript callers and reports each user outcome back as a
 * named event through JsExecutor. The constructor registers the instance with JsExecutor. Every
 * exposed method runs in UI mode, builds its dialog on whatever activity ActivityHolder currently
 * holds, shows it at once and returns nothing. Results reach the caller only as the events
 * modal.positive, modal.negative and modal.dismiss.
 */
package net.torlania.mobility.plugins;

import android.content.DialogInterface;
import android.location.Location;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.services.ActivityHolder;

@Singleton
public class ModalPlugin {
    private final JsExecutor jsExecutor;
    private final ActivityHolder activityHolder;

    @Inject
    public ModalPlugin(JsExecutor jsExecutor, ActivityHolder activityHolder) {
        this.jsExecutor = jsExecutor;
        this.activityHolder = activityHolder;
        // Registration hands this object to JsExecutor from inside the constructor, so both fields
        // must already be assigned by this point.
        this.jsExecutor.addInterface(this);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void simple(String title, String message) {
        MaterialAlertDialogBuilder modal = new MaterialAlertDialogBuilder(activityHolder.getCurrentActivity());
        modal.setTitle(title);
        modal.setMessage(message);
        modal.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clicking Ok fires modal.positive and then dismisses, and that dismissal also
                // triggers the dismiss listener below, so the caller receives modal.positive
                // followed by modal.dismiss.
                jsExecutor.event("modal.positive");
                dialog.dismiss();
            }
        });
        AlertDialog dialog = modal.create();
        // A touch outside the dialog cancels it, which ends in dismissal and reports only
        // modal.dismiss.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                jsExecutor.event("modal.dismiss");
            }
        });
        dialog.show();
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void prompt(String title, String message, String negativeText, String positiveText) {
        MaterialAlertDialogBuilder modal = new MaterialAlertDialogBuilder(activityHolder.getCurrentActivity());
        modal.setTitle(title);
        modal.setMessage(message);
        // Makes sure we only ever fire the event once
        AtomicBoolean shouldFireEvent = new AtomicBoolean(true);

        modal.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The button that wins the flag fires its event, and its dismiss call then reaches
                // the dismiss listener, which finds the flag already cleared and stays silent, so
                // one prompt yields at most one of modal.negative, modal.positive or
                // modal.dismiss.
                if (shouldFireEvent.compareAndSet(true, false)) {
                    jsExecutor.event("modal.negative");
                    dialog.dismiss();
                }
            }
        });

        modal.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (shouldFireEvent.compareAndSet(true, false)) {
                    jsExecutor.event("modal.positive");
                    dialog.dismiss();
                }
            }
        });
        AlertDialog dialog = modal.create();
        // Unlike simple, outside touches are ignored here, so the answer comes from a button or
        // from a back-press cancel, which reports modal.dismiss.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (shouldFireEvent.compareAndSet(true, false)) {
                    jsExecutor.event("modal.dismiss");
                }
            }
        });
        dialog.show();
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void map(Location location) {
        MaterialAlertDialogBuilder modal = new MaterialAlertDialogBuilder(activityHolder.getCurrentActivity());
        // The dialog gets no title, message or buttons, so closing it by an outside touch or a
        // back press reports only modal.dismiss.
        AlertDialog dialog = modal.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                jsExecutor.event("modal.dismiss");
            }
        });
        dialog.show();

    }
}
