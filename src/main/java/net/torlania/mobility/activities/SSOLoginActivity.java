/*
 * Runs a single sign-on login inside a WebView, starting from the redirect URL passed in the
 * intent. Before loading, it clears stored WebView credentials and form data, enables JavaScript
 * and cookies, and installs a WebViewClient that asks the user about SSL errors and HTTP auth
 * challenges. After each page finishes, a background task tries to set the session's connection on
 * the API service and switch batch mode to network. Success ends the activity with RESULT_OK; any
 * exception just hides the loader and waits for the next page. The login field links the HTTP auth
 * dialog to onBackPressed, so Back can cancel the challenge.
 */
package net.torlania.mobility.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.api.exceptions.UnauthorizedException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.SessionService;

public class SSOLoginActivity extends BaseActivity {

    private final static String TAG = SSOLoginActivity.class.getSimpleName();
    /**
     * Intent extra key holding the URL to load; onCreate needs it to contain at least three '/'
     * characters.
     */
    public final static String INTENT_SSO_REDIRECTED_URL = "INTENT_SSO_REDIRECTED_URL";

    @Inject
    SessionService sessionService;
    @Inject
    ApiService apiService;
    @Inject
    BatchModeService batchModeService;

    @Override
    protected int getLayoutResource(){
        return R.layout.activity_sso_login;
    }

    // Bound by SSOLoginActivity$$ViewBinder
    WebView webView;

    View loaderView;
    /**
     * Set while an HTTP auth dialog is tracked; the dialog's buttons, its cancel listener and
     * LoginDialog.dismiss reset it to null.
     */
    private LoginDialog login;

    @Override
    public void onBackPressed() {
        // If a tracked auth dialog is showing, dismiss() cancels the challenge and finishes the
        // activity, so the usual Back handling is skipped.
        if ( login != null && login.dismiss() ) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(INTENT_SSO_REDIRECTED_URL);

        List<String> pieces = Lists.newArrayList(Splitter.on('/').limit(4).split(url));
        // Used only in the log line before loading; the WebView loads the whole url.
        String ssoConfig = pieces.get(3);

        Log.i(TAG, "Getting webViewDatabase");
        WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(getActivity());

        Log.i(TAG, "Clearing httpAuth");
        // Clearing saved HTTP auth, passwords and form data stops the WebView from filling in
        // credentials saved from an earlier session.
        webViewDatabase.clearHttpAuthUsernamePassword();
        Log.i(TAG, "Clearing usernamePassword");
        webViewDatabase.clearUsernamePassword();
        Log.i(TAG, "Clearing formData");
        webViewDatabase.clearFormData();

        //
        // Allow Javascript
        //
        WebSettings webSettings = webView.getSettings();

        Log.i(TAG, "Enabling Javascript");
        webSettings.setJavaScriptEnabled(true);

        //
        // Enable cookies!
        //
        Log.i(TAG, "Configuring cookie manager to accept cookies");
        CookieManager manager = CookieManager.getInstance();
        // From Lollipop on, a WebView blocks third-party cookies unless they are allowed per view;
        // older versions only use the global switch.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            manager.setAcceptThirdPartyCookies(webView, true);
        } else{
            manager.setAcceptCookie(true);
        }

        // Hide the spinner on this view
        loaderView.setVisibility(View.GONE);

        Log.i(TAG, "Configuring webViewClient");
        webView.setWebViewClient( new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler sslHandler, SslError error) {
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(SSOLoginActivity.this);
                String message;
                // Only the primary error is checked; codes not listed fall to a generic message,
                // and every message ends with the continue question.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    default:
                        message = "SSL Certificate error: ";
                        break;
                }
                message += "\nDo you want to continue anyway?";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                // The handler gets exactly one answer: proceed on continue, and cancel on the
                // negative button or when the dialog is cancelled.
                builder.setPositiveButton("continue", (dialog, which) -> sslHandler.proceed());
                builder.setNegativeButton("cancel", (dialog, which) -> sslHandler.cancel());
                builder.setOnCancelListener(dialog -> sslHandler.cancel());
                builder.create().show();
            }

            @Override
            public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
                Log.i(TAG, "Received authentication request");
                // Builds a dialog from dialog_authorization to ask for a username and password.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
                builder.setTitle("Authorization required");
                LayoutInflater inflater = getActivity().getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.dialog_authorization,null);

                // The LoginDialog constructor shows the dialog, and storing it in login lets
                // onBackPressed reach it.
                login = new LoginDialog(
                        builder.setView(dialogView).setPositiveButton("Sign in", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                EditText username = dialogView.findViewById(R.id.username);
                                EditText password = dialogView.findViewById(R.id.password);

                                // Credentials are passed to the handler exactly as typed; empty
                                // fields are sent as empty strings.
                                handler.proceed(username.getText().toString(), password.getText().toString());
                                dialog.dismiss();
                                login = null;
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                handler.cancel();
                                dialog.dismiss();
                                login = null;
                                // Cancelling closes the whole SSO screen, not just the dialog.
                                finish();
                            }
                        }).setOnCancelListener(dialog -> {
                            handler.cancel();
                            login = null;
                            finish();
                        }).create(), handler);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                super.onPageStarted(view, url, favicon);
                // Shows the loader on each navigation; the check after the page finishes hides it
                // again unless the login succeeds.
                loaderView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading: " + url);

                //
                // Check on a background thread whether the session is now authenticated
                //
                runOnBgThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i(TAG, "Trying connection...");
                            // setConnection is expected to throw until the login completes, as the
                            // AuthorizationRedirectException catch shows; success is reported only
                            // when both calls return normally.
                            apiService.setConnection(sessionService.getConnection());
                            batchModeService.switchToNetwork();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG, "Connection successful");
                                    // Posted to the UI thread, because this code runs on the
                                    // background thread.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                            // Returning skips the loader-hiding step below, since the activity is
                            // closing.
                            return;
                        } catch (UnauthorizedException e) {
                            // Each failure is only logged; the WebView stays on its page so the
                            // user can continue the login flow.
                            Log.e(TAG, "Bad user?", e);
                        } catch (ServerUnavailableException e) {
                            Log.e(TAG, "No server?", e);
                        } catch (AuthorizationRedirectException e) {
                            // We expect this to be here!
                            Log.e(TAG, "We expect this... until logged in", e);
                        } catch (UserException e) {
                            Log.e(TAG, "User should see this?", e);
                        } catch (UserCancelledException e) {
                            Log.e(TAG, "User cancelled something?", e);
                        } catch (Exception e) {
                            Log.e(TAG, "WTF?", e);
                        }

                        // Reached after any caught failure: the loader is hidden and the check
                        // runs again after the next page load.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loaderView.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        });

        Log.i(TAG, "Loading SSO Redirect Url:" + ssoConfig);
        // Loads the full redirect URL, not only the ssoConfig piece.
        webView.loadUrl(url);
    }

    @Override
    public void onAuthorizationRedirect(AuthorizationRedirectException e) {}

    /**
     * Pairs the shown auth dialog with its HttpAuthHandler, so Back can cancel both together.
     */
    private class LoginDialog {
        private final AlertDialog dialog;
        private final HttpAuthHandler handler;

        public LoginDialog(AlertDialog dialog, HttpAuthHandler handler) {
            Log.i(TAG, "HTTPAuth Dialog creating");
            this.dialog = dialog;
            this.handler = handler;

            // Constructing a LoginDialog shows the dialog at once.
            this.dialog.show();
            Log.i(TAG, "HTTPAuth Dialog created");
        }

        public boolean dismiss() {
            Log.i(TAG, "HTTPAuth Dialog dismissing");
            // If the dialog is showing, it is closed, the challenge is cancelled and the activity
            // finishes, and true tells onBackPressed that Back was handled. Otherwise only login
            // is cleared and false lets normal Back handling run.
            if ( dialog.isShowing() ) {
                dialog.dismiss();
                handler.cancel();
                finish();
                Log.i(TAG, "HTTPAuth Dialog dismissed");
                return true;
            } else {
                login = null;
                Log.i(TAG, "HTTPAuth Dialog not dismissed");
                return false;
            }
        }
    }

}
