/*
 * Shows diagnostic information on one screen: the app and server versions, connected scanners, the
 * last scan, and the GPS fix, plus a help dialog with support contacts and a log export. onCreate
 * starts ActionGetInfo, whose runInBackground reads the client version and asks the API for the
 * server version, and whose onFinish fills the version views. onResume connects the scanner and
 * requests one fresh GPS position, which arrives as a GpsService.GPSLocation bus event. Scanner
 * devices and scans also arrive as bus events. The refresh button and the permission flow use the
 * same GPS event path.
 */
package net.torlania.mobility.activities;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.solvilio.dataman.sdk.DataManSystem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.halfbit.tinybus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.resources.v1_4.VersionResource;
import net.torlania.mobility.exceptions.GpsProviderUnavailableException;
import net.torlania.mobility.models.Connection;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.scanner.Device;
import net.torlania.mobility.scanner.Scanner;
import net.torlania.mobility.scanner.events.DevicesChangedEvent;
import net.torlania.mobility.scanner.events.ScannedDataEvent;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.ConnectionService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.VersionService;

import org.joda.time.DateTime;

public class InfoActivity extends BaseActivity {
	/**
	 * Request code that links the permission prompt from onForceGpsRefreshClick to
	 * onRequestPermissionsResult.
	 */
	private static final int REQUEST_CODE_GPS_PERMISSION_RESULT = 2;
	/**
	 * View fields are package-private so the view binder in this package can assign and clear
	 * them.
	 */
	TextView clientVersionTextView;
	TextView serverVersionTextView;
	TextView catsVersion;
	TextView scanners;
	TextView latitudeTextView;
	TextView longitudeTextView;
	TextView accuracyTextView;
	TextView gpsUpdatedAt;
	TextView copyrightText;

	Button refreshButton;

	View noRemoteVersionContainer;
	View serverVersionContainerView;
	View catsVersionContainerView;

	View gpsResultsView;
	View gpsNoResultsView;
	View gpsRefreshingView;
	View gpsContainer;

	TextView scanInfoTextView;

	/**
	 * Injected fields are package-private so the inject adapter can assign them directly.
	 */
	@Inject
	SessionService sessionService;
	@Inject
	ApiService apiService;
	@Inject
	Reactor reactor;
	@Inject
	GpsService gpsService;

	@Inject
	Scanner scanner;

	@Inject
	ConnectionService connectionService;
	@Inject
	ActivityHolder activityHolder;
	@Inject
	VersionService versionService;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_info;
	}

	TextView solvilioSdkVersion;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// runInBackground gathers the two versions, and onFinish writes them to the views or falls
		// back to the "unknown" states.
		reactor.start(new ActionGetInfo());

		// Reads the scanner SDK version from the locally linked SDK, not from the server.
		solvilioSdkVersion.setText( "Solvilio SDK " + DataManSystem.getVersion() );
	}

	/**
	 * The override is empty, so an authorization redirect during this screen's calls causes no
	 * action here.
	 */
	@Override
	public void onAuthorizationRedirect(AuthorizationRedirectException exception) {}

	@Subscribe(mode = 0)
	public void onScannedData(ScannedDataEvent e) {
		// Each scan replaces the previous text, with the format on the first line and the data on
		// the second.
		scanInfoTextView.setText("Last Scan: "+e.getFormat() + "\n"+e.getData());
	}
	@Subscribe(mode = 0)
	public void onDevicesChanged(DevicesChangedEvent e) {
		// The event's contents are unused, and the device list is re-read from the scanner. Two
		// devices A and B give "A\nB\n". With none, s stays empty and the fallback text is shown.
		String s = "";
		for(Device d : scanner.getConnectedDevices()) {
			s = s+d.getName()+"\n";
		}
		if(s.length()>0) {
			scanners.setText(s);
		} else {
			scanners.setText("No Scanners found.");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The scanner sees the key first, and only keys it does not consume reach the default
		// handling.
		return scanner.handleKeyEvent(event) || super.onKeyDown(keyCode,event);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode,resultCode,intent);

		scanner.handleActivityResult(this,requestCode,resultCode,intent);
	}
	@Subscribe(mode = 0)
	public void onGpsLocation(GpsService.GPSLocation location) {
		// The timestamp and the hiding of the refreshing view happen even when the activity is
		// inactive. The coordinates and the result views update only while it is active.
		gpsUpdatedAt.setText(DateTime.now().toLocalTime().toString());
		gpsRefreshingView.setVisibility(View.GONE);
		if (!isActive()) {
			return;
		}

		final Location lastKnownLocation = location.getLocation();

		// A null location means there is no fix. Both branches re-enable the refresh button so the
		// user can try again.
		if (lastKnownLocation != null) {
			latitudeTextView.setText(String.valueOf(lastKnownLocation.getLatitude()));
			longitudeTextView.setText(String.valueOf(lastKnownLocation.getLongitude()));
			accuracyTextView.setText(String.valueOf(lastKnownLocation.getAccuracy()));
			refreshButton.setEnabled(true);

			gpsNoResultsView.setVisibility(View.GONE);
			gpsResultsView.setVisibility(View.VISIBLE);

		} else {
			gpsResultsView.setVisibility(View.GONE);
			gpsNoResultsView.setVisibility(View.VISIBLE);
			refreshButton.setEnabled(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// If connect or acquireSingleFreshPosition throws, the disable step is skipped, so the
		// refresh button stays enabled on every error path.
		try {
			scanner.connect();
			gpsService.acquireSingleFreshPosition();
			refreshButton.setEnabled(false);
		} catch (GpsService.GpsProviderDisabledException e) {
			refreshButton.setEnabled(true);
			gpsRefreshingView.setVisibility(View.GONE);
			gpsResultsView.setVisibility(View.GONE);
			gpsNoResultsView.setVisibility(View.VISIBLE);
		} catch (GpsProviderUnavailableException e) {
			// When no GPS provider exists, the whole GPS section is hidden instead of offering a
			// refresh.
			gpsContainer.setVisibility(View.GONE);
		} catch (GpsService.GpsProviderPermissionException e) {
			refreshButton.setEnabled(true);
			gpsRefreshingView.setVisibility(View.GONE);
			gpsResultsView.setVisibility(View.GONE);
			gpsNoResultsView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		// The scanner disconnects before super.onPause, the reverse of the order in onResume.
		scanner.disconnect();
		super.onPause();
	}

	/**
	 * The dialog content is built in code: four buttons stacked in a vertical LinearLayout that
	 * becomes the dialog's view. The dialog has no buttons of its own.
	 */
	public void onHelpClicked() {
		final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.ElevatedAlertDialog);
		final MaterialButton docsButton = new MaterialButton(this);
		docsButton.setText("Documentation");
		docsButton.setOnClickListener((view) -> {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://docs.example/wiki/spaces/MAU/overview"));
			startActivity(intent);
		});
		final MaterialButton callSupportButton = new MaterialButton(this);
		callSupportButton.setText("Call Support");
		callSupportButton.setOnClickListener((view) -> {
			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call.
			final Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:15550100000"));
			startActivity(intent);
		});

		final MaterialButton emailSupportButton = new MaterialButton(this);
		emailSupportButton.setText("Email Support");
		emailSupportButton.setOnClickListener((view) -> {
			// A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","support@vendor.example", null));

			startActivity(Intent.createChooser(emailIntent, "Send email..."));
		});
		final MaterialButton sendLogsbutton = new MaterialButton(this);
		sendLogsbutton.setText("Send Logs");
		// The log is dumped off the UI thread, and only the chooser comes back to it.
		sendLogsbutton.setOnClickListener((view) -> runOnBgThread(() -> {
			try {
				// Missing connection data falls back to "unknown", which also becomes part of the
				// temp file name. For example, user "u1" on host "h" gives the prefix "u1-h".
				Connection currentConnection = connectionService.getCurrentConnection();
				String userId = "unknown";
				String connectionHost = "unknown";
				String connectionName = "unknown";
				if(currentConnection!=null) {
					userId = currentConnection.getLastContactCode() != null ? currentConnection
							.getLastContactCode() : "unknown";
					connectionHost = currentConnection.getHost();
					connectionName = currentConnection.getName();
				}

				File dir = activityHolder.getCurrentActivity().getExternalCacheDir();
				// createTempFile inserts a unique number between the prefix and ".txt", so
				// repeated exports do not overwrite each other in the current activity's external
				// cache directory.
				File outputFile = File.createTempFile(userId + "-" + connectionHost,  ".txt", dir);

				// Dump the device log into the temp file before attaching it
				Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-df", outputFile.getAbsolutePath() });
				// waitFor blocks this background thread until logcat exits. The -d flag makes
				// logcat dump the log and exit instead of streaming, so the wait ends.
				process.waitFor();

				String message = "Connection Name: " + connectionName + "\n" +
						"Host: " + connectionHost + "\n" +
						"Last Logged In User: " + userId;


				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("plain/text");
				sendIntent.putExtra(Intent.EXTRA_TEXT, message);
				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"} );
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Device Logs" );

				// The file is exposed as a content URI under this authority, which must match the
				// FileProvider declared for the app.
				Uri uri = FileProvider.getUriForFile(activityHolder.getCurrentActivity(), "net.torlania.mobility.fileprovider", outputFile);
				sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
				runOnUiThread(() -> startActivity(Intent.createChooser(sendIntent,"Send Logs")));
			} catch (IOException | InterruptedException e) {
				e.printStackTrace();
			}

		}));
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(docsButton);
		linearLayout.addView(callSupportButton);
		linearLayout.addView(emailSupportButton);
		linearLayout.addView(sendLogsbutton);
		builder.setView(linearLayout);
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Without permission, the method only asks for it. onRequestPermissionsResult calls it again
	 * once permission is granted.
	 */
	public void onForceGpsRefreshClick() {
		if(!gpsService.hasGpsPermission()) {
			gpsService.requestPermission(this, REQUEST_CODE_GPS_PERMISSION_RESULT);
		} else {
			// Shows the refreshing state. The GPSLocation event that follows forceUpdate hides it
			// again in onGpsLocation.
			gpsRefreshingView.setVisibility(View.VISIBLE);
			gpsNoResultsView.setVisibility(View.GONE);
			gpsResultsView.setVisibility(View.GONE);
			gpsService.forceUpdate();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_CODE_GPS_PERMISSION_RESULT) {
			// Permission is re-checked through gpsService rather than by reading grantResults.
			if(!gpsService.hasGpsPermission()) {
				Toast.makeText(this, "GPS Permissions not granted.  GPS Services will be disabled until permission is granted", Toast.LENGTH_LONG).show();
			} else {
				onForceGpsRefreshClick();
			}
		}

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		// The action bar's up arrow closes this screen.
		if (id == android.R.id.home) {
			finish();

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The fields carry values from runInBackground to onFinish, and onFinish treats a null in
	 * either as unavailable.
	 */
	private class ActionGetInfo extends Reactor.RunnableAction<Void> {
		private String clientVersion;
		private VersionResource.Version version;

		@Override
		public void onFinish() {
			if (clientVersion != null) {
				clientVersionTextView.setText(clientVersion);
			} else {
				clientVersionTextView.setText("Unknown");
			}

			if (version != null) {
				// Version "2.4" with build 17 shows as "2.4.17".
				serverVersionTextView.setText(version.getVersion() + "." + version.getBuild());
				catsVersion.setText(version.getCatsVersion());
				serverVersionContainerView.setVisibility(View.VISIBLE);
				catsVersionContainerView.setVisibility(View.VISIBLE);
				noRemoteVersionContainer.setVisibility(View.GONE);
			} else {
				serverVersionContainerView.setVisibility(View.GONE);
				catsVersionContainerView.setVisibility(View.INVISIBLE);
				noRemoteVersionContainer.setVisibility(View.VISIBLE);
			}
			// The end year follows the device clock at the moment the action finishes.
			copyrightText.setText("© Example Systems,"+" Inc. Copyright 2001-"+
					Calendar.getInstance().get(Calendar.YEAR));
		}

		@Override
		protected void runInBackground() throws Throwable {
			clientVersion = versionService.getClientVersion();
			// If the client version lookup throws, the server request is never made.
			version = apiService.getResource(VersionResource.class).getVersion();
		}
	}
}
