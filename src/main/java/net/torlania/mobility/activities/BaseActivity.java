/*
 * Base for the app's screens. onCreate injects the services, then either sets the subclass layout
 * directly (LoginActivity) or nests it inside a drawer layout with a toolbar, navigation drawer
 * and batch-mode switch. Drawer selections open the matching screen, toggle batch and network
 * mode, refresh profiles or log out. Slow work goes to the injected executor, the Reactor or a
 * plain thread, and results come back through runOnUiThread. A batch-mode listener is added in
 * onResume and removed in onPause, so the action bar colour follows BatchModeService only while
 * the screen is in front.
 */
package net.torlania.mobility.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import de.halfbit.tinybus.Subscribe;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.exceptions.UnableToSwitchToNetworkModeException;
import net.torlania.mobility.api.models.Profile;
import net.torlania.mobility.reactors.LookupReactor;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.ProfileService;
import net.torlania.mobility.services.RoutineTransactionService;
import net.torlania.mobility.services.SessionService;

public abstract class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

	private static final String TAG = BaseActivity.class.getSimpleName();
	/**
	 * Request code sent with the SSO login intent in onAuthorizationRedirect, so a result can be
	 * matched in onActivityResult.
	 */
	protected static final int REQUEST_SSO_LOGIN_CODE = 1;
	/**
	 * The drawer views stay null for LoginActivity, which skips the drawer layout, so methods that
	 * use them must not run there.
	 */
	private DrawerLayout drawerLayout;
	private FrameLayout layoutContainer;
	private Toolbar toolbar;
	private NavigationView navigationView;
	private ActionBarDrawerToggle actionBarDrawerToggle;
	/**
	 * Keeps enableBackArrowButton from registering the toolbar back-arrow listener twice.
	 */
	private boolean mToolBarNavigationListenerIsRegistered = false;

	/**
	 * Set by BaseActivity$$InjectAdapter, which assigns these fields directly, so they cannot be
	 * private; read them only after the inject call in onCreate.
	 */
	@Inject
	ExecutorService executorService;
	@Inject
	BatchModeService batchModeService;
	@Inject
	Reactor reactor;
	@Inject
	LookupReactor lookupReactor;
	@Inject
	NotificationService notificationService;
	@Inject
	SessionService sessionService;
	@Inject
	RoutineTransactionService routineTransactionService;
	@Inject
	ProfileService profileService;


	/**
	 * Layout of the subclass content: inflated into layout_container, or set directly for
	 * LoginActivity.
	 */
	protected abstract int getLayoutResource();

	/**
	 * True between onResume and onPause.
	 */
	private boolean active;

	/**
	 * Created once, on the first onResume that has an action bar, and then reused, so
	 * removeListener in onPause gets the same instance that was added.
	 */
	private BatchModeService.BatchModeListener batchModeListener;

	public boolean isActive() {
		return active;
	}

	/**
	 * Precondition: the injected executor must be a ScheduledThreadPoolExecutor, because it is
	 * cast to read the active and queued task counts for the log line before the task is
	 * submitted.
	 */
	public void runOnBgThread(Runnable r) {
		if (executorService == null) {
			e("ExecutorService is not set!");
		}

		ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executorService;
		i("Running bg task: active:" + scheduledThreadPoolExecutor.getActiveCount() + " queued:" + scheduledThreadPoolExecutor
				.getQueue().size());
		executorService.submit(r);
	}

	protected void i(String message) {
		Log.i(tag(), message);
	}

	protected void e(String message) {
		Log.e(tag(), message);
	}

	/**
	 * Uses the runtime class name, so log lines from subclasses carry the subclass's name, unlike
	 * the static TAG.
	 */
	private String tag() {
		return this.getClass().getName();
	}

	@Override
	protected void onResume() {
		// The listener is registered before active is set and before super.onResume.
		addActionBarBatchModeListener();
		this.active = true;
		super.onResume();
	}

	/**
	 * True only when an active network exists and reports itself connected; with no active network
	 * the result is false.
	 */
	public boolean isNetworkAvail() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return (netInfo != null && netInfo.isConnected());
	}

	/**
	 * Bus subscriber that sends the user to SSOLoginActivity with the URL that triggered the
	 * redirect, and expects a result under REQUEST_SSO_LOGIN_CODE.
	 */
	@Subscribe(mode = 0)
	public void onAuthorizationRedirect(AuthorizationRedirectException e) {
		Log.i(this.getClass().getName(), "Authorization redirect handled");
		Toast.makeText(this, "Please login to continue", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), SSOLoginActivity.class);
		intent.putExtra("INTENT_SSO_REDIRECTED_URL", e.getOriginalUrl());
		startActivityForResult(intent, REQUEST_SSO_LOGIN_CODE);
	}


	/**
	 * Does nothing when there is no support action bar. The listener captures the two colour
	 * drawables and swaps the bar background on the UI thread whenever BatchModeService reports a
	 * mode change.
	 */
	private void addActionBarBatchModeListener() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			if (batchModeListener == null) {
				int accent = getResources().getColor(R.color.ful_accent_red_orange);
				int dark = getResources().getColor(R.color.dark_teal);

				Drawable batchModeDrawable = new ColorDrawable(accent);
				Drawable defaultDrawable = new ColorDrawable(dark);
				batchModeListener = new BatchModeService.BatchModeListener() {
					@Override
					public void onBatchModeChange(BatchModeService service) {
						runOnUiThread(() -> {
							if (service.isBatchMode()) {
								actionBar.setBackgroundDrawable(batchModeDrawable);
							} else {
								actionBar.setBackgroundDrawable(defaultDrawable);
							}
							actionBar.hide();
							actionBar.show();
						});
					}
				};
			}

			// Registered on the instance that MainApplication.get returns;
			// removeActionBarBatchModeListener uses the same lookup.
			MainApplication.get(this, BatchModeService.class).addListener(batchModeListener);
		}
	}

	@Override
	protected void onPause() {
		this.active = false;
		removeActionBarBatchModeListener();
		super.onPause();
		// ConnectionsActivity keeps its transition animation.
		if (!(this instanceof ConnectionsActivity)) {
			// Zero for both animation resources turns off the transition animation.
			overridePendingTransition(0, 0);
		}
	}

	private void removeActionBarBatchModeListener() {
		if (batchModeListener != null) {
			MainApplication.get(this, BatchModeService.class).removeListener(batchModeListener);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection must come first, because the drawer setup below reads batchModeService and
		// routineTransactionService and submits work to executorService.
		MainApplication.inject(this, this);
		if (this instanceof LoginActivity) {
			// LoginActivity is not placed in the drawer layout.
			setContentView(getLayoutResource());
		} else {
			setContentView(R.layout.drawer_layout);
			drawerLayout = findViewById(R.id.drawer_layout);
			layoutContainer = findViewById(R.id.layout_container);
			toolbar = findViewById(R.id.top_app_bar);
			navigationView = findViewById(R.id.nav_view);

			//get layout inflator and inflate child layout into the container
			LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// The child layout is inflated with no parent and then added to the container.
			View activityView = inflater.inflate(getLayoutResource(), null);
			layoutContainer.addView(activityView);


			setSupportActionBar(toolbar);
			this.actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openNavDrawer,
					R.string.closeNavDrawer) {
				@Override
				public void onDrawerOpened(View drawerView) {
					super.onDrawerOpened(drawerView);
					hideKeyboard();
				}
			};
			drawerLayout.addDrawerListener(actionBarDrawerToggle);


			// Makes the drawer indicator match the drawer's current open or closed state.
			actionBarDrawerToggle.syncState();


			navigationView.setNavigationItemSelectedListener(this);
			// Both calls need navigationView, so they run only on the drawer path.
			hideOrShowBatchRecordsNavItem();
			setBatchModeSwitchToCorrectValue();

			// A click on the action view beside the Profiles item refreshes profiles. Inside an
			// active routine a confirmation dialog comes first, and only OK refreshes.
			navigationView.getMenu().findItem(R.id.menu_item_profiles).getActionView().setOnClickListener((v -> {
				if (this instanceof RoutinesActivity && ((RoutinesActivity) this).getInRoutine()) {
					MaterialAlertDialogBuilder alertDialogBuilder =
							new MaterialAlertDialogBuilder(this);
					alertDialogBuilder.setPositiveButton("OK",
							(dialog, which) -> refreshProfiles());
					alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> {
					});
					alertDialogBuilder
							.setTitle("Warning")
							.setMessage(
									"Refreshing Profiles from within a routine will cause current routine session and " +
											"all " +
											"routine data to be lost.  You will be returned to the Routines screen.")
							.setCancelable(false)
							.create()
							.show();

				} else {
					refreshProfiles();
				}
			}));

			// These screens show a back arrow instead of the drawer toggle and leave the drawer
			// header unfilled.
			if (this instanceof ProfilesActivity || this instanceof ConnectionsActivity || this instanceof ConnectionEditActivity ||
					this instanceof InfoActivity || this instanceof DuoAuthActivity) {
				enableBackArrowButton(true);
			} else {
				setUpNavView();
			}
		}

		// super.onCreate runs only after the content view is set up.
		super.onCreate(savedInstanceState);
	}

	private void setBatchModeSwitchToCorrectValue() {
		// Mirrors BatchModeService's current mode on the switch; this also runs after each toggle
		// finishes.
		SwitchMaterial s = (SwitchMaterial) navigationView.getMenu().findItem(R.id.menu_item_batch_mode).getActionView();
		if (batchModeService.isBatchMode()) {
			s.setChecked(true);
		} else {
			s.setChecked(false);
		}
	}

	public void onRoutineTransactionsChanged() {
		hideOrShowBatchRecordsNavItem();
	}

	/**
	 * Checks on the executor whether routine transactions are stored, then posts to the UI thread
	 * to show the Batch Records item only when some exist.
	 */
	public void hideOrShowBatchRecordsNavItem() {
		Menu menu = navigationView.getMenu();

		runOnBgThread(() -> {
			Boolean hasRecords = routineTransactionService.hasRecords();

			runOnUiThread(() -> {
				if (hasRecords) {
					menu.findItem(R.id.menu_item_batch_records).setVisible(true);
				} else {
					menu.findItem(R.id.menu_item_batch_records).setVisible(false);
				}
			});
		});


	}


	/**
	 * Fills the drawer header only when the session has a connection: contact code, profile prompt
	 * (hidden when there is no profile) and connection name.
	 */
	private void setUpNavView() {
		if (sessionService != null && sessionService.getConnection() != null) {
			TextView nameText = navigationView.getHeaderView(0).findViewById(R.id.user_name);
			TextView profileNameText = navigationView.getHeaderView(0).findViewById(R.id.profile_name);
			TextView connectionNameText = navigationView.getHeaderView(0).findViewById(R.id.connection_name);

			if (this.sessionService.getContact() != null) {
				nameText.setText(this.sessionService.getContact().getContactCode());
			}

			if (sessionService.getProfile() == null) {
				profileNameText.setVisibility(View.GONE);
			} else {
				profileNameText.setText(sessionService.getProfile().getPrompt());
				profileNameText.setVisibility(View.VISIBLE);
			}

			connectionNameText.setText(sessionService.getConnection().getName());
		}
	}

	/**
	 * With true, the drawer indicator is replaced by an up arrow whose click calls onBackPressed.
	 * With false, the drawer indicator returns and the listener is cleared, and the flag is reset
	 * so a later enable registers the listener again.
	 */
	public void enableBackArrowButton(boolean enableButton) {
		if (enableButton) {
			actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			if (!mToolBarNavigationListenerIsRegistered) {
				actionBarDrawerToggle.setToolbarNavigationClickListener(v -> onBackPressed());

				mToolBarNavigationListenerIsRegistered = true;
			}
		} else {
			// Remove back button
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			// Show menu icon
			actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
			actionBarDrawerToggle.setToolbarNavigationClickListener(null);
			mToolBarNavigationListenerIsRegistered = false;
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Most items open their screen with FLAG_ACTIVITY_CLEAR_TOP unless it is already the
		// current screen, then close the drawer without animation. Routines brings an existing
		// RoutinesActivity to the front, or asks the current one to exit its routine. The
		// batch-mode item toggles modes and leaves the drawer open.
		switch (item.getItemId()) {
			case R.id.menu_item_app_info:
				if (!(this instanceof InfoActivity)) {
					startActivity(InfoActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			case R.id.menu_item_batch_records:
				if (!(this instanceof BatchRecordsActivity)) {
					startActivity(BatchRecordsActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			case R.id.menu_item_batch_mode:
				toggleBatchAndNetworkModes();
				break;
			case R.id.menu_item_validation_files:
				if (!(this instanceof LookupFilesActivity)) {
					startActivity(LookupFilesActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			case R.id.menu_item_settings:
				if (!(this instanceof BarcodeSettingsActivity)) {
					startActivity(BarcodeSettingsActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			case R.id.menu_item_profiles:
				if (!(this instanceof ProfilesActivity)) {
					startActivity(ProfilesActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			case R.id.menu_item_routines:
				if (this instanceof RoutinesActivity) {
					((RoutinesActivity) this).requestExitRoutine();
				} else {
					startActivity(RoutinesActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				}
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			case R.id.menu_item_tasks:
				if (!(this instanceof TasksActivity)) {
					startActivity(TasksActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			case R.id.menu_item_account:
				if (!(this instanceof AccountActivity)) {
					startActivity(AccountActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			case R.id.menu_item_location:
				if (!(this instanceof LocationActivity)) {
					startActivity(LocationActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			case R.id.menu_item_failed_transactions:
				if (!(this instanceof FailedTransactionsActivity)) {
					startActivity(FailedTransactionsActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			case R.id.menu_item_log_out:
				performLogOut();
				drawerLayout.closeDrawer(GravityCompat.START, false);
				break;
			default:
		}
		// Returning true shows the item as selected for every id, unknown ones included.
		return true;
	}

	/**
	 * Shows a progress dialog whose dismissal opens LoginActivity. A new thread then waits up to 5
	 * seconds for two signals posted on the UI thread: cookie removal finishing and lookupReactor
	 * stopping all jobs. A timeout or interrupt is reported through notificationService, and the
	 * dialog is dismissed either way, which starts login.
	 */
	private void performLogOut() {
		ProgressDialog loading = new ProgressDialog(this);
		loading.setIndeterminate(true);
		loading.setTitle("Logging out");
		loading.setOnDismissListener(dialog -> startActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP));
		loading.show();

		new Thread(() -> {

			// Count of 2: one for cookie clearing and one for the stopAllJobs callback.
			CountDownLatch countDown = new CountDownLatch(2);

			runOnUiThread(() -> {

				loading.setTitle("Clearing session...");
				// Below Lollipop, cookie removal is synchronous, so the latch is counted down
				// right away.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					Log.i(TAG, "Clearing cookies due to menu logout");
					CookieManager.getInstance().removeAllCookies(value -> countDown.countDown());
				} else {
					Log.i(TAG, "Clearing cookies due to menu logout");
					CookieManager.getInstance().removeAllCookie();
					countDown.countDown();
				}

				loading.setTitle("Stopping downloads...");

				lookupReactor.stopAllJobs(countDown::countDown);
			});
			try {
				// await returns false if the count has not reached zero within 5 seconds.
				if (!countDown.await(5, TimeUnit.SECONDS)) {
					notificationService.error("Timeout while waiting for jobs to finish", null);
				}
			} catch (InterruptedException e) {
				notificationService.error("Interrupted while waiting for jobs to finish", null);
			}
			runOnUiThread(loading::dismiss);
		}).start();
	}

	private void toggleBatchAndNetworkModes() {

		// Runs on the Reactor and switches to the opposite mode, logging any failure to reach
		// network mode. It then reads the mode again to set the switch, so after a failed switch
		// the switch still shows the unchanged mode.
		reactor.start(() -> {
			if (batchModeService.isBatchMode()) {
				try {
					batchModeService.switchToNetwork();
				} catch (UnableToSwitchToNetworkModeException e) {
					Log.e(TAG, "Error switching to batch", e);
				} catch (AuthorizationRedirectException e) {
					Log.e(TAG, "Authorization Required!", e);
				}
			} else {
				batchModeService.switchToBatchMode();
			}

			runOnUiThread(this::setBatchModeSwitchToCorrectValue);
		});

	}

	/**
	 * Helper for the drawer; the given flags replace any flags already on the intent.
	 */
	protected void startActivity(Class<? extends Activity> clz, int flags) {
		Intent intent = new Intent(this, clz);
		intent.setFlags(flags);
		startActivity(intent);
	}

	/**
	 * Reloads the profile index through the Reactor behind a cancelable progress dialog. On
	 * success, the profile whose name matches the session's current profile replaces it, and the
	 * activity restarts itself with its own intent.
	 */
	private void refreshProfiles() {

		reactor.start(new Reactor.RunnableAction<Void>() {

			ProgressDialog loading;
			boolean success = false;
			Profile currentProfile;
			volatile Thread backgroundThread;

			@Override
			public void onStart() {
				loading = ProgressDialog.show(BaseActivity.this, null, "Loading Profiles", false, true);
				// The dialog is cancelable, so a user cancel interrupts the thread running the
				// refresh.
				loading.setOnCancelListener((di) -> {
					Thread t = backgroundThread;
					if (t != null) {
						t.interrupt();
					}
				});
			}

			@Override
			public void onFinish() {
				loading.dismiss();

				if (!success)
					return;

				sessionService.setProfile(currentProfile);

				finish();
				startActivity(getIntent());
			}

			@Override
			protected void runInBackground() {
				try {
					// The worker thread is recorded so the cancel listener can interrupt it.
					backgroundThread = Thread.currentThread();
					sessionService.setProfileIndex(
							profileService.getProfileIndex(false, true));
					for (Profile profile :
							sessionService.getProfileIndex().getProfiles()) {
						// When several profiles share the name, the last match is kept.
						if (profile.getName().equals(sessionService.getProfile().getName())) {
							currentProfile = profile;
						}
					}
					success = true;
				} catch (NoInternetConnectionException e) {
					notificationService.error(e.getMessage(), null);
					success = false;
				} catch (UnableToAccessDataException e) {
					Log.e(TAG, "Error refreshing profiles", e);
					if (!(e.getCause() instanceof AuthorizationRedirectException)) {
						batchModeService.promptSwitch();
					}
				} finally {
					// Cleared so that a later cancel cannot interrupt the thread once it has moved
					// on to other work.
					backgroundThread = null;
				}
			}
		});
	}

	/**
	 * With no focused view, the new View is not attached and has no window token, so the method
	 * returns without hiding anything.
	 */
	private void hideKeyboard() {
		InputMethodManager inputMethodManager =
				(InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		View focusedView = getCurrentFocus();
		if (focusedView == null) {
			focusedView = new View(this);
		}
		IBinder binder = focusedView.getWindowToken();
		if (binder == null) {
			return;
		}
		inputMethodManager.hideSoftInputFromWindow(binder, 0);
	}

	public Activity getActivity() {
		return this;
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}


}
