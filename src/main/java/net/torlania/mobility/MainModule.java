/*
 * Declares the object graph for the app. The injects list names each activity, view, service and
 * model that may receive injection, and the @Provides methods build shared singletons from the
 * Context given to the constructor. Gson feeds the configuration loader, the DAOs feed the
 * DatabaseUpgrader, and the upgrader runs inside the database provider, so the database is
 * upgraded on its first request. The executor and scheduled executor bindings both return one pool
 * of four threads.
 */
package net.torlania.mobility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.TinyBus;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

import net.torlania.mobility.activities.AccountActivity;
import net.torlania.mobility.activities.BarcodeSettingsActivity;
import net.torlania.mobility.activities.BaseActivity;
import net.torlania.mobility.activities.BatchRecordsActivity;
import net.torlania.mobility.activities.ConnectionEditActivity;
import net.torlania.mobility.activities.ConnectionsActivity;
import net.torlania.mobility.activities.DuoAuthActivity;
import net.torlania.mobility.activities.FailedTransactionsActivity;
import net.torlania.mobility.activities.ForgotPasswordActivity;
import net.torlania.mobility.activities.InfoActivity;
import net.torlania.mobility.activities.LocationActivity;
import net.torlania.mobility.activities.LoginActivity;
import net.torlania.mobility.activities.LookupFilesActivity;
import net.torlania.mobility.activities.ProfilesActivity;
import net.torlania.mobility.activities.RoutinesActivity;
import net.torlania.mobility.activities.SSOLoginActivity;
import net.torlania.mobility.activities.TasksActivity;
import net.torlania.mobility.activities.ZXingActivity;
import net.torlania.mobility.conf.MobilityConfiguration;
import net.torlania.mobility.db.DatabaseUpgrader;
import net.torlania.mobility.db.daos.BatchRecordsDAO;
import net.torlania.mobility.db.daos.JsonDao;
import net.torlania.mobility.db.daos.ProfileDao;
import net.torlania.mobility.db.daos.RoutineFoldersDao;
import net.torlania.mobility.db.daos.TasksDao;
import net.torlania.mobility.json.serializers.DateTimeAdapter;
import net.torlania.mobility.models.BatchRecord;
import net.torlania.mobility.models.TasksModel;
import net.torlania.mobility.scanner.ScannerService;
import net.torlania.mobility.services.ActiveConnectionPingerService;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.DatePickerService;
import net.torlania.mobility.services.FilePickerService;
import net.torlania.mobility.services.SecurityUpdatePasswordResource;
import net.torlania.mobility.services.UiExecutor;
import net.torlania.mobility.util.Io;
import net.torlania.mobility.views.AccountSessionDetailView;
import net.torlania.mobility.views.AccountSessionListView;
import net.torlania.mobility.views.FailedTransactionDetailView;
import net.torlania.mobility.views.FailedTransactionListView;
import net.torlania.mobility.views.FilePickerManagerView;
import net.torlania.mobility.views.GpsView;
import net.torlania.mobility.views.LookupView;
import net.torlania.mobility.views.RoutineRunnerFooterView;
import net.torlania.mobility.views.RoutineRunnerView;
import net.torlania.mobility.views.SqlResultsView;
import net.torlania.mobility.views.TaskDetailView;
import net.torlania.mobility.views.TaskListView;
import net.torlania.mobility.views.duo.DuoAuthEnrollView;
import net.torlania.mobility.views.duo.DuoAuthWaitingView;
import net.torlania.mobility.views.webview.MobilityWebView;

import org.joda.time.DateTime;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Each class listed here must be injectable through this graph. Because complete is true, adding a
 * class that needs a binding this module cannot supply fails validation.
 */
@Module(
    injects = {

        // Entry point
        MainApplication.class,

        // Base class for activities
        BaseActivity.class,

        // Activities
        SSOLoginActivity.class,
        LoginActivity.class,
        ConnectionsActivity.class,
        ConnectionEditActivity.class,
        ProfilesActivity.class,
        RoutinesActivity.class,
        LocationActivity.class,
        LookupFilesActivity.class,
        BatchRecordsActivity.class,
        InfoActivity.class,
        ZXingActivity.class,
        BarcodeSettingsActivity.class,
        TasksActivity.class,
        ForgotPasswordActivity.class,
        DuoAuthActivity.class,
        FailedTransactionsActivity.class,
        AccountActivity.class,

        // Views
        RoutineRunnerView.class,
        RoutineRunnerFooterView.class,
        SqlResultsView.class,
        LookupView.class,
        MobilityWebView.class,
        GpsView.class,
        FilePickerManagerView.class,

        TaskDetailView.class,
        TaskListView.class,
        AccountSessionListView.class,
        AccountSessionDetailView.class,
        FailedTransactionListView.class,
        FailedTransactionDetailView.class,

        DuoAuthWaitingView.class,
        DuoAuthEnrollView.class,

        // Bus
        Bus.class,

        // Services
        BatchModeService.class,
        ScannerService.class,
        ActivityHolder.class,
        SecurityUpdatePasswordResource.class,
        DatePickerService.class,
        FilePickerService.class,
        ActiveConnectionPingerService.class,

        BatchRecord.class,
        TasksModel.class
    },
    library = false,
    complete = true)
public class MainModule {

      private static final String TAG = MainModule.class.getName();
      // The Context held for the whole graph. The bus, io, sharedPreferences and sqLiteDatabase
      // providers read this field directly, while mobilityConfiguration receives the same object
      // through its Context parameter.
      private final Context context;

      public MainModule(Context context) {
        this.context = context;
      }

      // -- Providers -- //

      @Provides
      @Singleton
      MobilityConfiguration mobilityConfiguration(Context context, Gson gson) {
        // Reads assets/configuration.json with the shared Gson. It then lets the parsed object
        // finish its own setup through afterPropertiesSet before it is handed out.
        try {
          // An InputStreamReader built without a charset decodes the asset using the platform
          // default encoding.
          InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open("configuration.json"));
          try {
            MobilityConfiguration con = gson.fromJson(inputStreamReader, MobilityConfiguration.class);
            con.afterPropertiesSet();

            return con;
          } finally {
            // Closing in finally runs before the parsed value leaves the method. An exception
            // thrown by close is caught below like any other.
            inputStreamReader.close();
          }
        } catch (Throwable t) {
          Log.i(TAG, "No configuration loaded, using empty configuration");
          return new MobilityConfiguration();
        }
      }

      @Provides
      @Singleton
      Context context() {
        return context;
      }

      @Provides
      @Singleton
      public Gson gson() {
        // Pretty printing and unescaped HTML shape the JSON this instance writes. The registered
        // adapter handles every Joda DateTime field, including those read from configuration.json.
        GsonBuilder gsonB = new GsonBuilder();
        gsonB.setPrettyPrinting();
        gsonB.disableHtmlEscaping();
        gsonB.registerTypeAdapter(DateTime.class, new DateTimeAdapter());

        return gsonB.create();
      }

      @Provides
      @Singleton
      SQLiteDatabase sqLiteDatabase(DatabaseUpgrader databaseUpgrader) {
        // Initialize the database
        File f = context.getDatabasePath("mobility.db");
        // Creates the databases directory when it is absent, so openOrCreateDatabase has a folder
        // in which to create the file.
        File parent = f.getParentFile();
        if (!parent.exists()) {
          parent.mkdirs();
        }

        // The null argument means no custom cursor factory is used.
        SQLiteDatabase res = SQLiteDatabase.openOrCreateDatabase(f, null);
        // Upgrading before the return means every injected consumer receives a database already
        // brought up to date. As a singleton, this happens once per graph.
        databaseUpgrader.upgrade(res);

        return res;
      }

      @Provides
      @Singleton
      DatabaseUpgrader databaseUpgrader(final BatchRecordsDAO batchRecordsDAO, final ProfileDao profileDAO, final RoutineFoldersDao routineFoldersDao, final TasksDao tasksDao) {
        // Only the batch records table is upgraded here
        List daos = new ArrayList<JsonDao>() {{
          // The double-brace initializer makes an anonymous ArrayList subclass whose instance
          // block adds the DAO during construction, so the list passed to DatabaseUpgrader holds
          // exactly one element.
          add(batchRecordsDAO);
        }};

        return new DatabaseUpgrader(daos);
      }

      @Provides
      @Singleton
      Bus bus() {
        // As a singleton, one bus instance built from this Context is shared by every class that
        // injects Bus.
        return TinyBus.from(context);
      }

      @Provides
      @Singleton
      Io io() {
        return new Io(context);
      }

      @Provides
      @Singleton
      UiExecutor uiExecutor(ActivityHolder activityHolder) { return new UiExecutor(activityHolder); }

      @Provides
      @Singleton
      SharedPreferences sharedPreferences() {
        // Opens the private preferences file named preferences, so every class injecting
        // SharedPreferences reads and writes the same store.
        return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
      }

      @Provides
      @Singleton
      ScheduledExecutorService scheduledExecutorService() {
        // Four core threads serve all scheduled and submitted work. If long-running tasks occupy
        // all four, scheduled tasks wait past their delay.
        return Executors.newScheduledThreadPool(4);
      }

      @Provides
      @Singleton
      ExecutorService executorService(ScheduledExecutorService scheduledExecutorService) {
        // Returns the scheduled pool itself, so work submitted through ExecutorService shares the
        // same four threads as scheduled tasks. Shutting down through either binding stops both.
        return scheduledExecutorService;
      }

}
