/*
 * Activity that lists the routines the signed-in profile may run and hosts the runner that
 * executes one of them. onCreate sends users without a session connection to LoginActivity.
 * Otherwise it loads routines, permissions and any cached folders on bgExecutor, then
 * onRoutinesResponse builds the folder list on uiExecutor and may replay a routine named in the
 * launching intent. A ViewSlider switches between routinesList and routineRunnerView, and back
 * presses are routed through the scanner, the list depth and the runner's own slider in that
 * order. Scanned data goes to the most recently pushed handler, and pending batch records are
 * offered for submission through two Reactor actions.
 */
package net.torlania.mobility.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvorio.fn.Fn;
import com.jalvorio.fn.thread.Async;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.api.models.Routine;
import net.torlania.mobility.api.models.RoutinePermission;
import net.torlania.mobility.api.resources.v1_8.models.RoutineFolder;
import net.torlania.mobility.db.daos.RoutineFoldersDao;
import net.torlania.mobility.events.RoutineLoadedEvent;
import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.models.BatchRecord;
import net.torlania.mobility.plugins.DarkModePlugin;
import net.torlania.mobility.plugins.KeyboardPlugin;
import net.torlania.mobility.plugins.ModalPlugin;
import net.torlania.mobility.reactors.KeyboardReactor;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.reactors.TasksReactor;
import net.torlania.mobility.scanner.ScannerService;
import net.torlania.mobility.scanner.events.ScannedDataEvent;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.FilePickerService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.RoutineService;
import net.torlania.mobility.services.RoutineTransactionService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.UiExecutor;
import net.torlania.mobility.util.Handler;
import net.torlania.mobility.util.Strings;
import net.torlania.mobility.views.NestedList;
import net.torlania.mobility.views.RoutineRunnerView;
import net.torlania.mobility.views.ViewSlider;
import net.torlania.mobility.views.adapters.RoutineFolderAdapter;

import retrofit.RetrofitError;

public class RoutinesActivity extends BaseActivity
    implements RoutineTransactionService.RoutineTransactionsChangeListener {
    /**
     * This is the only request code handled in onRequestPermissionsResult, which settles the
     * Deferred stored through setGpsPermissionResolver.
     */
    private static final int REQUEST_CODE_GPS_PERMISSION_RESULT = 2;
    private static final String BACK = "Back";

    /**
     * Both fields are set by RoutinesActivity$$ViewBinder and cleared by its unbind.
     */
    NestedList<RoutineFolder> routinesList;
    RoutineRunnerView routineRunnerView;

    @Inject SessionService sessionService;
    @Inject ScannerService scannerService;
    @Inject RoutineTransactionService routineTransactionService;
    @Inject BatchModeService batchModeService;
    @Inject Reactor reactor;
    @Inject KeyboardPlugin keyboardPlugin;
    @Inject KeyboardReactor keyboardReactor;
    @Inject RoutineService routineService;
    @Inject RoutineFoldersDao routineFoldersDao;
    @Inject UiExecutor uiExecutor;
    @Inject ExecutorService bgExecutor;
    @Inject ModalPlugin modalPlugin;
    @Inject FilePickerService filePickerService;
    @Inject GpsService gpsService;
    @Inject ApiService apiService;
    @Inject Bus bus;

    @Inject TasksReactor tasksReactor;

    @Inject JsExecutor jsExecutor;

    private Deferred gpsPermissionResolver;

    /**
     * These five fields are written on bgExecutor by refreshRoutines and read on the UI side.
     * onResume treats a null routinesByName as "the load has not finished yet".
     */
    private List<Routine> routines;
    private List<RoutinePermission> routinePermissions;
    private Map<Long, Routine> routinesById;
    private Map<String, Routine> routinesByName;
    private List<RoutineFolder> routineFolders;

    /**
     * onRoutinesResponse fills this map so that onRoutineLoadedEvent can find the profile's
     * override prompt for a routine.
     */
    private Map<Routine, RoutinePermission> routinePermissionsByRoutine = new HashMap<>();

    /**
     * Only the top handler receives scanned data. removeScanDataHandler removes a handler wherever
     * it sits in the stack, not just at the top.
     */
    private Stack<Handler<String>> scanDataHandlers = new Stack<>();

    private ViewSlider viewSlider;

    public Menu menuRef;

    private Routine lastRoutine;
    private RoutineFolder lastRoutineFolder;
    private Boolean inRoutine = false;
    /**
     * The flag is reset to false on every resume and set again when the intent carries a replay
     * payload.
     */
    private boolean finishOnRoutineExit = false;

    // Dark Mode Stuff
    private Configuration configuration;
    private DarkModePlugin darkModePlugin;

    public void requestExitRoutine() {
        routineRunnerView.requestExitRoutine();
    }

    /**
     * Masks uiMode down to its night bits, so the result is true only for UI_MODE_NIGHT_YES; both
     * NO and UNDEFINED give false.
     */
    public static boolean isDarkModeEnabled(final Configuration configuration) {
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    private void setDarkMode(boolean enabled) {
        darkModePlugin.onDarkModeChange(enabled);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is a copy of the configuration at creation time. onResume reads dark mode from this
        // copy, so it reflects the state when the activity was created.
        configuration = new Configuration(getResources().getConfiguration());
        darkModePlugin = new DarkModePlugin(jsExecutor);


        // Without a connection the activity hands over to LoginActivity and returns early. In that
        // case it never registers the listener, loads routines or builds the slider.
        if (sessionService.getConnection() == null) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
            return;
        }
        // Paired with removeListener in onDestroy.
        routineTransactionService.addListener(this);

        // This runs asynchronously, so the routines are not yet available when onCreate returns.
        refreshRoutines();

        keyboardReactor.install(this);

        getSupportActionBar().setSubtitle(null);

        // The slider starts with routinesList on top. Its back callback clears the subtitle set by
        // onRoutineLoadedEvent.
        viewSlider = new ViewSlider(routinesList);
        viewSlider.onBackPressed(() -> {
            getSupportActionBar().setSubtitle(null);
        });

        // Replay launches skip the pending batch record prompt.
        if (!bundleHasPayload()) {
            reactor.start(new ActionCheckPendingBatchRecords());
        }
        try {
            // The CATS- prefix is stripped before comparing. Tasks are fetched only when the value
            // is not NO-CATS and compareVersion returns zero or more against 7.5.0 and against
            // 2.1.0 for the server. Any exception here, such as from a null version string, just
            // skips the task fetch.
            String catsApiVersion = sessionService.getConnection().getCatsVersion().replace("CATS-", "");
            String serverVersion = sessionService.getConnection().getServerVersion();
            if(!catsApiVersion.equalsIgnoreCase("NO-CATS") && Strings.compareVersion(catsApiVersion, "7.5.0") >= 0 && Strings.compareVersion(serverVersion, "2.1.0") >= 0){
                tasksReactor.getTasks();
            }
        } catch(Exception ex){}

    }

    private void refreshRoutines() {
        // The background step fills the routine fields and returns null. The result callback then
        // runs onRoutinesResponse on uiExecutor, so the list is always built after those fields
        // are written.
        Fn.async(bgExecutor, () -> {
                    routines = routineService.getRoutines().getRoutines();
                    routinePermissions = sessionService.getProfile().getRoutinePermissions();
                    // Replay looks routines up by name and folder clicks look them up by id, and
                    // both rely on these two maps.
                    routinesById = Fn.index(routines, Routine::getId);
                    routinesByName = Fn.index(routines, Routine::getName);
                    // Folders come only from the cache, keyed by profile name. If there is no
                    // cache, no entry for this profile, or the data cannot be read, routineFolders
                    // keeps its previous value, which is null on the first load, and
                    // onRoutinesResponse then builds a flat list.
                    try {
                        if (routineFoldersDao.hasCache() && routineFoldersDao.get().getProfileFolders() != null)
                            routineFolders = routineFoldersDao.get().getProfileFolders().get(sessionService.getProfile().getName());

                    } catch (UnableToAccessDataException ignored) {
                    }
                    return null;
                })
                .then(uiExecutor, new Async.Result<Void>() {
                    @Override public Void onResult(Void result) throws Exception {
                        onRoutinesResponse();
                        return super.onResult(result);
                    }
                });

    }

    public ViewSlider getViewSlider() {
        return viewSlider;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu so other code can reach it through menuRef.
        menuRef = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denied request rejects the stored Deferred. A granted one resolves it with null and
        // forces a GPS update.
        switch (requestCode) {
            case REQUEST_CODE_GPS_PERMISSION_RESULT:
                if (!gpsService.hasGpsPermission()) {
                    Toast.makeText(this, "GPS Permission is required for GPS Services", Toast.LENGTH_LONG).show();
                    gpsPermissionResolver.reject();
                } else {
                    Toast.makeText(this, "GPS Permissions granted", Toast.LENGTH_LONG).show();
                    gpsPermissionResolver.resolve(null);
                    gpsService.forceUpdate();
                }
        }
    }

    @Subscribe public void onRoutineLoadedEvent(RoutineLoadedEvent event) {
        // The profile's override prompt is used as the subtitle when present, otherwise the
        // routine's own prompt. The options menu is then invalidated so it is rebuilt.
        RoutinePermission permission = routinePermissionsByRoutine.get(event.getRoutine());
        String prompt = permission != null && permission.getProfileOverridePrompt() != null ? permission.getProfileOverridePrompt() : event.getRoutine().getPrompt();
        getSupportActionBar().setSubtitle(prompt);
        supportInvalidateOptionsMenu();
    }

    @Subscribe public void onScannedDataEvent(ScannedDataEvent event) {
        // Scans that arrive with no registered handler are dropped.
        if (!scanDataHandlers.isEmpty())
            scanDataHandlers.peek().handle(event.getData());
    }

    @Override protected void onResume() {
        super.onResume();
        // The scanner is acquired here and released in onPause, so it is held only while the
        // activity is in the foreground.
        scannerService.acquire();
        finishOnRoutineExit = false;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // The runner view is registered with the JS executor again on every resume.
        jsExecutor.addInterface(routineRunnerView);

        // The action bar stays hidden while the runner's local slider shows gps_view, and is shown
        // in every other case.
        if (routineRunnerView.getLocalViewSlider() != null && routineRunnerView.getLocalViewSlider().getTopView() == routineRunnerView.findViewById(R.id.gps_view))
            getSupportActionBar().hide();
        else
            getSupportActionBar().show();

        if (bundleHasPayload()) {
            finishOnRoutineExit = true;
            getSupportActionBar().setTitle("Routine Replay");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // If routines have not loaded yet, the replay is left to onRoutinesResponse, which
            // replays once the list is built.
            if (routinesByName != null)
                replayPayload();
        }

        setDarkMode(isDarkModeEnabled(configuration));

    }

    private boolean bundleHasPayload() {
        Bundle extras = getIntent().getExtras();
        // Only the routineName extra decides whether this is a replay; the payload extra is parsed
        // later in replayPayload.
        return extras != null && extras.get("routineName") != null;
    }

    private void replayPayload() {
        Bundle extras = getIntent().getExtras();
        // Gson parses the payload extra into a HashMap. An unknown routineName yields a null
        // Routine, which is passed on to the runner.
        Map<String, Object> payload = new Gson().fromJson(extras.getString("payload"), new TypeToken<HashMap<String, Object>>() {}.getType());
        gotoRoutineRunner(getRoutine(extras.getString("routineName")), (HashMap<String, Object>) payload);
    }

    @Override protected void onNewIntent(Intent newIntent) {
        // Replacing the intent lets the next onResume see a new replay payload.
        if (newIntent != null) {
            setIntent(newIntent);
        }
        super.onNewIntent(newIntent);
    }

    @Override protected void onPause() {
        // The scanner is released before super.onPause, the mirror of acquiring it after
        // super.onResume.
        scannerService.release();
        super.onPause();

    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events the scanner consumes never reach the default handling.
        if (scannerService.handleKeyEvent(event))
            return true;
        return super.onKeyDown(keyCode, event);
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(scannerService.handleKeyEvent(event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override public void onBackPressed() {
        handleBackPressed();

    }

    private void handleBackPressed() {
        if (scannerService.handleBackPressed())
            return;

        // Within the routine list, back moves up one folder level. The subtitle is cleared once
        // the top level is reached or when no folder was recorded.
        if (viewSlider.getTopView() == routinesList && routinesList.getDepth() > 0) {
            routinesList.onBackPressed();
            if(lastRoutineFolder == null || routinesList.getDepth() < 1)
                getSupportActionBar().setSubtitle(null);
        } else if (viewSlider.getTopView() == routineRunnerView) {
            // Inside the runner, back on routine_pane asks to exit the routine, and back on other
            // panes steps back within the runner's own slider. With no local slider, the main
            // slider goes back instead. The default handling runs only at the list's top level or
            // with some other view on top.
            if (routineRunnerView.getLocalViewSlider() != null) {
                if (routineRunnerView.getLocalViewSlider().getTopView().getId() == R.id.routine_pane)
                    routineRunnerView.requestExitRoutine();
                else
                    routineRunnerView.getLocalViewSlider().onBackPressed();
            } else
                viewSlider.onBackPressed();
        } else
            super.onBackPressed();
    }

    private void gotoRoutineRunner(Routine routine, HashMap<String, Object> payload) {
        lastRoutine = routine;
        // lastRoutine is recorded before the routine starts, so getLastRoutine returns the routine
        // being run. The list slides out as the runner enters.
        routinesList.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_left_out));
        viewSlider.enterView(routineRunnerView);
        routineRunnerView.startRoutine(routine, payload);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scanner results are checked first, then file picker results, and only results neither
        // claims go to the superclass.
        if (scannerService.handleActivityResult(getActivity(), requestCode, resultCode, data))
            return;
        if (filePickerService.checkActivityResult(requestCode, resultCode, data))
            return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onRoutinesResponse() {
        // With cached folders, permissions are only indexed by routine, because the folder
        // structure comes from the cache.
        if (routineFolders != null) {
            for (RoutinePermission permission : routinePermissions) {
                Routine permittedRoutine = routinesById.get(permission.getRoutineId());
                routinePermissionsByRoutine.put(permittedRoutine, permission);
            }
        } else {
            // No cached folders: build a flat list ordered by sequence, then by prompt
            Collections.sort(routinePermissions, (lhs, rhs) -> {
                int diff = lhs.getSequence() - rhs.getSequence();
                if (diff == 0) {
                    diff = routinesById.get(lhs.getRoutineId()).getPrompt().toUpperCase().compareTo(routinesById.get(rhs.getRoutineId()).getPrompt().toUpperCase());
                }
                return diff;
            });

            // Each permission becomes a top-level ROUTINE folder. Its item id is the routine id
            // and its name is the routine prompt, so gotoRoutineRunner(RoutineFolder) can look the
            // routine up again by id.
            routineFolders = Fn.of(routinePermissions).convert(rp -> {
                Routine permittedRoutine = routinesById.get(rp.getRoutineId());
                routinePermissionsByRoutine.put(permittedRoutine, rp);

                RoutineFolder routineFolder = new RoutineFolder();
                routineFolder.setItemId(rp.getRoutineId());
                routineFolder.setName(permittedRoutine.getPrompt());
                routineFolder.setType("ROUTINE");
                return routineFolder;
            }).toList();
        }

        // Returns the list to its root before it is initialised again with the new folders.
        while (routinesList.getDepth() > 0)
            routinesList.onBackPressed();
        routinesList.init(routineFolders, new RoutineFolderAdapter(this, modalPlugin));

        // This replays here when the payload arrived before the routines loaded, unless the runner
        // is already showing.
        if (bundleHasPayload() && viewSlider.getTopView() != routineRunnerView)
            replayPayload();
    }

    public void pushScanDataHandler(Handler<String> handler) {
        // The newest handler takes all scans until it is removed.
        scanDataHandlers.push(handler);
    }

    public void removeScanDataHandler(Handler<String> handler) {
        scanDataHandlers.remove(handler);
    }

    public void scanCamera() {
        // The keyboard is hidden before the camera scan starts.
        keyboardPlugin.hide();
        scannerService.scan();
    }

    public void gotoRoutineRunner(RoutineFolder rf) {
        // Folder item ids are routine ids; a folder with no matching routine passes null to the
        // runner.
        gotoRoutineRunner(routinesById.get(rf.getItemId()), null);
    }

    public Routine getRoutine(String routineName) {
        return routinesByName.get(routineName);
    }

    public Routine getRoutine(RoutineFolder routineFolder) {
        // Returns null both for folders without an item id and for ids that are not in
        // routinesById.
        Routine routine = null;
        if(routineFolder.getItemId() != null)
            routine = routinesById.get(routineFolder.getItemId());
        return routine;
    }

    public void setGpsPermissionResolver(Deferred resolver) {
        gpsPermissionResolver = resolver;
    }

    public Boolean getInRoutine() {
        return inRoutine;
    }

    public void setInRoutine(Boolean isInRoutine) {
        this.inRoutine = isInRoutine;
    }
    public Routine getLastRoutine () {
        return lastRoutine;
    }

    public RoutineFolder getLastRoutineFolder() { return lastRoutineFolder; }

    public void setLastRoutineFolder(RoutineFolder lastFolder) {
        this.lastRoutineFolder = lastFolder;
    }

    public void backToRoutineList() {
        // Pops views one at a time until the routine list is on top again.
        while(viewSlider.getTopView() != routinesList){
            viewSlider.onBackPressed();
        }
    }

    @Override protected int getLayoutResource() { return R.layout.activity_routines; }

    @Override
    public void onRoutineTransactionsChanged() {
        super.onRoutineTransactionsChanged();
    }

    @Override
    protected void onDestroy() {
        routineTransactionService.removeListener(this);
        super.onDestroy();
    }

    /**
     * Submits every stored batch record in the background and reports a summary toast.
     */
    private class ActionSendAllBatchRecords extends Reactor.RunnableAction<String> implements Runnable {
        /**
         * The progress dialog appears as soon as the action is constructed, before the reactor
         * starts it. Both callbacks dismiss it.
         */
        private final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, "Submitting batch records...");
        private Integer numberOfBatchRecords = 0;
        private Integer numberOfErrors = 0;

        @Override
        protected void onSuccess() {
            progressDialog.dismiss();

            String message;
            // For example, 3 records with 1 error give "3 Transactions submitted.  1 Transaction
            // errored while processing on the Server." The first number includes the records that
            // errored.
            if(numberOfErrors == 0)
                message = numberOfBatchRecords +
                        " Transaction" + (numberOfBatchRecords == 1 ? "" : "s") +
                        " submitted successfully.";
            else
                message = numberOfBatchRecords +
                        " Transaction" + (numberOfBatchRecords == 1 ? "" : "s") +
                        " submitted.  " + numberOfErrors +
                        " Transaction" + (numberOfErrors == 1 ? "" : "s") +
                        " errored while processing on the Server.";
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            hideOrShowBatchRecordsNavItem();
        }

        @Override
        public void onFailure(Throwable exception) {
            progressDialog.dismiss();
            // The plural here depends on the total record count, not on how many records failed.
            Toast.makeText(getActivity(),
                    "Transaction" + (numberOfBatchRecords == 1 ? "" : "s") + " not submitted.  " +
                    "Error while sending to the server.", Toast.LENGTH_LONG)
                    .show();
        }

        @Override
        protected void runInBackground() throws UnableToAccessDataException{
           // The records are copied into a list before the loop, because successful ones are
           // deleted during the iteration.
           ArrayList<BatchRecord> records = Lists.newArrayList(routineTransactionService.getRecords());
            numberOfBatchRecords = records.size();

            List<Throwable> exceptions = new ArrayList<>();

            // Submit all logged Batch Records.
            for(BatchRecord record:records) {
                Throwable t = submitRecord(record);

                // A record is deleted on success or on a UserException with code 420. Every other
                // failure keeps the record and is collected.
                if (t == null) {
                    // success
                    routineTransactionService.deleteBatchRecord(record);
                } else {
                    if (t instanceof UserException) {
                        UserException ue = (UserException) t;
                        Long code = ue.getCode();
                        if (code == 420) {  // Counted as an error, record is dropped
                            numberOfErrors++;
                            routineTransactionService.deleteBatchRecord(record);
                        } else {
                            exceptions.add(t);       // Report all other exceptions to the top
                        }
                    } else {
                        exceptions.add(t);       // Report all non-cats exceptions to the top
                    }
                }
            }
            // Throwing ends runInBackground before deleteAllBatchRecords runs, so records with
            // collected failures stay stored, while those deleted in the loop stay deleted.
            if(exceptions.size() > 0) {
                Throwable t = exceptions.get(0);   // Only the first one is reported
                throw new RuntimeException(t);
            }

            // This is reached only when no failure was collected.
            routineTransactionService.deleteAllBatchRecords();
        }

        private Throwable submitRecord(BatchRecord record) {
            // Returns null on success, otherwise the failure. For a RetrofitError, that is the
            // exception checkError throws, or the RetrofitError itself when checkError throws
            // nothing.
            try {
                routineTransactionService.submit(record);
            } catch (RetrofitError e) {

                try {
                    apiService.checkError(e);
                }
                catch (UserException exception) {
                    return exception;
                }
                catch (Exception exception) {
                    return exception;
                }

                return e;
            }
            catch (ApiAdapter.ApiResourceUnavailableException e) {
                return e;
            }
            catch (UnableToAccessDataException e) {
                return e;
            }
            return null;
        }

    }

    private class ActionCheckPendingBatchRecords extends Reactor.CallableAction<Boolean, Object> implements Runnable {
        /**
         * Written by the background call and read by onSuccess for the dialog text.
         */
        private int count = 0;

        @Override
        protected Boolean callInBackground() {
            count = routineTransactionService.getRecords().size();
            // The user is prompted only when records exist and batch mode is off.
            return routineTransactionService.hasRecords() && !batchModeService.isBatchMode();
        }

        @Override
        public void onSuccess(Boolean mustSubmitBatchRecords) {
            if (mustSubmitBatchRecords) {
                MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getActivity());
                // With a count of 1 the text reads "1 Batch Record is stored on the device. Do you
                // want to send the record..."; any other count uses Records, are and records.
                dialog.setTitle(String.format("Batch %s Available", count == 1 ? "Record":"Records"));
                dialog.setMessage(String.format(count + " Batch %s %s stored on the device. Do you want to send the %s to the CATS Server?",
                                        count == 1? "Record":"Records",count == 1? "is" : "are", count == 1? "record":"records"));
                dialog.setCancelable(true);
                // Yes starts the send action, which is when its progress dialog appears; No only
                // closes the dialog.
                dialog.setPositiveButton("Yes", (dialogInterface, i) -> reactor.start(new ActionSendAllBatchRecords()));
                dialog.setNegativeButton("No", (dialogInterface, i) -> {});
                dialog.create().show();
            }
        }
    }


}
