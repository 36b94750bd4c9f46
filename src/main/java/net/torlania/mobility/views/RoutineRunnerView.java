/*
 * Hosts a WebView that runs routine scripts through JsExecutor. onAttachedToWindow inflates the
 * layout, injects services, binds the child views, registers on the bus and with the executor, and
 * loads a local HTML page. When JsAvailable arrives, trySetupJs sends session settings to the
 * script and starts any routine queued earlier by startRoutine, tracked through jsIsLoaded and
 * runOnLoad. The script calls back through the JsInterfaceMethod methods to open or close lookup
 * and GPS screens on a local ViewSlider, jump to another routine, or exit. Back presses pass
 * between handleBack, that slider, the script and exitRoutine, all sharing allowBack.
 */
package net.torlania.mobility.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvorio.fn.Fn;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.FailedTransactionsActivity;
import net.torlania.mobility.activities.RoutinesActivity;
import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.exceptions.UnauthorizedException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.api.models.LookupResponseMeta;
import net.torlania.mobility.api.models.LookupResponseMetaBuilder;
import net.torlania.mobility.api.models.MetaPagination;
import net.torlania.mobility.api.models.Routine;
import net.torlania.mobility.api.models.RoutinePermission;
import net.torlania.mobility.api.resources.v1_12_1.models.LookupRequest;
import net.torlania.mobility.api.resources.v1_12_1.models.SqlResultsRequest;
import net.torlania.mobility.api.resources.v1_3.LookupResource;
import net.torlania.mobility.api.resources.v1_3.models.SqlResultsResponse;
import net.torlania.mobility.events.RoutineLoadedEvent;
import net.torlania.mobility.events.js.JsAvailable;
import net.torlania.mobility.exceptions.GpsProviderUnavailableException;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.jsi.JsErrorHandler;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.jsi.NextJsErrorHandler;
import net.torlania.mobility.models.RunOnLoad;
import net.torlania.mobility.plugins.AudioPlugin;
import net.torlania.mobility.plugins.BatchModePlugin;
import net.torlania.mobility.plugins.DatePickerPlugin;
import net.torlania.mobility.plugins.FilePickerPlugin;
import net.torlania.mobility.plugins.GpsPlugin;
import net.torlania.mobility.plugins.KeyboardPlugin;
import net.torlania.mobility.plugins.LookupPlugin;
import net.torlania.mobility.plugins.ModalPlugin;
import net.torlania.mobility.plugins.NotificationPlugin;
import net.torlania.mobility.plugins.RoutineTransactionPlugin;
import net.torlania.mobility.plugins.SqlResultsPlugin;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.routine.runner.MobilityRoutineRunnerSetup;
import net.torlania.mobility.routine.runner.SetupBuilder;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.FilePickerService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.LookupService;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.ProfileService;
import net.torlania.mobility.services.RoutineService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.UiExecutor;
import net.torlania.mobility.util.Box;
import net.torlania.mobility.util.Handler;
import net.torlania.mobility.views.webview.MobilityWebViewClient;

import retrofit.RetrofitError;

public class RoutineRunnerView extends RelativeLayout implements ViewSlider.OnViewEnteredHandler, ViewSlider.OnViewExitedHandler, Handler<String>, JsErrorHandler {
    private static final String TAG = RoutineRunnerView.class.getName();
    @Inject
    Bus bus;
    @Inject
    ProfileService profileService;
    @Inject
    SessionService sessionService;
    @Inject
    GpsService gpsService;
    @Inject
    MobilityWebViewClient mobilityWebViewClient;
    @Inject
    RoutineService routineService;
    @Inject
    JsExecutor jsExecutor;
    @Inject
    Reactor reactor;
    @Inject
    AudioPlugin audioPlugin;
    @Inject
    ModalPlugin modalPlugin;
    @Inject
    RoutineTransactionPlugin routineTransactionPlugin;
    @Inject
    SqlResultsPlugin sqlResultsPlugin;
    @Inject
    NotificationPlugin notificationPlugin;
    @Inject
    KeyboardPlugin keyboardPlugin;
    @Inject
    BatchModePlugin batchModePlugin;
    @Inject
    LookupPlugin lookupPlugin;
    @Inject
    ActivityHolder activityHolder;
    @Inject
    GpsPlugin gpsPlugin;
    @Inject
    BatchModeService batchModeService;
    @Inject
    FilePickerService filePickerService;
    @Inject
    NotificationService notificationService;
    @Inject
    FilePickerPlugin filePickerPlugin;
    @Inject
    DatePickerPlugin datePickerPlugin;
    @Inject
    UiExecutor uiExecutor;
    @Inject
    ApiService apiService;
    @Inject
    LookupService lookupService;
    @Inject
    ExecutorService bgExecutor;
    private static final int REQUEST_CODE_GPS_PERMISSION_RESULT = 2;

    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.routine_pane)
    View routinePane;
    @Bind(R.id.sql_results_view)
    SqlResultsView sqlResultsView;
    @Bind(R.id.file_picker_manager)
    FilePickerManagerView filePickerManager;
    @Bind(R.id.gps_view)
    GpsView gpsView;
    /**
     * localViewSlider stacks the lookup and GPS screens over routinePane inside this view.
     * parentViewSlider comes from RoutinesActivity and is popped to leave the routine.
     */
    private ViewSlider localViewSlider;
    private ViewSlider parentViewSlider;
    /**
     * Set only by exitRoutine and forceAllowBack. Cleared by handleBack once it lets the routine
     * close, and by onViewEntered. While it is false, a back press is first offered to the script.
     */
    private boolean allowBack = false;


    public RoutineRunnerView(Context context) {
        super(context);
    }

    public RoutineRunnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoutineRunnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each recognised exception ends with the deferred being resolved or rejected, either here or
     * by the object it is handed to. The GPS-permission branch runs on the calling thread, while
     * the other branches post their UI work through uiExecutor.
     */
    @Override
    public void handleJsError(final Exception e, final Deferred deferred, final NextJsErrorHandler handler) {

        // Handles the exceptions that can be handled by the view.


        // All other, pass to the next error handler.
        if (e instanceof NoInternetConnectionException) {
            uiExecutor.execute(() -> notificationService.error(e.getMessage(), deferred));
        } else if (e instanceof ServerUnavailableException) {

            // A timeout cause is rejected at once with a retry message. Any other cause asks the
            // user whether to switch to batch mode: accepting resolves with null, declining
            // rejects with the same message.
            if (e.getCause() instanceof SocketTimeoutException) {
                deferred.reject("Server unavailable or process took too long, please retry, switch to batch mode, or contact your system administrator.");
            } else {
                uiExecutor.execute(() -> batchModeService.promptSwitch(take -> {
                    if (take) {
                        deferred.resolve(null);
                    } else {
                        deferred.reject("Server unavailable or process took too long, please retry, switch to batch mode, or contact your system administrator.");
                    }
                }));
            }

        } else if (e instanceof GpsService.GpsProviderDisabledException) {
            // The deferred is rejected right after the location settings open, so the script has
            // to retry once GPS is on; nothing here waits for the settings screen to return.
            uiExecutor.execute(() -> {
                Toast.makeText(getContext(), "Please turn on GPS!", Toast.LENGTH_LONG).show();
                final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getContext().startActivity(intent);
                deferred.reject("GPS is disabled, please activate GPS and try again");
            });

        } else if (e instanceof GpsService.GpsProviderPermissionException) {
            // The permission request is made whatever the current activity is. Only a
            // RoutinesActivity can hold the deferred until the result arrives; from any other
            // activity the call fails at once.
            Activity activity = activityHolder.getCurrentActivity();
            gpsService.requestPermission(activity, REQUEST_CODE_GPS_PERMISSION_RESULT);

            if (activity instanceof RoutinesActivity) {
                ((RoutinesActivity) activity).setGpsPermissionResolver(deferred);
            } else {
                deferred.reject("GPS permissions disabled, please enable GPS permissions and try again");
            }

        } else {
            handler.next(e);
        }
    }


    /**
     * Order matters here. The layout must be inflated before ButterKnife.bind can find its
     * children. Injection must come before bus.register and every use of a service. routinePane
     * must be bound before the local ViewSlider wraps it. The cast throws ClassCastException
     * unless the current activity is a RoutinesActivity.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        inflate(getContext(), R.layout.view_routine_runner, this);
        MainApplication.inject(getContext(), this);
        ButterKnife.bind(this);

        bus.register(this);
        localViewSlider = new ViewSlider(routinePane);
        parentViewSlider = ((RoutinesActivity) activityHolder.getCurrentActivity()).getViewSlider();

        // Exposes the lookup view and this view's JsInterfaceMethod methods to the script, and
        // adds handleJsError to the executor's error chain; onDetachedFromWindow removes the error
        // handler again.
        jsExecutor.addInterface(sqlResultsView);
        jsExecutor.addInterface(this);
        jsExecutor.addErrorHandler(this);
        webView.setWebViewClient(mobilityWebViewClient);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // disable zooming in webview
        webSettings.setSupportZoom(false);
        // no web storage or app cache
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(false);
        webSettings.setAppCacheEnabled(false);

        // No routine can start until onJsAvailable runs trySetupJs, so startRoutine calls made
        // before then are only queued.
        webView.loadUrl("file:///android_asset/www_overrides/routine_runner.html");
        webView.requestFocus();
        filePickerPlugin.setFilePickerManagerView(filePickerManager);
        filePickerPlugin.setViewSlider(localViewSlider);

        sqlResultsPlugin.setRoutineRunnerView(this);
        lookupPlugin.setRoutineRunnerView(this);
    }

    /**
     * Forwards each GPS location posted on the bus to the script as a gps.location event, wrapped
     * in a GpsView.Coord.
     */
    @Subscribe
    protected void onGpsLocation(GpsService.GPSLocation gpsLocation) {
        jsExecutor.event("gps.location", new GpsView.Coord(gpsLocation));
    }

    /**
     * The error handler and the bus subscription are dropped before the WebView is destroyed, so
     * this view stops reacting to script errors and bus events before its WebView goes away.
     */
    @Override
    protected void onDetachedFromWindow() {
        jsExecutor.removeErrorHandler(this);
        bus.unregister(this);
        webView.destroy();
        super.onDetachedFromWindow();
    }

    // Synchronize js engine
    @Subscribe(mode = 0)
    public void onJsAvailable(JsAvailable event) {
        reactor.start(this::trySetupJs);
    }

    /**
     * Builds the setup from the current session. It includes runtime variables keyed
     * SECURITYPROFILE, LOCATIONDETAILCODE and CONTACTCODE, the system date format (null if none is
     * set), the server configuration and version, contact details and the profile's change fields.
     * Session values are read without null checks, so a session with a profile and contact must
     * exist. jsIsLoaded is set after the setup call, so a queued routine loads only after the
     * script has its settings.
     */
    private void trySetupJs() {
        final MobilityRoutineRunnerSetup setup = new SetupBuilder()
                .setRuntimeVariables(new HashMap<String, String>() {{
                    put("SECURITYPROFILE", sessionService.getProfile().getName());
                    put("LOCATIONDETAILCODE", sessionService.getContact().getLocationDetailCode());
                    put("CONTACTCODE", sessionService.getContact().getContactCode());
                }})
                .setDateFormat(Settings.System.getString(activityHolder.getCurrentActivity().getContentResolver(), Settings.System.DATE_FORMAT))
                .setServerConfiguration(sessionService.getConnection().getServerConfiguration())
                .setContactId(sessionService.getContact().getId())
                .setContactCode(sessionService.getContact().getContactCode())
                .setLocationDetailCode(sessionService.getContact().getLocationDetailCode())
                .setChangeFields(sessionService.getProfileIndex().getChangeFields())
                .setServerVersion(sessionService.getConnection().getServerVersion())
                .createSetup();
        jsExecutor.call("mobilityRoutineRunnerSetup", setup);
        jsIsLoaded = true;
        if (runOnLoad != null) {
            startRoutine(runOnLoad.getRoutine(), runOnLoad.getPayload());
        }
    }

    /**
     * Before trySetupJs runs, only the latest request is kept, so a second call replaces the
     * queued routine and payload. After that, a fresh GPS fix is started on bgExecutor without
     * waiting, and provider errors there are only logged. Then RoutineLoadedEvent is posted,
     * picked files are cleared, and the routine is passed to the script with its permission.
     */
    public void startRoutine(final Routine routine, final Map<String, Object> payload) {
        if (!jsIsLoaded) {
            runOnLoad = new RunOnLoad(routine, payload);
            return;
        }
        Fn.async(bgExecutor, () -> {
            try {
                gpsService.acquireSingleFreshPosition();
            } catch (GpsService.GpsProviderDisabledException | GpsService.GpsProviderPermissionException | GpsProviderUnavailableException e) {
                Log.e(TAG, "Error initializing gps service", e);
            }
            return null;
        });
        bus.post(new RoutineLoadedEvent(routine));
        filePickerService.clearFiles(true);
        final RoutinePermission permissionForRoutine = routineService.getPermissionForRoutine(routine);
        jsExecutor.call("loadRoutine", permissionForRoutine, routine, payload);
    }

    public ViewSlider getLocalViewSlider() {
        return localViewSlider;
    }

    /**
     * Returns true only when the routine itself may be left. Example: back is pressed while
     * allowBack is false and no local screen is open, so the script gets onBackPressed. If the
     * script agrees it calls exitRoutine, which sets allowBack and calls this method again. The
     * slider has nothing to pop, so allowBack is cleared and true is returned, and exitRoutine
     * then pops the parent slider.
     */
    public boolean handleBack() {
        if (allowBack) {
            if (localViewSlider.onBackPressed()) {
                // There was another view that consumed the back event.
                return false;
            } else {
                // We are about to exit the routine
                allowBack = false;
                return true;
            }
        } else {
            // Ask the js engine if back is allowed in the current context which will trigger exitRoutine if it is allowed.
            if (!localViewSlider.onBackPressed()) {
                jsExecutor.event("onBackPressed");
            }
        }
        return false;
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public void goToRoutine(String action, Map<String, Object> payload, String swap, Map<String, Object> codes) throws UnableToAccessDataException {
        startRoutine(routineService.getRoutine(action), payload);
    }

    /**
     * If a local screen is still on top, handleBack pops it and returns false, leaving allowBack
     * true; the next handleBack call then returns true without asking the script.
     */
    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void exitRoutine() {
        filePickerService.clearFiles(true);
        allowBack = true;
        if (handleBack()) {
            parentViewSlider.onBackPressed();
        }
    }

    /**
     * Sets up sqlResultsView with the starting text, a pick handler when picking is allowed, and a
     * search function, then slides it in. Dynamic requests query the SQL results resource directly
     * and rebuild the lookup metadata from its raw meta map; other requests go through
     * lookupService. Both ask for page 1 with 100 rows, and both return the caught exceptions as
     * Box.error instead of throwing.
     */
    public void openLookupScreen(LookupRequest lookupRequest, Handler<Map<String, Object>> onSelectedHandler) {
        sqlResultsView.setLookupText(lookupRequest.getStartsWith());
        if (lookupRequest.isPickAllowed()) {
            sqlResultsView.onSelectedHandler = onSelectedHandler;
        }

        if (lookupRequest.isDynamic()) {
            sqlResultsView.search = (searchString) -> {
                try {

                    // Get raw response from routine runner resource
                    SqlResultsRequest sqlResultsRequest = new SqlResultsRequest(
                            lookupRequest.getRoutineId(),
                            lookupRequest.getQuery(),
                            searchString,
                            lookupRequest.getDataValues(),
                            false,
                            lookupRequest.getQueryType());
                    SqlResultsResponse response = null;
                    try {
                        response = apiService.getSqlResultsResource().getResults(sqlResultsRequest, 1, 100);
                    } catch (RetrofitError e) {
                        apiService.checkError(e);
                    }

                    // Transform the data from the above into a lookup response intended for the json consumers.
                    Map<String, String> aliases = new HashMap<>();
                    // queryInfo maps each column key to a map holding a label; for example
                    // {"CODE": {"label": "Code"}} gives aliases {"CODE": "Code"}. The raw casts
                    // throw ClassCastException if the meta has another shape.
                    for (Map.Entry<String, Map> aliasMap : ((Map<String, Map>) (Map) response.getMeta().get("queryInfo")).entrySet()) {
                        aliases.put(aliasMap.getKey(), (String) aliasMap.getValue().get("label"));
                    }
                    // The pagination numbers must arrive as Double for these casts to pass, and
                    // each one is narrowed: totalPages 3.0 becomes 3, while totalResults is kept
                    // as a long.
                    LookupResponseMeta lookupResponseMeta = new LookupResponseMetaBuilder()
                            .setColumn((List<String>) ((Map) response.getMeta().get("column")).get("names"))
                            .setAliases(aliases)
                            .setQueryInfo(response.getMeta().get("queryInfo"))
                            .setPagination(new MetaPagination(
                                    ((Double)((Map) response.getMeta().get("pagination")).get("totalPages")).intValue(),
                                    ((Double)((Map) response.getMeta().get("pagination")).get("perPage")).intValue(),
                                    ((Double)((Map) response.getMeta().get("pagination")).get("totalResults")).longValue()))
                            .createLookupResponseMeta();
                    return Box.of(new LookupResource.LookupResponse(lookupResponseMeta, response.getResults()));
                } catch (ApiAdapter.ApiResourceUnavailableException | UnauthorizedException | ServerUnavailableException | UserException | UserCancelledException | AuthorizationRedirectException e) {
                    return Box.error(e);
                }
            };
        } else {
            sqlResultsView.search = (searchString) -> {
                try {
                    // This changes the caller's LookupRequest, so the latest search text stays on
                    // that object.
                    lookupRequest.setStartsWith(searchString);
                    return Box.of(lookupService.query(lookupRequest, 1, 100));
                } catch (UnauthorizedException | ApiAdapter.ApiResourceUnavailableException | ServerUnavailableException | UserException | AuthorizationRedirectException | UserCancelledException e) {
                    return Box.error(e);
                }
            };
        }
        localViewSlider.enterView(sqlResultsView);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void closeLookupScreen() {
        // Pops only when the lookup screen is on top, so a call made while another screen is shown
        // leaves that screen open. Focus returns to the WebView either way.
        if (localViewSlider.getTopView() == sqlResultsView) {
            localViewSlider.onBackPressed();
        }
        webView.requestFocus(FOCUS_UP | FOCUS_DOWN);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void closeGpsScreen() {
        if (localViewSlider.getTopView() == gpsView) {
            localViewSlider.onBackPressed();
        }
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void openGpsScreen(GpsView.Coord coord) {
        // The keyboard is hidden before the map slides in, and each picked coordinate goes back to
        // the script as a gps.locationSelected event.
        keyboardPlugin.hide();
        gpsView.setInitialCenter(coord);
        gpsView.setCooordsPickedHandler(picked -> jsExecutor.event("gps.locationSelected", picked));
        localViewSlider.enterView(gpsView);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void backToFailedTrxs() {
        // REORDER_TO_FRONT brings an existing FailedTransactionsActivity in the task forward
        // instead of stacking a new one. The current activity is then still cast to
        // RoutinesActivity, and its title, subtitle, routine list and menuRef are reset.
        Intent intent = new Intent(getContext(), FailedTransactionsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activityHolder.getCurrentActivity().startActivityIfNeeded(intent, 0);
        RoutinesActivity activity = ((RoutinesActivity) activityHolder.getCurrentActivity());
        activity.getSupportActionBar().setTitle("Routines");
        activity.getSupportActionBar().setSubtitle(null);
        activity.backToRoutineList();
        activity.menuRef.clear();
    }

    private boolean jsIsLoaded = false;
    private RunOnLoad runOnLoad = null;

    public void forceAllowBack() {
        allowBack = true;
    }

    /**
     * Scanner data reaches this method because onViewEntered pushes this view as a scan-data
     * handler; it is forwarded to the script as a Scan.Data event.
     */
    @Override
    public void handle(String data) {
        jsExecutor.event("Scan.Data", data);
    }


    /**
     * allowBack is reset so the script sees back presses first. Only when the context is a
     * RoutinesActivity is that activity marked as in a routine and this view registered for scan
     * data.
     */
    @Override
    public void onViewEntered(ViewSlider viewSlider) {
        allowBack = false;
        if (getContext() instanceof RoutinesActivity) {
            RoutinesActivity activity = (RoutinesActivity) getContext();
            activity.setInRoutine(true);
            activity.pushScanDataHandler(this);
        }

    }

    /**
     * Undoes onViewEntered for a RoutinesActivity context, pops a lookup screen still on top of
     * the local slider, and tells the script to unload the routine.
     */
    @Override
    public void onViewExited(ViewSlider viewSlider) {
        if (getContext() instanceof RoutinesActivity) {
            RoutinesActivity activity = (RoutinesActivity) getContext();
            activity.setInRoutine(false);
            activity.removeScanDataHandler(this);
        }
        if (localViewSlider.getTopView() instanceof SqlResultsView) {
            localViewSlider.onBackPressed();
        }
        jsExecutor.call("unloadRoutine");
    }

    /**
     * Only sends Routine.exitRequest to the script; it changes neither allowBack nor either
     * slider.
     */
    public void requestExitRoutine() {
        jsExecutor.event("Routine.exitRequest");
    }
}
