/*
 * Screen for creating, duplicating or editing a server connection. onCreate either loads an
 * existing connection through a Reactor action, or starts from a blank one.
 * initializeUiWithConnection then stores it in the shared connection field and fills the form.
 * Saving copies the form into that field and runs a deferred chain: a UI step shows progress, a
 * background step contacts the server and persists, and a UI step finishes or handles the failure
 * with dialogs and toasts. The scanner service is acquired on resume and released on pause, and
 * scanned text is parsed into the same connection object.
 */
package net.torlania.mobility.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.jalvorio.fn.Fn;
import com.jalvorio.fn.data.Option;
import com.jalvorio.fn.thread.Async;
import com.jalvorio.fn.thread.Deferred;

import de.halfbit.tinybus.Subscribe;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;
import javax.net.ssl.SSLHandshakeException;

import net.torlania.mobility.R;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.db.daos.ConnectionDAO;
import net.torlania.mobility.exceptions.InvalidConnectionStringException;
import net.torlania.mobility.models.Connection;
import net.torlania.mobility.plugins.KeyboardPlugin;
import net.torlania.mobility.reactors.ConnectionServiceReactor;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.scanner.ScannerService;
import net.torlania.mobility.scanner.events.ScannedDataEvent;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.ConnectionService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.UiExecutor;

public class ConnectionEditActivity extends BaseActivity {
    private static final String TAG = ConnectionEditActivity.class.getName();
    /**
     * Presence of this extra, not its value, selects the load-existing path in onCreate.
     */
    public static final String EXTRA_KEY_CONNECTION_ID = "CONNECTIONID";
    /**
     * Boolean extra; when true, the loaded connection is copied into a fresh object instead of
     * being edited in place.
     */
    public static final String EXTRA_KEY_DUPLICATE_CONNECTION = "DUPLICATE_CONNECTIONID";
    /**
     * Boolean extra that triggers one automatic scan on the first onResume.
     */
    public static final String EXTRA_KEY_BARCODE_CONNECTION_LAUNCH = "NEW_BARCODE_CONNECTION_LAUNCH";
    /**
     * When present, this name overrides the connection's name after any duplication.
     */
    public static final String EXTRA_KEY_SET_NAME = "SET_NAME";
    /**
     * Shared by save, delete and scan handling. It is null from onCreate until
     * initializeUiWithConnection runs, which for an existing connection happens only after the
     * background load succeeds.
     */
    private Connection connection = null;
    @Inject
    Reactor reactor;
    @Inject
    ConnectionServiceReactor connectionServiceReactor;
    @Inject
    KeyboardPlugin keyboardPlugin;
    @Inject
    ConnectionService connectionService;
    @Inject
    ScannerService scannerService;
    @Inject
    BatchModeService batchModeService;
    @Inject
    SessionService sessionService;
    @Inject
    ApiService apiService;
    @Inject
    UiExecutor ui;
    /**
     * Executor for network and persistence steps of the deferred chains; ui runs the steps that
     * touch views.
     */
    @Inject
    ScheduledExecutorService bg;
    /**
     * The view fields are assigned by the ViewBinder's bind and cleared by unbind.
     */
    EditText connectionHostEditText;
    EditText connectionNameEditText;
    TextInputEditText connectionPortEditText;
    SwitchMaterial enableSSLSwitch;
    SwitchMaterial ignoreInvalidSSLSwitch;
    SwitchMaterial enableSSOSwitch;
    MaterialButton saveButton;
    MaterialButton cancelButton;

    /**
     * True for a blank or duplicated connection. It hides the delete menu and is read by
     * onCreateOptionsMenu.
     */
    private boolean newConnection = false;


    public ConnectionEditActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupSwitches and setupButtons below use the view fields directly, so they must be bound
        // by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        this.connection = null;
        // The -1 default matters only if getIntExtra is read without the extra. Because hasExtra
        // picks the branch, any supplied id, even -1, goes to the background load.
        int connectionId = getIntent().getIntExtra(EXTRA_KEY_CONNECTION_ID, -1);
        if (getIntent().hasExtra(EXTRA_KEY_CONNECTION_ID)) {
            reactor.start(new ActionGetConnection(connectionId));
        } else {
            // A blank Connection fills the form at once. For the load path, the form and
            // connection are filled later in ActionGetConnection.onSuccess.
            initializeUiWithConnection(new Connection());
            newConnection = true;
        }
        setupSwitches();
        setupButtons();
    }

    private void setupButtons() {
        // Cancel goes through onBackPressed so the scanner service gets first chance to consume
        // it.
        saveButton.setOnClickListener(view -> saveConnection());
        cancelButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Only an existing, non-duplicated connection gets the delete menu.
        // initializeUiWithConnection calls invalidateOptionsMenu so this is re-evaluated after an
        // asynchronous load.
        if (!newConnection) {
            getMenuInflater().inflate(R.menu.edit_connections_menu, menu);
            for (int i = 0; i < menu.size(); i++) {
                // Each item's icon is tinted, so every item in this menu resource must have an
                // icon, because getIcon() is dereferenced.
                menu.getItem(i).getIcon().setTint(ContextCompat.getColor(this, R.color.white_50));
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens a confirm dialog titled with the current connection's name. Only the positive
        // button deletes.
        if (item.getItemId() == R.id.connection_delete) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("Delete Connection: " + this.connection.getName() + "?");
            builder.setMessage("Are you sure you want to delete this connection?  This will also delete all validation files associated with this connection.");
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deletion is handed to the reactor and the screen finishes immediately
                    // without waiting for it.
                    connectionServiceReactor.delete(connection);
                    finish();
                }
            });
            AlertDialog dialog = builder.create();
            // Tapping outside closes the dialog with nothing deleted, like Cancel.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Returning true marks the delete item as handled so it is not passed to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveConnection() {
        // A blank name falls back to the host. For example, name "" and host "srv01" save the name
        // "srv01".
        String name = connectionNameEditText.getText().toString();
        if (name.isEmpty()) {
            name = connectionHostEditText.getText().toString();
        }
        String host = connectionHostEditText.getText().toString();
        String portString = connectionPortEditText.getText().toString();
        Integer port;
        try {
            // An empty port becomes null, leaving it unset. Text such as "80a" throws
            // NumberFormatException, which shows a toast and aborts before the connection is
            // touched.
            port = portString.isEmpty() ? null : Integer.parseInt(portString);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid port", Toast.LENGTH_LONG).show();
            return;
        }
        Boolean sslEnabled = enableSSLSwitch.isChecked();
        Boolean ignoreSSLCerts = ignoreInvalidSSLSwitch.isChecked();
        // Stays null unless the SSO switch is on, in which case it becomes "SSO_PRINCIPAL_HEADER".
        String authenticationMethod = null;
        // Both validation checks return before any setter runs, so a rejected save leaves the
        // connection object unchanged.
        if (host.isEmpty()) {
            Toast.makeText(this, "Host is required", Toast.LENGTH_LONG).show();
            return;
        }
        if (enableSSOSwitch.isChecked()) {
            authenticationMethod = "SSO_PRINCIPAL_HEADER";
        }
        // The form values are written into the shared connection object itself, so later steps and
        // dialogs all see these values.
        connection.setName(name);
        connection.setHost(host);
        connection.setPort(port);
        connection.setSsl(sslEnabled);
        connection.setIgnoreSsl(ignoreSSLCerts);
        connection.setAuthenticationMethod(authenticationMethod);
        // Created here and captured by the chain: the first UI step shows it, and the success and
        // failure paths dismiss it.
        ProgressDialog testingConnectionIndicator = new ProgressDialog(ConnectionEditActivity.this);
        testingConnectionIndicator.setIndeterminate(true);
        // The steps are registered first and receive the connection only when deferred.result is
        // called at the end. Each step returns the value passed on to the next.
        Deferred deferred = Fn.defer();
        deferred.then(ui, new Async.Result<Connection>() {
            @Override
            public Connection onResult(final Connection connection) throws Exception {
                testingConnectionIndicator.setTitle("Testing Connection");
                testingConnectionIndicator.setMessage("Contacting server");
                testingConnectionIndicator.show();
                return super.onResult(connection);
            }
        }).then(bg, new Async.Result<Connection>() {
            @Override
            public Connection onResult(final Connection connection) throws Exception {
                // The server is contacted and its configuration fetched before saving. Any
                // exception in these calls skips connectionService.save, so nothing is persisted
                // unless the server answers.
                connection.setServerVersion(apiService.setConnection(connection).getVersion());
                connection.setCatsVersion(apiService.setConnection(connection).getCatsVersion());
                connection.setServerConfiguration(apiService.serverConfigurationResource().get());
                connectionService.save(connection);
                return super.onResult(connection);
            }
        }).then(ui, new Async.Result<Connection>() {
            @Override
            public Connection onResult(final Connection connection) throws Exception {
                // On success the progress dialog closes, the keyboard hides and the screen
                // finishes.
                testingConnectionIndicator.dismiss();
                keyboardPlugin.hide();
                finish();
                return connection;
            }

            @Override
            public Option<Connection> onException(final Exception e) {
                // Every failure path first hides the keyboard and the progress dialog, then
                // branches on the exception type.
                keyboardPlugin.hide();
                testingConnectionIndicator.dismiss();
                if (e instanceof AuthorizationRedirectException) {
                    // When the connection needs no credentials, a redirect is accepted and the
                    // connection is saved as-is. Returning Option.of(connection) passes it on as a
                    // result; a duplicate name only shows a toast.
                    if (!connection.requiresCredentials()) {
                        try {
                            connectionService.save(connection);
                            return Option.of(connection);
                        } catch (ConnectionDAO.DuplicateConnectionNameException duplicateException) {
                            Toast.makeText(getActivity(), "Duplicate connection name", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // When credentials are required, the user may enable SSO or ignore the
                        // redirect; both choices save on bg and finish on ui.
                        new MaterialAlertDialogBuilder(getActivity())
                                .setTitle("Server Redirect Detected")
                                .setMessage("This can mean that there is an issue with your connection to the server, or that the server requires sso authentication. Would you like to enable SSO on the connection?")
                                .setPositiveButton("Enable SSO", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        // Enabling SSO sets the same method value the SSO switch
                                        // produces before saving. Any failure in this small chain
                                        // shows the duplicate-name message and passes the error
                                        // on.
                                        Deferred ssoDeferred = Fn.defer();
                                        ssoDeferred.then(bg, new Async.Result<Connection>() {
                                            @Override
                                            public Connection onResult(Connection connection) throws Exception {
                                                connection.setAuthenticationMethod("SSO_PRINCIPAL_HEADER");
                                                connectionService.save(connection);
                                                return super.onResult(connection);
                                            }
                                        }).then(ui, new Async.Result<Connection>() {
                                            @Override
                                            public Connection onResult(Connection connection) throws Exception {
                                                dialog.dismiss();
                                                finish();
                                                return super.onResult(connection);
                                            }

                                            @Override
                                            public Option<Connection> onException(final Exception error) {
                                                dialog.dismiss();
                                                Toast.makeText(getActivity(), "Duplicate connection name", Toast.LENGTH_LONG).show();
                                                return super.onException(error);
                                            }
                                        });
                                        // The activity's own connection field is fed in, so the
                                        // SSO change applies to the same object the form filled.
                                        ssoDeferred.result(ConnectionEditActivity.this.connection);
                                    }
                                })
                                .setNegativeButton("Ignore", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        // Ignoring keeps the current authentication method and
                                        // saves the connection unchanged.
                                        dialog.dismiss();
                                        Deferred ignoreDeferred = Fn.defer();
                                        ignoreDeferred.then(bg, new Async.Result<Connection>() {
                                            @Override
                                            public Connection onResult(Connection connection) throws Exception {
                                                connectionService.save(connection);
                                                return super.onResult(connection);
                                            }
                                        }).then(ui, new Async.Result<Connection>() {
                                            @Override
                                            public Connection onResult(Connection connection) throws Exception {
                                                dialog.dismiss();
                                                finish();
                                                return super.onResult(connection);
                                            }

                                            @Override
                                            public Option<Connection> onException(final Exception error) {
                                                dialog.dismiss();
                                                Toast.makeText(getActivity(), "Duplicate connection name", Toast.LENGTH_LONG).show();
                                                return super.onException(error);
                                            }
                                        });
                                        ignoreDeferred.result(connection);
                                    }
                                })
                                .create()
                                .show();
                    }
                } else if (e instanceof NoInternetConnectionException) {
                    // Logs the host and shows the exception's own message to the user.
                    Log.e(TAG, "No Internet connection while connecting to: " + ConnectionEditActivity.this.connection.getHost(), e);
                    Toast.makeText(ConnectionEditActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                } else if (e instanceof ServerUnavailableException) {
                    // A ServerUnavailableException caused by a failed TLS handshake lets the user
                    // save anyway. Other causes fall through to a plain "Could not connect" toast.
                    if (e.getCause() instanceof SSLHandshakeException) {
                        Log.e(TAG, "SSL Handshake exception while connecting to: " + ConnectionEditActivity.this.connection.getHost(), e);
                        new MaterialAlertDialogBuilder(getActivity())
                                .setTitle("Connection Error")
                                .setMessage("Error saving connection:\n\n The certificate for this server is invalid.  You might be connecting to a server that is pretending to be \""+ ConnectionEditActivity.this.connection.getHost() +"\" which could put your confidential information at risk.\n\nWould you like to save the connection anyways?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int i) {
                                        Deferred yesDeferred = Fn.defer();
                                        // Choosing Yes saves the connection as entered, with no
                                        // server version or configuration filled in, then closes
                                        // the dialog and the screen.
                                        yesDeferred.then(bg, new Async.Result<Connection>() {
                                            @Override
                                            public Connection onResult(Connection connection) throws Exception {
                                                connectionService.save(connection);
                                                dialog.dismiss();
                                                finish();
                                                return super.onResult(connection);
                                            }
                                        });
                                        yesDeferred.result(ConnectionEditActivity.this.connection);
                                    }
                                })
                                .setNegativeButton("No", (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                    } else {
                        Log.e(TAG, "Could not connect to: " + ConnectionEditActivity.this.connection.getHost(), e);
                        Toast.makeText(ConnectionEditActivity.this, "Could not connect to: " + ConnectionEditActivity.this.connection.getHost(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.e(TAG, "Unknown error saving connection: ", e);
                    Toast.makeText(ConnectionEditActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Every branch, including the ones that open dialogs, ends by returning the
                // superclass's handling of e to the chain.
                return super.onException(e);
            }
        }).then(new Async.Result<Connection>() {
            @Override
            public Connection onResult(final Connection connection) throws Exception {
                onBackPressed();
                return connection;
            }
        });
        // Starts the chain with the connection just filled from the form.
        deferred.result(connection);
    }

    private void setupSwitches() {
        // The labels and zero padding are set in code rather than taken from the layout.
        enableSSLSwitch.setText("Enable SSL");
        ignoreInvalidSSLSwitch.setText("Ignore Invalid SSL Certs");
        enableSSOSwitch.setText("Enable SSO");

        enableSSLSwitch.setPadding(0, 0, 0, 0);
        ignoreInvalidSSLSwitch.setPadding(0, 0, 0, 0);
        enableSSOSwitch.setPadding(0, 0, 0, 0);

        // Turning SSL off also unchecks and disables the ignore-invalid switch; turning it on only
        // re-enables it, leaving it unchecked.
        enableSSLSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    ignoreInvalidSSLSwitch.setEnabled(true);
                } else {
                    ignoreInvalidSSLSwitch.setChecked(false);
                    ignoreInvalidSSLSwitch.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scanned data arriving on the event bus is routed to onScanData.
     */
    @Subscribe(mode = 0)
    public void onScannedDataEvent(ScannedDataEvent event) {
        onScanData(event.getData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The scanner is acquired on every resume and released in onPause. If acquiring fails,
            // the flag records this so the first automatic scan retries the acquire.
            scannerService.acquire();
        } catch (RuntimeException e) {
            reacquireScannerService = true;
            Log.e(TAG, "There was a problem acquiring the scanner service.");
        }
        // The automatic scan happens only on the first resume of this instance, since initialized
        // is never reset.
        if (!initialized) {
            initialized = true;
            if (getIntent().getBooleanExtra(EXTRA_KEY_BARCODE_CONNECTION_LAUNCH, false)) {
                // Auto scan on launch.
                if (reacquireScannerService) {
                    try {
                        // The flag is cleared before the retry, so a second failure is logged and
                        // not retried again.
                        reacquireScannerService = false;
                        scannerService.acquire();
                        scannerService.scan();
                    } catch (Exception e) {
                        Log.e(TAG, "Cannot acquire scanner service.");
                    }
                } else {
                    scannerService.scan();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // The scanner is released before the superclass pause so it is not held while the activity
        // is in the background.
        scannerService.release();
        super.onPause();
    }

    /**
     * Set on the first onResume and never cleared.
     */
    private boolean initialized;
    /**
     * Set when acquire throws in onResume and read only by the first-resume auto-scan.
     */
    private boolean reacquireScannerService;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // The scanner service gets first chance at each activity result; when it reports handling
        // one, the superclass never sees it.
        if (scannerService.handleActivityResult(getActivity(), requestCode, resultCode, intent)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void initializeUiWithConnection(final Connection connection) {
        // The duplicate path copies the listed fields into a new Connection so edits go to a
        // separate object and the loaded one stays untouched. It also marks the screen as new,
        // which hides delete.
        Connection fromConnection = connection;
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_KEY_DUPLICATE_CONNECTION, false)) {
            newConnection = true;
            Connection newConnection = new Connection();
            newConnection.setAuthenticationMethod(fromConnection.getAuthenticationMethod());
            newConnection.setEditable(fromConnection.getEditable());
            newConnection.setEndpoint(fromConnection.getEndpoint());
            newConnection.setHost(fromConnection.getHost());
            newConnection.setLastContactCode(fromConnection.getLastContactCode());
            newConnection.setName(fromConnection.getName());
            newConnection.setPort(fromConnection.getPort());
            newConnection.setIgnoreSsl(fromConnection.getIgnoreSsl());
            newConnection.setRememberMe(fromConnection.getRememberMe());
            newConnection.setServerConfiguration(fromConnection.getServerConfiguration());
            newConnection.setServerVersion(fromConnection.getServerVersion());
            newConnection.setCatsVersion(fromConnection.getCatsVersion());
            newConnection.setSsl(fromConnection.getSsl());
            fromConnection = newConnection;
        }
        this.connection = fromConnection;
        // The name override is applied after copying, so a duplicate can arrive with a new name
        // already set.
        if (getIntent().getStringExtra(EXTRA_KEY_SET_NAME) != null) {
            this.connection.setName(getIntent().getStringExtra(EXTRA_KEY_SET_NAME));
        }
        connectionHostEditText.setText(this.connection.getHost());
        connectionNameEditText.setText(this.connection.getName());
        // A null port shows as empty text, which saveConnection turns back into null.
        connectionPortEditText.setText(this.connection.getPort() != null ? this.connection.getPort().toString() : "");
        enableSSLSwitch.setChecked(this.connection.getSsl());
        // The SSO switch is shown on whenever the connection does not require credentials.
        enableSSOSwitch.setChecked(!this.connection.requiresCredentials());
        ignoreInvalidSSLSwitch.setChecked(this.connection.getIgnoreSsl());
        // A non-editable connection locks all fields and switches. The ignore-invalid switch is
        // enabled only when the connection is editable and SSL is on.
        connectionHostEditText.setEnabled(this.connection.getEditable());
        connectionNameEditText.setEnabled(this.connection.getEditable());
        connectionPortEditText.setEnabled(this.connection.getEditable());
        enableSSLSwitch.setEnabled(this.connection.getEditable());
        enableSSOSwitch.setEnabled(this.connection.getEditable());
        ignoreInvalidSSLSwitch.setEnabled(this.connection.getEditable() && this.connection.getSsl());
        // Rebuilds the options menu so onCreateOptionsMenu sees the updated newConnection value.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key events go to the scanner service first, for both key-up and key-down, and are
        // consumed when it handles them.
        if (scannerService.handleKeyEvent(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (scannerService.handleKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // The scanner service can consume the back press; otherwise the activity both runs the
        // default back handling and calls finish.
        if (scannerService.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
        finish();
    }


    /**
     * Null data is ignored. Otherwise the text is parsed into a Connection and its fields are
     * copied into the current one, then the form is refreshed from it.
     */
    private void onScanData(String data) {
        if (data == null) {
            return;
        }
        if (!connection.getEditable()) {
            // Non-editable connections ignore scanned settings.
            return;
        }
        try {
            Connection scannedConnection = connectionService.parseString(data);
            connection.copy(scannedConnection);
            connectionHostEditText.setText(connection.getHost());
            connectionPortEditText.setText(connection.getPort().toString());
            enableSSLSwitch.setChecked(connection.getSsl());
            connectionNameEditText.setText(connection.getName());
            enableSSOSwitch.setChecked(!connection.requiresCredentials());

            // The ignore-invalid switch is updated only when the scanned connection uses SSL;
            // otherwise it keeps its current state.
            if (connection.getSsl()) {
                ignoreInvalidSSLSwitch.setChecked(connection.getIgnoreSsl());
                ignoreInvalidSSLSwitch.setEnabled(true);
            }
        } catch (InvalidConnectionStringException | NumberFormatException e) {
            Toast.makeText(this,
                    "Invalid configuration format: " + data,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_connection_edit;
    }

    /**
     * Does nothing here; redirects seen while saving are handled in saveConnection's failure step
     * instead.
     */
    @Override
    public void onAuthorizationRedirect(final AuthorizationRedirectException e) {
    }

    /**
     * Started by reactor.start in onCreate. callInBackground loads the connection by id, and
     * onSuccess passes the result to initializeUiWithConnection to fill the form.
     */
    private class ActionGetConnection extends Reactor.CallableAction<Connection, Object> {
        private final int connectionId;

        public ActionGetConnection(final int connectionId) {
            this.connectionId = connectionId;
        }


        @Override
        public Connection callInBackground() {
            return connectionService.getConnectionById(connectionId);
        }

        @Override
        public void onSuccess(final Connection result) {
            initializeUiWithConnection(result);
        }
    }
}
