package net.torlania.mobility.views.duo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.DuoAuthActivity;
import net.torlania.mobility.api.duo.client.exceptions.DuoEnrollException;
import net.torlania.mobility.api.duo.client.models.DuoEnrollResult;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.db.daos.DuoEnrollmentDao;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.views.ViewSlider;

/**
 * Shows the QR code and activation link for a new Duo enrollment, then polls the enrollment status
 * while the view is on screen. Leaving the view cancels any poll that is still queued.
 */
public class DuoAuthEnrollView extends RelativeLayout implements ViewSlider.OnViewEnteredHandler, ViewSlider.OnViewExitedHandler {
    @SuppressWarnings("unused")
    private static final String TAG = DuoAuthEnrollView.class.getName();

    // Bound by DuoAuthEnrollView$$ViewBinder
    ImageView qrImage;
    TextView otpText;

    @Inject
    ActivityHolder activityHolder;
    @Inject
    SessionService sessionService;
    @Inject
    DuoEnrollmentDao duoEnrollmentDao;
    @Inject
    NotificationService notificationService;

    /**
     * Null means no enrollment is held. onViewEntered fills it on a background thread, either from
     * the database or from a new enroll call.
     */
    DuoEnrollResult duoEnrollResult = null;
    DuoAuthActivity parentActivity;


    public DuoAuthEnrollView(Context context) {
        super(context);
    }

    public DuoAuthEnrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DuoAuthEnrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflate first: ButterKnife.bind looks up qrImage and otpText in this layout, and
        // findRequiredView fails if either is missing.
        inflate(getContext(), R.layout.view_duo_auth_enroll, this);
        MainApplication.inject(getContext(), this);
        ButterKnife.bind(this);
    }

    /**
     * Lazy call to get the Duo Enrollment Details
     * Reuses a stored enrollment if it is still valid, otherwise reaches out to Duo to get a new enrollment.
     */
    @Override
    public void onViewEntered(ViewSlider viewSlider) {
        // loadEnrollmentResult and the polling runnable both read parentActivity, so it has to be
        // set here before either of them runs.
        parentActivity = (DuoAuthActivity)activityHolder.getCurrentActivity();
        polling = true;
        parentActivity.runOnBgThread(() -> {

            try {
                // No need to re-enroll IF there is already a valid duo enrollment in the database
                duoEnrollResult = duoEnrollmentDao.get();

                // A stored enrollment that the server reports as "invalid" counts as no
                // enrollment. The catch below empties the table and clears the field.
                String enrollStatus = parentActivity.duoAuthApi.enrollStatus(duoEnrollResult.user_id, duoEnrollResult.activation_code);

                if (enrollStatus.equals("invalid")) {
                    throw new DuoEnrollException("This Enrollment is either expired or invalid for this user.  Please contact your Duo Administrator.");
                }

            } catch (UnableToAccessDataException | DuoEnrollException e) {
                // If Exception, then no enrollment data
                duoEnrollmentDao.truncate();
                // Clearing the field makes the next block request and save a new enrollment.
                duoEnrollResult = null;
            }


            try {
                if (duoEnrollResult == null) {
                    duoEnrollResult = parentActivity.duoAuthApi.enroll(sessionService.getUsername());
                    // The new enrollment is saved so a later entry into this view can reuse it
                    // instead of enrolling again.
                    duoEnrollmentDao.save(duoEnrollResult);
                }
                // The first status check runs 1 s after entry. The runnable then checks again
                // every 2 s until it sees "success" or "invalid".
                handler.post(() -> {
                    if (polling) handler.postDelayed(runnable, 1000);
                });
                loadEnrollmentResult();
            } catch (DuoEnrollException e) {
                showEnrollmentError(e.getMessage());
            } catch (UnableToAccessDataException e) {
                // If enroll or save throws, neither the polling nor the QR code load has started.
                e.printStackTrace();
                showEnrollmentError(e.getMessage());
            }
        });
    }

    /**
     * Once we have the results of the enrollment, this will build the UI needed to continue enrollment.
     * Since it's launched from a background thread, it must be wrapped into a UI Thread.
     */
    private void loadEnrollmentResult() {
        parentActivity.runOnUiThread(() -> {
            // activation_barcode is treated as an image location and loaded into the QR view.
            Picasso.with(parentActivity)
                    .load(duoEnrollResult.activation_barcode)
                    .into(qrImage);
            Uri uri = Uri.parse(duoEnrollResult.activation_code);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // Tapping the text opens activation_code as a URI with ACTION_VIEW.
            otpText.setOnClickListener(view -> parentActivity.startActivity(intent));
            otpText.setMovementMethod(LinkMovementMethod.getInstance());
        });
    }

    /**
     * The dialog is built on the background thread but only shown on the UI thread. Ok finishes
     * the activity.
     */
    private void showEnrollmentError(String message) {
        parentActivity.builder.setTitle("Duo 2FA Enrollment Error");
        parentActivity.builder.setMessage(message);
        parentActivity.builder.setCancelable(false);
        parentActivity.builder.setPositiveButton("Ok", (dialog, which) -> {
            parentActivity.finish();
        });
        parentActivity.runOnUiThread(() -> parentActivity.builder.create().show());
    }

    /**
     * Stop all scheduled calls.
     */
    @Override
    public void onViewExited(ViewSlider viewSlider) {
        // Passing null removes every callback and message still queued on this handler, which
        // cancels the next status check.
        polling = false;
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Handler for turning the duo enrollment into a thread that is executed until either an error has occurred or
     * the status has returned as "success"
     */
    private Handler handler = new Handler();
    /**
     * True while the view is shown. Read and written only on the UI thread.
     */
    private boolean polling = false;
    /**
     * Each run makes one status request on a background thread and re-posts itself through handler
     * only when the status is neither "success" nor "invalid".
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            parentActivity.runOnBgThread(() -> {
                try {
                    String enrollStatus = parentActivity.duoAuthApi.enrollStatus(duoEnrollResult.user_id, duoEnrollResult.activation_code);
                    if (enrollStatus.equals("success")) {
                        // On "success" the stored enrollment is deleted. Returning skips the
                        // re-post, so polling stops.
                        duoEnrollmentDao.truncate();
                        notificationService.info("SUCCESS", "Duo 2FA Enrollment success!");
                        parentActivity.finish();
                        return;
                    } else if (enrollStatus.equals("invalid")) {
                        throw new DuoEnrollException("This Enrollment is either expired or invalid for this user.  Please contact your Duo Administrator.");
                    }
                    // Any other status gets another check in 2 s while the view is shown.
                    handler.post(() -> {
                        if (polling) handler.postDelayed(this, 2000);
                    });
                } catch (DuoEnrollException e) {
                    showEnrollmentError(e.getMessage());
                }
            });
        }
    };
}
