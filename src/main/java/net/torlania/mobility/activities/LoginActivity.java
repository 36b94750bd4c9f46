/*
 * Runs the sign-in screen. On each resume it loads the current connection on a reactor action,
 * fills the form from it, and shows or hides the OTP field according to that server's
 * configuration. A login tap validates the fields, splits out any OTP and starts ActionLogin.
 * ActionLogin optionally clears cookies, resets the session, checks the server version, requests a
 * token, stores a password hash and profiles, then opens the Duo, routines or profiles screen. A
 * long press can instead start ActionBatchLogin, which checks the typed password against that
 * stored hash and needs cached profiles. The fields connection, profileIndex, authenticating and
 * shouldClearCookies are shared between UI handlers and these background actions.
 */
package net.torlania.mobility.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.halfbit.tinybus.Subscribe;
import de.rtner.security.auth.spi.SimplePBKDF2;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;
import javax.net.ssl.SSLHandshakeException;

import net.torlania.mobility.Icons;
import net.torlania.mobility.R;
import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.ErrorCodes;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.exceptions.UnableToSwitchToNetworkModeException;
import net.torlania.mobility.api.exceptions.UnauthorizedException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.api.models.Contact;
import net.torlania.mobility.api.models.Token;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;
import net.torlania.mobility.api.resources.v1_4.VersionResource;
import net.torlania.mobility.api.resources.v2_3_1.models.ServerConfiguration;
import net.torlania.mobility.api.resources.v3_0_0.PasswordResource;
import net.torlania.mobility.db.daos.AuthenticationDAO;
import net.torlania.mobility.db.daos.ConnectionDAO;
import net.torlania.mobility.exceptions.GpsProviderUnavailableException;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.models.Authentication;
import net.torlania.mobility.models.Connection;
import net.torlania.mobility.reactors.BatchModeReactor;
import net.torlania.mobility.reactors.KeyboardReactor;
import net.torlania.mobility.reactors.LookupReactor;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.reactors.RoutineTransactionReactor;
import net.torlania.mobility.scanner.ScannerService;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.ConnectionService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.ProfileService;
import net.torlania.mobility.services.RoutineService;
import net.torlania.mobility.services.SecurityUpdatePasswordResource;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.VersionService;
import net.torlania.mobility.util.Io;

import org.apache.commons.lang.StringUtils;

import retrofit.RetrofitError;

public class LoginActivity extends BaseActivity {
	/**
	 * Compared, ignoring case, with the server configuration's backend name to decide whether the
	 * forgot-password link appears.
	 */
	private static String MOBILITY = "mobility";
	private static final String TAG = LoginActivity.class.getName();

	/**
	 * Used both to request location permission and to start the location settings screen.
	 * onRequestPermissionsResult handles the permission answer, while onActivityResult hands this
	 * code on to the parent class.
	 */
	private static final int REQUEST_CODE_GPS_PERMISSION_RESULT = 2;

	/**
	 * Request code for SSOLoginActivity; a RESULT_OK reply with this code retries the login in
	 * onActivityResult.
	 */
	private static final int REQUEST_SSO_LOGIN_CODE = 1;

	@Inject
	SessionService sessionService;
	/**
	 * True while ActionLogin is requesting the token; onResume and onPause check it so they
	 * neither restart the connection lookup nor stop the reactor mid-login. The finally block in
	 * callInBackground resets it whatever the outcome.
	 */
	private boolean authenticating;

	/**
	 * Outcome of ActionLogin.callInBackground; onSuccess chooses the toast, dialog or next screen
	 * from it.
	 */
	enum LoginResult {
		INVALID_CREDENTIALS,
		AUTHORIZATION_REDIRECT,
		SUCCESS,
		CANCELLED,
		GPS_REQUIRED,
		FAILURE,
		INVALID_SSL, BAD_CREDENTIALS, PASSWORD_EXPIRED, TWO_FACTOR_AUTH_FAILED, TWO_FACTOR_CONNECT_FAILED, SESSION_EXPIRED, ACCOUNT_LOCKED, ACCOUNT_INACTIVE
	}

	@Inject
	LookupReactor lookupReactor;

	@Inject
	Reactor reactor;

	@Inject
	KeyboardReactor keyboardReactor;

	@Inject
	ConnectionDAO connectionDAO;

	@Inject
	ConnectionService connectionService;

	@Inject
	SecurityUpdatePasswordResource securityUpdatePasswordResource;

	@Inject
	AuthenticationDAO authenticationDAO;

	@Inject
	ProfileService profileService;

	@Inject
	RoutineService routineService;

	@Inject
	ApiService apiService;

	@Inject
	BatchModeService batchModeService;

	@Inject
	ScannerService scannerService;

	@Inject
	VersionService versionService;

	@Inject
	NotificationService notificationService;

	@Inject
	GpsService gpsService;

	@Inject
	Io io;

	@Inject
	BatchModeReactor batchModeReactor;

	@Inject
	RoutineTransactionReactor routineTransactionReactor;

	TextView connectionTextView;

	TextInputEditText usernameEditText;
	EditText passwordEditText;
	MaterialTextView otpPasswordLabel;
	TextInputLayout otpPasswordContainer;
	EditText otpPasswordEditText;
	Button loginButton;
	CheckBox rememberMeCheckbox;
	ImageView infoButton;
	TextView forgotPasswordText;

	View credentialsContainer;
	View rememberMeContainer;

	/**
	 * Current connection, set by ActionGetConnections.onSuccess. doLogin does nothing while it is
	 * null, and the login actions read it from their background threads.
	 */
	private Connection connection = null;
	/**
	 * Filled by retrieveProfilesAndExtractContactInfo in either login action, then read by
	 * onSuccess and gotoProfiles to choose between a single profile and the list.
	 */
	private ProfileIndex profileIndex = null;
	private ProgressDialog loading;
	/**
	 * Reset in onCreate and set after the first permission failure in onResume, so the permission
	 * prompt appears at most once per activity instance.
	 */
	private boolean permissionRequested;
	/**
	 * Read at the start of each network login to decide whether cookies are wiped first. onCreate
	 * and most login outcomes set it to true, while a successful SSO reply sets it to false so the
	 * cookies from that sign-in survive the retry.
	 */
	private boolean shouldClearCookies = false;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_login;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Both the request code and RESULT_OK must match; a cancelled SSO screen or any other
		// request goes to the parent handler.
		if ((requestCode == REQUEST_SSO_LOGIN_CODE) && (resultCode == RESULT_OK)) {
			shouldClearCookies = false;

			doLogin();

		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When connections cannot be chosen, the drawables next to the connection label are
		// removed; onClickConnections makes the same check before opening the list.
		if (!connectionService.canSelectConnections()) {
			connectionTextView.setCompoundDrawables(null, null, null, null);
		}

		permissionRequested = false;
        // A new activity instance starts out clearing cookies on its first login.
        shouldClearCookies = true;

		// This replaces the listener attached when the views were bound, so on the password field
		// only IME_ACTION_GO starts a login. Any other action returns false and is left to the
		// default handling.
		passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_GO) {
                onClickLogin();
                handled = true;
            }

            return handled;
        });

		// Same handler for the OTP field, so GO on the keyboard from either field starts a login.
		otpPasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_GO) {
                onClickLogin();
                handled = true;
            }

            return handled;
        });
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Hidden on each resume until ActionGetConnections finds that the server offers the
		// password resource.
		forgotPasswordText.setVisibility(View.GONE);
		keyboardReactor.install(this);
		try {
			// A failure to acquire the scanner is only logged, so the screen still opens without
			// it.
			scannerService.acquire();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}

		if (loading != null) {
			loading.dismiss();
			loading = null;
		}

		// The connection is reloaded every time the screen returns, for example after the
		// connections list, except while a login is authenticating.
		if (!authenticating) {
			reactor.start(new ActionGetConnections());
		}

		// A disabled or missing location provider only shows a toast; a permission error triggers
		// the permission request, at most once.
		try {
			gpsService.acquireSingleFreshPosition();
		} catch (GpsService.GpsProviderDisabledException e) {
			Toast.makeText(this, "Your location services are turned off, GPS features will be unavailable",
						   Toast.LENGTH_LONG).show();
		} catch (GpsProviderUnavailableException e) {
			Toast.makeText(this, "Your device does not support location services, GPS features will be unavailable",
						   Toast.LENGTH_LONG).show();
		} catch (GpsService.GpsProviderPermissionException e) {
			// permissionRequested is set even when the prompt was skipped, so later resumes stay
			// silent.
			if (!permissionRequested) {
				gpsService.requestPermission(this, REQUEST_CODE_GPS_PERMISSION_RESULT);
			}

			permissionRequested = true;
		}
	}

	@Override
	protected void onPause() {
		// Skipped while authenticating, so a pause during the token request leaves the reactor and
		// the batch dialog untouched.
		if (!authenticating) {
			reactor.stop();
			batchModeReactor.dismissDialog();
		}

		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only answers to the GPS request are handled here. If the current server requires GPS,
		// the message names what still blocks login, checking permission first and then whether
		// GPS is on, and nothing is shown if both are fine. Otherwise it only reports whether
		// permission was granted.
		if (requestCode == REQUEST_CODE_GPS_PERMISSION_RESULT) {
			if (sessionService.getConnection() != null &&
					sessionService.getConnection().getServerConfiguration().getRequireGPS()) {
				if (!gpsService.hasGpsPermission()) {
					Toast.makeText(this, "This server requires GPS permissions to login", Toast.LENGTH_LONG).show();
				} else if (!gpsService.isGpsEnabled()) {
					Toast.makeText(this, "This server requires GPS to be enabled to login", Toast.LENGTH_LONG).show();
				}
			} else {
				if (gpsService.hasGpsPermission()) {
					Toast.makeText(this, "GPS Permissions granted", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, "GPS Permissions not granted.  GPS Services will be disabled until permission is granted",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	public void onClickLogin() {
		// The offline check comes before any field validation, so no field errors appear while
		// offline.
		if (isNetworkAvail()) {
			doLogin();
		} else {
			notificationService.error("The internet connection appears to be offline.", null);
		}
	}

	public void forgotPassword() {
		startActivity(new Intent(this, ForgotPasswordActivity.class));
	}

	public boolean onLongClickLogon() {
		// Without a server configuration the long press falls back to a normal login click.
		if (sessionService.getConnection().getServerConfiguration() != null) {
			// With batch mode enabled the user picks a mode: the negative button is Network, with
			// the same offline check as onClickLogin, and the positive button is Batch.
			if (sessionService.getConnection().getServerConfiguration().getBatchModeEnabled()) {
				MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
				builder.setTitle("Choose Connection Mode");
				builder.setMessage("Please choose your connection mode");
				builder.setCancelable(true);
				builder.setNegativeButton("Network", (dialog, id) -> {
					if (!isNetworkAvail()) {
						notificationService.error("The internet connection appears to be offline.", null);
					} else {
						doLogin();
					}
				});

				builder.setPositiveButton("Batch", (dialog, id) -> doBatchLogin());

				builder.create().show();
			} else {
				Toast.makeText(this, "Batch Mode is disabled on this server so Batch Login is also disabled.  Try to connect in network mode.", Toast.LENGTH_LONG)
						.show();
			}
		} else {
			onClickLogin();
		}

		// Returning true consumes the long press on every path, so the button's click handler does
		// not also fire.
		return true;
	}

	private void doBatchLogin() {
		String username = usernameEditText.getText().toString();
		String password = passwordEditText.getText().toString();
		Boolean rememberMe = rememberMeCheckbox.isChecked();

		// Batch mode is switched on before the action is handed to the reactor.
		batchModeService.switchToBatchMode();

		reactor.start(new ActionBatchLogin(username, password, rememberMe));
	}

	private void doLogin() {
		boolean error = false;

		String username = usernameEditText.getText().toString();
		String password = passwordEditText.getText().toString();
		// With no connection loaded there is nothing to log in to, so the method returns before
		// any validation.
		if (connection == null) {
			return;
		}
		// The configuration may be null; the checks below then treat the server as non-RADIUS and
		// send an empty OTP.
		ServerConfiguration config = sessionService.getConnection().getServerConfiguration();
		Boolean rememberMe = rememberMeCheckbox.isChecked();
		String otpPassword = "auto";

		// Both field checks run before returning, so both errors can show at once; connections
		// that need no credentials skip them.
		if (connection.requiresCredentials()) {
			if (username.length() == 0) {
				usernameEditText.setError("Username cannot be empty");
				error = true;
			}

			if (password.length() == 0) {
				passwordEditText.setError("Password cannot be empty");
				error = true;
			}
		}

		// OTP choice, in order: a null or non-RADIUS configuration gives an empty string. A
		// visible OTP field gives its text, or "auto" when it is empty and optional. Duo RADIUS
		// primary auth gives an empty string. Otherwise the password is split on commas.
		if (config == null || config.isRadius() == false) {
			otpPassword = "";
		} else if (config.showOtpOnLogin()) {
			otpPassword = otpPasswordEditText.getText().toString();

			if (otpPassword.length() == 0) {
				if (!config.isOtpOnLogonRequired()) {
					otpPassword = "auto";
				} else {
					error = true;
					otpPasswordEditText.setError("OTP cannot be empty");
				}
			}
		} else {
			if (config.isDuoRadiusPrimaryAuth()) {
				otpPassword = "";
			} else {
				// The OTP may be appended to the password as "password,otp"
				String[] parts = password.split(",");
				// Only an exact two-part split is used. "secret,123456" becomes password "secret"
				// and OTP "123456", while "secret" or "a,b,c" leaves the password whole and the
				// OTP at "auto".
				if (parts.length == 2) {
					password = parts[0];
					otpPassword = parts[1];
				}
			}
		}

		// The errors are already set on the fields above; returning here keeps the action from
		// starting with invalid input.
		if (error) {
			return;
		}

		// ActionLogin shows its progress dialog as soon as it is constructed, before the reactor
		// runs it.
		reactor.start(new ActionLogin(username, password, otpPassword, rememberMe));
	}

	public boolean onUsernameOrRememberMeAction(int actionId) {
		// Only IME_ACTION_DONE logs in, and the result is always false, so the editor action is
		// never marked consumed.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (isNetworkAvail()) {
				doLogin();
			} else {
				notificationService.error("The internet connection appears to be offline.", null);
			}
		}
		return false;
	}

	/**
	 * Sends the new password for an expired account in the background. On success it writes the
	 * new password into the login field and logs in again. On failure it re-enables the Change
	 * button that ChangePasswordListener disabled and leaves the dialog open.
	 */
	public class ActionUpdatePassword extends Reactor.RunnableAction<Void> {
		private final AlertDialog dialog;
		private final String username;
		private final String password;
		private final String oldPassword;
		private final Button button;

		public ActionUpdatePassword(AlertDialog dialog, String username, String password, String oldPassword, Button button) {
			this.dialog = dialog;
			this.username = username;
			this.password = password;
			this.oldPassword = oldPassword;
			this.button = button;
		}

		@Override
		protected void onSuccess() {
			Toast.makeText(LoginActivity.this, "Password changed.", Toast.LENGTH_LONG).show();
			// Putting the new password into the field makes the doLogin call below authenticate
			// with it.
			passwordEditText.setText(password);
			dialog.dismiss();

			doLogin();
		}

		@Override
		public void onFailure(Throwable e) {
			Toast.makeText(LoginActivity.this, "Error updating password.  Please try again.", Toast.LENGTH_SHORT).show();
			button.setEnabled(true);
		}

		@Override
		protected void runInBackground() throws Throwable {
			securityUpdatePasswordResource.updatePassword(username, password, oldPassword);
		}
	}

	/**
	 * Clears all three credential fields before leaving. With exactly one profile it selects that
	 * profile and goes straight to routines; otherwise the user picks from ProfilesActivity.
	 */
	private void gotoProfiles() {
		usernameEditText.setText("");
		passwordEditText.setText("");
		otpPasswordEditText.setText("");
		if (profileIndex.getProfiles().size() == 1) {
			sessionService.setProfile(profileIndex.getProfiles().get(0));

			startActivity(new Intent(LoginActivity.this, RoutinesActivity.class));
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		} else {
			startActivity(new Intent(LoginActivity.this, ProfilesActivity.class));
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		}
	}
	/**
	 * Network login run by the reactor. callInBackground does the work and maps each expected
	 * exception to a LoginResult, onSuccess acts on that result, and onFailure handles exceptions
	 * that still escape.
	 */
	public class ActionLogin extends Reactor.CallableAction<LoginResult, String> {
		/**
		 * The worker thread running callInBackground, kept so the dialog's cancel listener can
		 * cancel that thread's outstanding requests. It is null before the work starts and after
		 * it ends.
		 */
		private Thread loginThread = null;
		/**
		 * Created and shown when the action is constructed. It is cancelable, but cancelling it
		 * only cancels network requests once a login thread has been recorded.
		 */
		private final ProgressDialog loading = ProgressDialog.show(
				LoginActivity.this,
				"Logging in",
				"",
				true,
				true,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						if (loginThread != null) {
							apiService.cancelOutstandingRequests(loginThread);
						}
					}
				});

		private final String username;
		private final String password;
		private final String otpPassword;
		private final Boolean rememberMe;
		/**
		 * Message shown by onSuccess for INVALID_SSL, TWO_FACTOR_AUTH_FAILED and FAILURE.
		 */
		private String errorMessage = "";
		/**
		 * Taken from the AuthorizationRedirectException and passed to SSOLoginActivity; that
		 * screen's RESULT_OK reply comes back through onActivityResult.
		 */
		private String authorizationRedirectUrl;

		public ActionLogin(String username, String password, String otpPassword, Boolean rememberMe) {
			this.username = username;
			this.password = password;
			this.otpPassword = otpPassword;
			this.rememberMe = rememberMe;
		}

		@Override
		public void onSuccess(LoginResult result) {
			// The dialog closes first for every result, including GPS_REQUIRED and CANCELLED,
			// which have no case below.
			loading.dismiss();

			switch (result) {
				case INVALID_CREDENTIALS:
					Toast.makeText(getActivity(), "Invalid username or password", Toast.LENGTH_LONG).show();
					break;
				case AUTHORIZATION_REDIRECT:
					Toast.makeText(getActivity(), "Gateway authorization required", Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), SSOLoginActivity.class);
					intent.putExtra("INTENT_SSO_REDIRECTED_URL", authorizationRedirectUrl);
					startActivityForResult(intent, REQUEST_SSO_LOGIN_CODE);
					break;
				case BAD_CREDENTIALS:
					Toast.makeText(LoginActivity.this, "Invalid username or password", Toast.LENGTH_LONG).show();
					passwordEditText.requestFocus();
					break;
				// Both password fields are emptied so the user retypes them before trying again.
				case SESSION_EXPIRED:
					Toast.makeText(LoginActivity.this, "Session expired, please login again", Toast.LENGTH_LONG).show();
					passwordEditText.setText("");
					otpPasswordEditText.setText("");
					passwordEditText.requestFocus();
					break;
				case PASSWORD_EXPIRED:
					showPasswordExpiredDialog();
					break;
				case ACCOUNT_LOCKED:
					Toast.makeText(LoginActivity.this, "Your account is locked from too many login attempts, please contact your system administrator", Toast.LENGTH_LONG).show();
					break;
				case ACCOUNT_INACTIVE:
					Toast.makeText(LoginActivity.this, "Your account is currently set to inactive status", Toast.LENGTH_LONG).show();
					break;
				case SUCCESS:
					// The connection reactor is stopped and any batch dialog closed before this
					// screen is left.
					reactor.stop();
					batchModeReactor.dismissDialog();
					// The single profile is selected here as well, so it is already set if the Duo
					// screen opens instead of gotoProfiles.
					if (profileIndex.getProfiles().size() == 1) {
						sessionService.setProfile(profileIndex.getProfiles().get(0));
					}

					ServerConfiguration config = sessionService.getConnection().getServerConfiguration();
					// Only the Duo type "api", in any case, goes to DuoAuthActivity. The break
					// skips gotoProfiles, so the credential fields keep their text on that path.
					if (config.getTwoFactorEnabled() && config.getTwoFactorDuoType().equalsIgnoreCase("api")) {
						Intent duoIntent = new Intent(LoginActivity.this, DuoAuthActivity.class);
						startActivity(duoIntent);
						overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
						break;
					}

					gotoProfiles();
                    break;
				case INVALID_SSL:
					notificationService.error(errorMessage, null);
					break;
				case TWO_FACTOR_AUTH_FAILED:
					Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
					errorMessage = "";
					break;
				case TWO_FACTOR_CONNECT_FAILED:
					Toast.makeText(getActivity(), "Cannot connect to 2FA Provider.  Contact System Administrator to verify 2FA Settings", Toast.LENGTH_LONG).show();
					break;
				// An empty message falls back to a generic text, and the message is cleared after
				// it is shown.
				case FAILURE:
					if (errorMessage.length() == 0) {
						errorMessage = "Error logging in";
					}
					Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
					errorMessage = "";
			}
		}

		@Override
		protected LoginResult callInBackground() throws UserException {
			try {
				// Recorded first so the dialog's cancel listener can reach this thread's requests
				// for the whole login.
				loginThread = Thread.currentThread();

				// Waits for the cookie clearing and for the lookup jobs to stop
				CountDownLatch countDownLatch = new CountDownLatch(2);

				// The latch needs two counts, one from cookie clearing and one from stopping
				// lookup jobs. Each path that skips its step counts down at once, so the await
				// below never waits on a step that never runs.
				if (shouldClearCookies) {
					// Cookie clearing runs on the UI thread. On Lollipop and later the removal is
					// asynchronous and counts down from its callback; older versions clear
					// synchronously and count down directly.
					runOnUiThread(() -> {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							Log.i(TAG, "Clearing cookies due to login shouldClearCookies");
							CookieManager.getInstance().removeAllCookies(s -> countDownLatch.countDown());
						} else {
							Log.i(TAG, "Clearing cookies due to login shouldClearCookies");
							CookieManager.getInstance().removeAllCookie();
							countDownLatch.countDown();
						}
					});
				} else {
					countDownLatch.countDown();
				}

				// Lookup jobs are stopped only when the session has a username; stopAllJobs counts
				// down through its callback.
				if (sessionService.getUsername() != null) {
					lookupReactor.stopAllJobs(countDownLatch::countDown);
				} else {
					countDownLatch.countDown();
				}

				// Drops the old token and profile so neither is carried into the new login.
				sessionService.setToken(null);
				sessionService.setProfile(null);
				// The session gets this connection before the version check and the token request
				// that follow.
				sessionService.setConnection(connection);
				sessionService.invalidateCaches();
				// Blocks this background thread until both steps above have counted down; an
				// interrupt here ends in CANCELLED.
				countDownLatch.await();

				progress("Connecting to server");
				// Network mode is switched on before any server call; the progress messages follow
				// the step order: version, token, then profiles.
				batchModeService.switchToNetwork();

				progress("Checking server version");
				// Must run before performLogin, because it sets the API connection and reloads the
				// server configuration that performLogin reads.
				updateApiServiceAndPersistServerVersion();

				// Set only around the token request; the finally block also resets it if that
				// request throws.
				authenticating = true;
				progress("Authenticating");

				// The token is stored only after it was issued, together with the password hash
				// that batch login later verifies.
				setLastLoggedInUserAndPassword(performLogin());
				authenticating = false;

				progress("Updating profiles");
				retrieveProfilesAndExtractContactInfo();

				// On a GPS-required server the token and profiles are already stored by this
				// point. Missing permission triggers the request and disabled GPS shows a dialog;
				// both return GPS_REQUIRED.
				if (sessionService.getConnection().getServerConfiguration().getRequireGPS()) {
					if (!gpsService.hasGpsPermission()) {
						gpsService.requestPermission(LoginActivity.this, REQUEST_CODE_GPS_PERMISSION_RESULT);

						return LoginResult.GPS_REQUIRED;
					}

					// The dialog is built on the UI thread; its button opens the location settings
					// with the GPS request code.
					if (!gpsService.isGpsEnabled()) {
						runOnUiThread(() -> {
							MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(LoginActivity.this);
							builder.setTitle("Please enable your GPS settings");
							builder.setMessage("GPS is required for this server");
							builder.setPositiveButton("Go to Location Settings",
													  (dialog, which) -> {
														  Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
														  startActivityForResult(intent,
																				 REQUEST_CODE_GPS_PERMISSION_RESULT);
													  }
							);
							builder.show();
						});

						return LoginResult.GPS_REQUIRED;
					}
				}

                // Set on success, so the next login on this screen starts by clearing cookies.
                shouldClearCookies = true;

				return LoginResult.SUCCESS;
			} catch (UnauthorizedException e) {
				// A rejected token request maps to the same BAD_CREDENTIALS result as user error
				// code 4100.
				shouldClearCookies = true;
				return LoginResult.BAD_CREDENTIALS;
			} catch (UserException e) {
                shouldClearCookies = true;
				// Codes are checked in turn, and only TWO_FACTOR_AUTH_FAILED keeps the server's
				// message; every UserException branch sets shouldClearCookies first.
				if (e.getCode() == 4100L) {
					return LoginResult.BAD_CREDENTIALS;
				} else if (e.getCode() == ErrorCodes.ACCOUNT_INACTIVE) {
					return LoginResult.ACCOUNT_INACTIVE;
				} else if (e.getCode() == ErrorCodes.ACCOUNT_LOCKED) {
					return LoginResult.ACCOUNT_LOCKED;
				} else if (e.getCode() == ErrorCodes.PASSWORD_EXPIRED) {
					return LoginResult.PASSWORD_EXPIRED;
				} else if (e.getCode() == ErrorCodes.TWO_FACTOR_AUTH_FAILED) {
					errorMessage = e.getMessage();
					return LoginResult.TWO_FACTOR_AUTH_FAILED;
                   } else if (e.getCode() == ErrorCodes.TWO_FACTOR_CONNECT_FAILED) {
					return LoginResult.TWO_FACTOR_CONNECT_FAILED;
				} else {
					// Unknown codes leave the method. Sibling catch clauses, including the
					// Exception one below, do not catch an exception thrown from a catch block, so
					// it reaches the caller after the finally block.
					throw e;
				}
			} catch (AuthorizationRedirectException e) {
				// The redirect path leaves shouldClearCookies unchanged; onSuccess opens
				// SSOLoginActivity with the URL saved here.
				errorMessage = "Single sign on session expired, please login again";
				authorizationRedirectUrl = e.getOriginalUrl();
				return LoginResult.AUTHORIZATION_REDIRECT;
			} catch (InterruptedException e) {
				Log.e(TAG, "Login cancelled", e);
				return LoginResult.CANCELLED;
			} catch (UserCancelledException e) {
				Log.e(TAG, "Login cancelled", e);
				return LoginResult.CANCELLED;
			} catch (UnableToAccessDataException e) {
				// A cause other than a RetrofitError is split two ways: an SSL handshake failure
				// gives INVALID_SSL with shouldClearCookies unchanged, and anything else gives
				// FAILURE.
				if (!(e.getCause() instanceof RetrofitError)) {
					if (e.getCause() instanceof SSLHandshakeException) {
						Log.e(TAG, "SSL Handshake error while logging in", e);
						errorMessage = "The certificate for this server is invalid.  You might be connecting to a server that is pretending to be \"" + connection.getHost() +
				                        "\" which could put your confidential information at risk.";

						return LoginResult.INVALID_SSL;
					} else {
                        shouldClearCookies = true;
						Log.e(TAG, "Error logging in", e);
						errorMessage = "Could not connect to server";
						return LoginResult.FAILURE;
					}
				}

				RetrofitError retrofitError = (RetrofitError) e.getCause();

				// The typed exception thrown by checkError picks the result. If checkError returns
				// instead, the IllegalStateException below is caught by the generic clause and
				// also becomes FAILURE.
				try {
					apiService.checkError(retrofitError);

					throw new IllegalStateException("Should not happen");
				} catch (UserCancelledException e2) {
					Log.e(TAG, "Login cancelled", e);
					return LoginResult.CANCELLED;
				} catch (AuthorizationRedirectException e2) {
                    // Here a gateway redirect counts as an expired session and asks for a fresh
                    // login instead of opening the SSO screen.
                    shouldClearCookies = true;
					errorMessage = "Session expired, please login";
					Log.e(TAG, "Session expired", e2);
					return LoginResult.SESSION_EXPIRED;
				} catch (Exception e2) {
                    shouldClearCookies = true;
					errorMessage = "Could not connect to server";
					Log.e(TAG, "Error logging in", e2);
					return LoginResult.FAILURE;
				}
			} catch (Exception e) {
                // Any other exception ends as FAILURE, including the RuntimeException that
                // performLogin wraps around non-Retrofit errors.
                shouldClearCookies = true;
				Log.e(TAG, "Error logging in", e);
				errorMessage = "Could not connect to server";
				return LoginResult.FAILURE;
			} finally {
				// Runs for every result and for exceptions that leave the method, so the cancel
				// listener no longer targets this thread and the lifecycle guard is released.
				loginThread = null;
				authenticating = false;
			}
		}

		/**
		 * Stores the index both in the activity field, for onSuccess and gotoProfiles, and in the
		 * session together with its contact.
		 */
		private Contact retrieveProfilesAndExtractContactInfo() throws UnableToAccessDataException {
			profileIndex = profileService.getProfileIndex();
			sessionService.setProfileIndex(profileIndex);
			sessionService.setContact(profileIndex.getContact());
			return profileIndex.getContact();
		}

		/**
		 * The token request runs inside loopNetworkIssues, and the branches below choose what is
		 * sent; connections without credentials send three nulls.
		 */
		private Token performLogin() throws ServerUnavailableException, AuthorizationRedirectException,
				UnauthorizedException, UserException, UserCancelledException {
			try {
				return io.loopNetworkIssues(() -> {
					if (connection.requiresCredentials()) {
						// For Duo RADIUS primary auth without split primary and secondary, a typed
						// OTP is appended: password "secret" with OTP "123456" is sent as
						// "secret,123456" plus the OTP. Otherwise the password goes alone.
						if (connection.getServerConfiguration().isDuoRadiusPrimaryAuth() && !connection.getServerConfiguration().getDuoRadiusSplitPrimaryAndSecondary()) {
							if (connection.getServerConfiguration().showOtpOnLogin() && !otpPassword.equals("auto")) {
								return apiService.tokenService().create(username, password + "," + otpPassword, otpPassword);
							}
							return apiService.tokenService().create(username, password, otpPassword);

						} else {
							return apiService.tokenService().create(username, password, otpPassword);
						}
					} else {
						return apiService.tokenService().create(null, null, null);
					}
				});
			} catch (RetrofitError e) {
				// checkError supplies the typed exceptions in the throws clause; the
				// IllegalStateException only runs if it returns.
				apiService.checkError(e);

				throw new IllegalStateException("Should not be here");
			} catch (Exception e) {
				// Every other exception, checked or not, leaves wrapped in a RuntimeException.
				throw new RuntimeException(e);
			}
		}

		/**
		 * Inside loopNetworkIssues it sets the API connection, records the reported versions,
		 * reloads the server configuration and saves the connection.
		 */
		private void updateApiServiceAndPersistServerVersion() throws Exception {
			try {
				io.loopNetworkIssues(() -> {
					try {
						VersionResource.Version version = apiService.setConnection(connection);
						String serverVersion = version.getVersion();
						String catsVersion = version.getCatsVersion();

						// The catsVersion is copied on every login, but the current connection is
						// reset only when the reported server version differs from the stored one.
						connection.setCatsVersion(catsVersion);
						if (!serverVersion.equals(connection.getServerVersion())) {
							connection.setServerVersion(serverVersion);
							connectionService.setCurrentConnection(connection);
						}
					} catch (ApiAdapter.UnsupportedApiException e) {
						Log.i(TAG, "Cannot retrieve server version", e);
					}

					// A server without the configuration resource gets an empty
					// ServerConfiguration, so later reads of this connection's configuration
					// return an object rather than null.
					try {
						connection.setServerConfiguration(apiService.serverConfigurationResource().get());
					} catch (ApiAdapter.ApiResourceUnavailableException e) {
						Log.i(TAG, "Cannot retrieve server configuration", e);
						connection.setServerConfiguration(new ServerConfiguration());
					}

					// The connection is saved even when only the catsVersion or the configuration
					// changed.
					connectionDAO.update(connection);

					return null;
				});
			} catch (RetrofitError e) {
				apiService.checkError(e);
			}
		}

		/**
		 * Called only after a token was issued. For credentialed connections it first saves a
		 * PBKDF2 hash of the password, which ActionBatchLogin.performLogin checks without the
		 * server. It then stores the token, login info, current connection, remember-me flag and
		 * last username.
		 */
		private void setLastLoggedInUserAndPassword(Token token) throws ConnectionDAO.DuplicateConnectionNameException {
			if (connection.requiresCredentials()) {
				SimplePBKDF2 hasher = new SimplePBKDF2();
				// SimplePBKDF2's formatted output keeps the salt and iteration count with the
				// hash, which verifyKeyFormatted reads back.
				String passwordHash = hasher.deriveKeyFormatted(password);
				Authentication authentication = authenticationDAO.getAuthentication(connection, username);
				authentication.setPasswordHash(passwordHash);
				authenticationDAO.save(authentication);
			}

			sessionService.setToken(token);
			sessionService.setLoginInfo(connection, username);
			connectionService.setCurrentConnection(connection);
			authenticationDAO.createOrUpdate(connection, username);

			connection.setRememberMe(rememberMe);
			// The username is saved as the last contact code, which ActionGetConnections puts back
			// into the username field when remember me is on.
			connection.setLastContactCode(username);
			connectionDAO.update(connection);
		}

		@Override
		public void onProgress(String message) {
			// Progress can reopen a dismissed dialog, so it is shown again as indeterminate before
			// the message is set.
			if (!loading.isShowing()) {
				loading.setIndeterminate(true);
				loading.show();
			}

			loading.setMessage(message);
		}

		@Override
		public void onFailure(Throwable t) {
			Log.e(TAG, "Error logging in:", t);
			loading.dismiss();

			// A ServerUnavailableException offers batch mode, and a yes answer starts doBatchLogin
			// with the current field values.
			if (t instanceof ServerUnavailableException) {
				batchModeService.promptSwitch(result -> {
					if (result) {
						doBatchLogin();
					}
				});
			} else if (t instanceof UnableToSwitchToNetworkModeException) {
				Toast.makeText(LoginActivity.this, "Unable to switch to Network Mode", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(
						LoginActivity.this,
						"An unknown error has occurred logging in, please contact a System Administrator (" + t.getClass() +
								")",
						Toast.LENGTH_LONG
							  ).show();
			}
		}
	}

	/**
	 * Offline login that makes no token request. It checks the typed password against the hash
	 * saved by a network login, requires cached profiles, persists the remember-me choice and
	 * loads profiles.
	 */
	public class ActionBatchLogin extends Reactor.RunnableAction<String> {
		/**
		 * Shown on construction; this show overload gives a dialog the user cannot cancel.
		 */
		private final ProgressDialog loading = ProgressDialog.show(
				LoginActivity.this,
				"Logging in Batch Mode",
				""
																  );
		private final String username;
		private final String password;
		private final Boolean rememberMe;

		public ActionBatchLogin(String username, String password, Boolean rememberMe) {
			this.username = username;
			this.password = password;
			this.rememberMe = rememberMe;
		}

		@Override
		protected void onSuccess() {
			loading.dismiss();

			// A single profile goes straight to routines without clearing the fields; otherwise
			// gotoProfiles clears them and opens the list.
			if (profileIndex.getProfiles().size() == 1) {
				sessionService.setProfile(profileIndex.getProfiles().get(0));

				Intent intent = new Intent(LoginActivity.this, RoutinesActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
			} else {
				gotoProfiles();
			}
		}

		@Override
		protected void runInBackground() throws Throwable {
			progress("Starting Batch Login");
			progress("Authenticating");
			// The steps run in this order, and any exception stops the steps after it.
			performLogin();

			progress("Persist remember me");
			persistRememberMe();

			progress("Loading profiles");
			retrieveProfilesAndExtractContactInfo();
			setLastLoggedInUser();
		}

		private void performLogin()
				throws NoStoredAuthenticationException, UnableToAccessDataException, NoCachedProfileException, InvalidCredentialsException {
			if (connection.requiresCredentials()) {
				// A null password is refused, while an empty one goes on to the hash check.
				if (password == null) {
					throw new NoStoredAuthenticationException("Cannot login as batch without first logging in on network");
				}

				Authentication authentication = authenticationDAO.getAuthentication(connection, username);

				// A blank stored hash means no network login has saved one for this user.
				if (StringUtils.isBlank(authentication.getPasswordHash())) {
					throw new NoStoredAuthenticationException("Cannot login without first logging in on network");
				}

				SimplePBKDF2 hasher = new SimplePBKDF2();

				// verifyKeyFormatted recomputes the hash with the stored parameters; a mismatch is
				// reported like a wrong password on the network path.
				if (!hasher.verifyKeyFormatted(authentication.getPasswordHash(), password)) {
					throw new InvalidCredentialsException("Invalid username or password");
				}
			}

			// Even connections without credentials need profiles cached by an earlier network
			// login.
			if (profileService.getCachedProfiles() == null) {
				throw new NoCachedProfileException("Cannot login without first logging in on network");
			}

			// No token is set on this path; the session only receives the connection and the
			// username.
			sessionService.setLoginInfo(connection, username);
		}

		private void retrieveProfilesAndExtractContactInfo() throws UnableToAccessDataException {
			profileIndex = profileService.getProfileIndex(true,false);
			sessionService.setProfileIndex(profileIndex);
			sessionService.setContact(profileIndex.getContact());
		}

		private void persistRememberMe() throws ConnectionDAO.DuplicateConnectionNameException {
			// The connection is written only when the checkbox differs from the stored flag.
			if (rememberMe != connection.getRememberMe()) {
				connection.setRememberMe(rememberMe);
				connectionService.setCurrentConnection(connection);
				connectionDAO.update(connection);
			}
		}

		/**
		 * Always saves the connection and makes it current, whether or not persistRememberMe
		 * already did.
		 */
		private void setLastLoggedInUser() throws ConnectionDAO.DuplicateConnectionNameException {
			connection.setLastContactCode(username);
			connectionDAO.update(connection);

			connectionService.setCurrentConnection(connection);
		}

		@Override
		public void onFailure(Throwable t) {
			Log.e(TAG, "Error logging in batch:", t);

			loading.dismiss();

			// Both credential errors show the same text; any other exception names its class in
			// the message.
			if (t instanceof UnauthorizedException) {
				Toast.makeText(LoginActivity.this, "Invalid username or password", Toast.LENGTH_LONG).show();
			} else if (t instanceof NoStoredAuthenticationException) {
				Toast.makeText(LoginActivity.this, "Unable to retrieve stored credentials", Toast.LENGTH_LONG).show();
			} else if (t instanceof InvalidCredentialsException) {
				Toast.makeText(LoginActivity.this, "Invalid username or password", Toast.LENGTH_LONG).show();
			} else if (t instanceof NoCachedProfileException) {
				Toast.makeText(LoginActivity.this, "Cannot log into Batch if you have not logged into Network Mode", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(LoginActivity.this,
						"An unknown error has occurred logging in, please contact a System Administrator (" + t.getClass() + ")", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onProgress(String message) {
			if (!loading.isShowing()) {
				loading.setIndeterminate(true);
				loading.show();
			}

			loading.setMessage(message);
		}

		/**
		 * Private failure types thrown by performLogin so onFailure can tell them apart.
		 */
		private class NoStoredAuthenticationException extends Exception {
			public NoStoredAuthenticationException(String s) {
				super(s);
			}
		}

		private class InvalidCredentialsException extends Exception {
			public InvalidCredentialsException(String s) {
				super(s);
			}
		}

		private class NoCachedProfileException extends Exception {
			public NoCachedProfileException(String s) {
				super(s);
			}
		}
	}

	/**
	 * Loads the connection list only to count it and returns the current connection; onSuccess
	 * fills the form and starts a background refresh of the server configuration.
	 */
	public class ActionGetConnections extends Reactor.CallableAction<Connection, Void> {
		/**
		 * Written on the background thread and read in onSuccess to choose between "Select
		 * Connection" and "Add Connection".
		 */
		int connectionsAvailableCount = 0;

		@Override
		protected Connection callInBackground() {
			List<Connection> connections = connectionService.getConnections();

			connectionsAvailableCount = connections.size();

			return connectionService.getCurrentConnection();
		}

		@Override
		public void onSuccess(final Connection connection) {
			// Stored first, so doLogin and the login actions see this connection even while the
			// background refresh below is still running.
			LoginActivity.this.connection = connection;

			if (LoginActivity.this.connection != null) {
				// Network work runs on a background thread, and views are changed from there only
				// through runOnUiThread.
				runOnBgThread(() -> {
					try {
						apiService.setConnection(connection);

						String backend = LoginActivity.this.connection.getServerConfiguration() != null ? LoginActivity.this.connection.getServerConfiguration().getBackend() : null;

						// The link shows only when the API exposes PasswordResource and the
						// backend equals MOBILITY ignoring case; a null configuration or backend
						// keeps it hidden.
						if (apiService.hasResource(PasswordResource.class) && backend != null && backend.equalsIgnoreCase(MOBILITY)) {
							runOnUiThread(() -> forgotPasswordText.setVisibility(View.VISIBLE));
						}
					} catch (ApiAdapter.UnsupportedApiException | ServerUnavailableException | UnauthorizedException | AuthorizationRedirectException | UserException | UserCancelledException e) {
						// Any of these failures hides the link again.
						runOnUiThread(() -> forgotPasswordText.setVisibility(View.GONE));
					}

					try {

						// Refreshes the server configuration, falls back to an empty one when the
						// resource is missing, and saves the connection; errors here are only
						// printed.
						io.loopNetworkIssues(() -> {
							try {
								LoginActivity.this.connection.setServerConfiguration(apiService.serverConfigurationResource().get());
							} catch (ApiAdapter.ApiResourceUnavailableException e) {
								Log.i(TAG, "Cannot retrieve server configuration", e);
								LoginActivity.this.connection.setServerConfiguration(new ServerConfiguration());
							}

							connectionDAO.update(LoginActivity.this.connection);

							return null;
						});
					} catch (Exception e) {
						System.out.println(e.getMessage());
					} finally {
						// In the finally block, so the OTP field is set from whatever
						// configuration the connection holds, even when the refresh failed.
						showOrHideOtp(LoginActivity.this.connection.getServerConfiguration());
					}
				});

				// A connection without credentials hides the fields with GONE but the remember-me
				// row with INVISIBLE, so that row still keeps its space.
				if (LoginActivity.this.connection.requiresCredentials()) {
					credentialsContainer.setVisibility(View.VISIBLE);
					rememberMeContainer.setVisibility(View.VISIBLE);
				} else {
					credentialsContainer.setVisibility(View.GONE);
					rememberMeContainer.setVisibility(View.INVISIBLE);
				}

				connectionTextView.setText(connection.getName());
				rememberMeCheckbox.setChecked(connection.getRememberMe());

				sessionService.setConnection(connection);
				// The login button appears only once a connection exists; onKeyboardState makes
				// the same check.
				loginButton.setVisibility(View.VISIBLE);
			} else {
				// With no current connection, the label prompts to select one when any exist, or
				// to add one when the list is empty.
				if (connectionsAvailableCount > 0) {
					connectionTextView.setText("Select Connection");
				} else {
					connectionTextView.setText("Add Connection");
				}
			}

			// Remember me restores the last username and moves focus to the password field;
			// otherwise focus starts on the username.
			if (connection != null && connection.getRememberMe()) {
				usernameEditText.setText(connection.getLastContactCode());
				passwordEditText.requestFocus();
			} else {
				usernameEditText.requestFocus();
			}
		}

		/**
		 * Posts its work to the UI thread, since it is called from the background refresh.
		 */
		private void showOrHideOtp(final ServerConfiguration serverConfiguration) {
			runOnUiThread(() -> {
				// Same condition doLogin uses to read the OTP field: RADIUS and showOtpOnLogin.
				// The OTP field then takes the password field's height and the server's
				// placeholder text.
				if (serverConfiguration != null && serverConfiguration.isRadius() && serverConfiguration.showOtpOnLogin()) {
					hideOTP(false);
					otpPasswordEditText.setHint(serverConfiguration.getDuoOtpPlaceholder());
					FrameLayout.LayoutParams passwordLayoutParams = (FrameLayout.LayoutParams) passwordEditText.getLayoutParams();
					FrameLayout.LayoutParams otpPasswordLayoutParams = (FrameLayout.LayoutParams) otpPasswordEditText.getLayoutParams();
					otpPasswordLayoutParams.height = passwordLayoutParams.height;
					otpPasswordEditText.setLayoutParams(otpPasswordLayoutParams);

					if (serverConfiguration.getDuoOtpTooltip() != null && serverConfiguration.getDuoOtpTooltip().length() > 0) {
						// A non-empty tooltip adds an information icon, scaled to a 40 by 40 pixel
						// bitmap, at the right end of the OTP field.
						Bitmap iconBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) Icons.drawableByName(getApplicationContext(), "information-circled")).getBitmap(), 40, 40, false);
						Drawable iconDrawable = new BitmapDrawable(getResources(), iconBitmap);
						ImageButton imgButton = new ImageButton(getApplicationContext());
						imgButton.setImageDrawable(iconDrawable);

						otpPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, imgButton.getDrawable(), null);
						// A tap on the right-hand icon shows the OTP tooltip
						otpPasswordEditText.setOnTouchListener((v, event) -> {
							// Index 2 of getCompoundDrawables is the right-hand drawable; the
							// order is left, top, right, bottom.
							final int rightDrawableIndex = 2;
							final Drawable drawable = otpPasswordEditText.getCompoundDrawables()[rightDrawableIndex];

							// A tap counts when released within the icon's width from the right
							// edge: a 600-pixel field with a 40-pixel icon reacts at x of 560 or
							// more. Returning true consumes that touch.
							if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >=
									(otpPasswordEditText.getWidth() - drawable.getBounds().width())) {
								notificationService.info(null, serverConfiguration.getDuoOtpTooltip());
								return true;
							}

							return false;
						});
					} else {
						// With no tooltip, any icon left from an earlier configuration is removed.
						otpPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					}
				} else {
					hideOTP(true);
					FrameLayout.LayoutParams otpPasswordLayoutParams = (FrameLayout.LayoutParams) otpPasswordEditText.getLayoutParams();
					// Height 0 as well as the hidden container, so the field takes no space.
					otpPasswordLayoutParams.height =0;
					otpPasswordEditText.setLayoutParams(otpPasswordLayoutParams);
				}
			});
		}
	}

	/**
	 * Errors are cleared as soon as a field has text; emptying it again does not restore the
	 * error, which only doLogin sets.
	 */
	public void onUsernameOrPasswordChange() {
		int usernameLength = usernameEditText.getText().length();
		int passwordLength = passwordEditText.getText().length();

		if (usernameLength > 0) {
			usernameEditText.setError(null);
		}

		if (passwordLength > 0) {
			passwordEditText.setError(null);
		}
	}

	@Subscribe(mode = 0)
	public void onKeyboardState(KeyboardReactor.KeyboardState keyboardState) {
		// The button is shown when the keyboard hides and a connection exists; it is never hidden
		// here.
		if (!keyboardState.isVisible() && connection != null) {
			loginButton.setVisibility(View.VISIBLE);
		}
		// Asks the parent to recompute view attributes after the visibility change.
		loginButton.getParent().recomputeViewAttributes(loginButton);
	}

	public void onClickConnections() {
		if (connectionService.canSelectConnections()) {
			startActivity(new Intent(this, ConnectionsActivity.class));
		}
	}

	/**
	 * Empty override, so redirect events from the bus do nothing on this screen; ActionLogin
	 * handles a redirect during login itself.
	 */
	@Override
	@Subscribe(mode = 0)
	public void onAuthorizationRedirect(AuthorizationRedirectException e) {
	}

	public void onClickInfoButton() {
		Intent intent = new Intent(this, InfoActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings back an InfoActivity already in the task by closing the
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(intent);
	}

	private void showPasswordExpiredDialog() {
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
		builder.setTitle("Change Password");
		// Without password update support, the user only sees a message and cannot change the
		// password here.
		if (securityUpdatePasswordResource.supportsUpdatePassword()) {
			EditText password = new EditText(this);
			password.setHint("Enter New Password");
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

			final EditText confirmPassword = new EditText(this);
			confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			confirmPassword.setHint("Confirm New Password");

			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(password);
			layout.addView(confirmPassword);

			builder.setView(layout);
			// Not cancelable, so back or an outside tap cannot close it; only Cancel or a
			// successful change does.
			builder.setCancelable(false);
			// Empty placeholders make both buttons appear; Cancel keeps the default dismissal.
			builder.setPositiveButton("Change", (dialog, which) -> {
			});
			builder.setNegativeButton("Cancel", (dialog, which) -> {
			});

			AlertDialog dialog = builder.create();
			dialog.show();

			// Replaces the default listener so the dialog stays open until the password is changed
			final Button button = (dialog).getButton(DialogInterface.BUTTON_POSITIVE);
			// The username is read now, when the dialog opens, not when Change is pressed.
			button.setOnClickListener(
					new ChangePasswordListener(dialog, password, confirmPassword, usernameEditText.getText().toString()));
		} else {
			builder.setMessage("Your credentials have expired").create().show();
		}
	}

	private void showAccountLockedDialog() {
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
		builder.setTitle("Account Locked");
		builder.setMessage("Your account is locked from too many unsuccessful login attempts. Please contact your system administrator.").create().show();
	}

	/**
	 * True hides both the label and the OTP container; false shows both.
	 */
	private void hideOTP(Boolean isHidden) {
		otpPasswordLabel.setVisibility(isHidden ? View.GONE : View.VISIBLE);
		otpPasswordContainer.setVisibility(!isHidden ? View.VISIBLE : View.GONE);
	}

	/**
	 * Checks that both new-password fields match before starting ActionUpdatePassword; the old
	 * password is taken from the login form's password field at click time.
	 */
	private class ChangePasswordListener implements View.OnClickListener {
		private final AlertDialog dialog;
		private final EditText password;
		private final EditText confirmPassword;
		private final String username;

		public ChangePasswordListener(AlertDialog dialog, EditText password, EditText confirmPassword, String username) {
			this.dialog = dialog;
			this.password = password;
			this.confirmPassword = confirmPassword;
			this.username = username;
		}

		@Override
		public void onClick(View v) {
			// Two empty fields also count as a match and are submitted.
			if (password.getText().toString().equals(confirmPassword.getText().toString())) {
				// Stays disabled until ActionUpdatePassword fails, so a second press cannot start
				// another update while one is running.
				v.setEnabled(false);
				reactor.start(new ActionUpdatePassword(dialog, username, password.getText().toString(), passwordEditText.getText().toString(), (Button) v));
			} else {
				Toast.makeText(LoginActivity.this, "Passwords do not match", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
