/*
 * Lets the user request a password reset email for an entered address. onResume fetches the
 * password resource, which stays null if the API reports it unavailable. Typing enables the button
 * only while the email is non-empty. Clicking disables it, sends the request on a background
 * thread, reports success or failure through the notification service, and then re-enables the
 * button on the UI thread. Back and any menu item close the screen.
 */
package net.torlania.mobility.activities;

import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import net.torlania.mobility.R;
import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.resources.v3_0_0.PasswordResource;
import net.torlania.mobility.api.resources.v3_0_0.models.ForgotPasswordRequest;
import net.torlania.mobility.services.NotificationService;

import retrofit.RetrofitError;

public class ForgotPasswordActivity extends BaseActivity {

    @Inject ApiService apiService;
    @Inject NotificationService notificationService;

    @Bind(R.id.forgot_password_email) EditText forgotPasswordEmail;
    @Bind(R.id.forgot_password_button) Button forgotPasswordButton;

    PasswordResource passwordResource;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        getSupportActionBar().setTitle("Forgot Password");
        try {
            // Runs on every resume, so a later successful lookup replaces an earlier null.
            passwordResource = apiService.passwordResource();
        // resource stays unset when the API does not offer it
        } catch (ApiAdapter.ApiResourceUnavailableException ignored) { }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, closes the screen; returning true marks the item
        // as handled.
        finish();
        return true;
    }

    @OnTextChanged(R.id.forgot_password_email)
    public void onStartsWithChanged(Editable editable) {
        // For example, typing "a" gives length 1 and enables the button, and clearing the field
        // gives 0 and disables it.
        forgotPasswordButton.setEnabled(editable.length() > 0);
    }

    @OnClick(R.id.forgot_password_button)
    public void emailResetLinkClicked() {
        // Disabled before the background work starts so that no second request can begin until the
        // finally block re-enables it.
        forgotPasswordButton.setEnabled(false);
        runOnBgThread(() -> {
            try {
                if (passwordResource == null) {
                    notificationService.error("Error: password reset is not available", null);
                    // The finally block still runs on this early return, so the button comes back
                    // on.
                    return;
                }
                passwordResource.create(new ForgotPasswordRequest(
                        forgotPasswordEmail.getText().toString()));
                notificationService.info("SUCCESS", "Email sent");
            } catch (RetrofitError ex) {
                try {
                    // Only an exception thrown from checkError is shown; if it returns normally,
                    // the user sees no message.
                    apiService.checkError(ex);
                } catch (Exception e) {
                    notificationService.error("Error: " + e.getMessage(), null);
                }
            } finally {
                // Changes to views are posted to the UI thread, and this runs on every path,
                // including errors.
                runOnUiThread(() -> forgotPasswordButton.setEnabled(true));
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forgot_password;
    }
}
