/*
 * Adapts MainModule to the Dagger 1 runtime without reflection. The constructor hands the object
 * graph the list of entry-point keys and the module flags, getBindings registers one
 * ProvidesBinding per @Provides method under its type-name key, and each nested adapter forwards
 * get() to the matching MainModule method. Adapters whose methods take parameters need a fixed
 * call order. The Linker first calls attach to look up each parameter binding by key, then
 * getDependencies reports those bindings for graph validation, and only then may get() run,
 * pulling each argument from those bindings.
 */
package net.torlania.mobility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.halfbit.tinybus.Bus;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import net.torlania.mobility.conf.MobilityConfiguration;
import net.torlania.mobility.db.DatabaseUpgrader;
import net.torlania.mobility.db.daos.BatchRecordsDAO;
import net.torlania.mobility.db.daos.ProfileDao;
import net.torlania.mobility.db.daos.RoutineFoldersDao;
import net.torlania.mobility.db.daos.TasksDao;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.UiExecutor;
import net.torlania.mobility.util.Io;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class MainModule$$ModuleAdapter extends ModuleAdapter<MainModule> {
  /**
   * Keys of the classes the graph may inject, one for one with the injects array on MainModule and
   * in the same order. Every entry carries the members/ prefix except Bus, which appears as a
   * plain type key, so Bus is requested as a provided type and is served by BusProvidesAdapter
   * rather than by member injection.
   */
  private static final String[] INJECTS = { "members/net.torlania.mobility.MainApplication", "members/net.torlania.mobility.activities.BaseActivity", "members/net.torlania.mobility.activities.SSOLoginActivity", "members/net.torlania.mobility.activities.LoginActivity", "members/net.torlania.mobility.activities.ConnectionsActivity", "members/net.torlania.mobility.activities.ConnectionEditActivity", "members/net.torlania.mobility.activities.ProfilesActivity", "members/net.torlania.mobility.activities.RoutinesActivity", "members/net.torlania.mobility.activities.LocationActivity", "members/net.torlania.mobility.activities.LookupFilesActivity", "members/net.torlania.mobility.activities.BatchRecordsActivity", "members/net.torlania.mobility.activities.InfoActivity", "members/net.torlania.mobility.activities.ZXingActivity", "members/net.torlania.mobility.activities.BarcodeSettingsActivity", "members/net.torlania.mobility.activities.TasksActivity", "members/net.torlania.mobility.activities.ForgotPasswordActivity", "members/net.torlania.mobility.activities.DuoAuthActivity", "members/net.torlania.mobility.activities.FailedTransactionsActivity", "members/net.torlania.mobility.activities.AccountActivity", "members/net.torlania.mobility.views.RoutineRunnerView", "members/net.torlania.mobility.views.RoutineRunnerFooterView", "members/net.torlania.mobility.views.SqlResultsView", "members/net.torlania.mobility.views.LookupView", "members/net.torlania.mobility.views.webview.MobilityWebView", "members/net.torlania.mobility.views.GpsView", "members/net.torlania.mobility.views.FilePickerManagerView", "members/net.torlania.mobility.views.TaskDetailView", "members/net.torlania.mobility.views.TaskListView", "members/net.torlania.mobility.views.AccountSessionListView", "members/net.torlania.mobility.views.AccountSessionDetailView", "members/net.torlania.mobility.views.FailedTransactionListView", "members/net.torlania.mobility.views.FailedTransactionDetailView", "members/net.torlania.mobility.views.duo.DuoAuthWaitingView", "members/net.torlania.mobility.views.duo.DuoAuthEnrollView", "de.halfbit.tinybus.Bus", "members/net.torlania.mobility.services.BatchModeService", "members/net.torlania.mobility.scanner.ScannerService", "members/net.torlania.mobility.services.ActivityHolder", "members/net.torlania.mobility.services.SecurityUpdatePasswordResource", "members/net.torlania.mobility.services.DatePickerService", "members/net.torlania.mobility.services.FilePickerService", "members/net.torlania.mobility.services.ActiveConnectionPingerService", "members/net.torlania.mobility.models.BatchRecord", "members/net.torlania.mobility.models.TasksModel", };
  /**
   * Both arrays are empty: the module asks for no static field injection and includes no other
   * modules, so every binding its classes need must come from the adapters below or from bindings
   * the graph can obtain for those classes themselves.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MainModule$$ModuleAdapter() {
    // The flags mirror the @Module attributes. It is not an override module. It is complete, so
    // every dependency must resolve inside this graph or validation fails. It is not a library, so
    // every provided binding is expected to be reached from an injected class.
    super(MainModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  /**
   * Registers all eleven providers, each sharing the one module instance passed in. The string
   * keys here must equal the keys the adapters pass to Linker.requestBinding. A mismatch leaves a
   * dependency unresolved, and because the module is complete, that fails graph validation.
   */
  @Override 
  public void getBindings(BindingsGroup map, MainModule module) {
    map.contributeProvidesBinding("net.torlania.mobility.conf.MobilityConfiguration", new MobilityConfigurationProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.Context", new ContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new GsonProvidesAdapter(module));
    map.contributeProvidesBinding("org.sqlite.database.sqlite.SQLiteDatabase", new SqLiteDatabaseProvidesAdapter(module));
    map.contributeProvidesBinding("net.torlania.mobility.db.DatabaseUpgrader", new DatabaseUpgraderProvidesAdapter(module));
    map.contributeProvidesBinding("de.halfbit.tinybus.Bus", new BusProvidesAdapter(module));
    map.contributeProvidesBinding("net.torlania.mobility.util.Io", new IoProvidesAdapter(module));
    map.contributeProvidesBinding("net.torlania.mobility.services.UiExecutor", new UiExecutorProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new SharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("java.util.concurrent.ExecutorService", new ExecutorServiceProvidesAdapter(module));
    map.contributeProvidesBinding("java.util.concurrent.ScheduledExecutorService", new ScheduledExecutorServiceProvidesAdapter(module));
  }

  /**
   * Leaf binding with no parameters, so it needs no attach or getDependencies, and get() delegates
   * straight to scheduledExecutorService().
   */
  public static final class ScheduledExecutorServiceProvidesAdapter extends ProvidesBinding<ScheduledExecutorService>
      implements Provider<ScheduledExecutorService> {
    private final MainModule module;

    public ScheduledExecutorServiceProvidesAdapter(MainModule module) {
      // Arguments are the provided key, true for singleton (matching @Singleton, so the Linker
      // keeps the first instance instead of calling the module again), the module class and the
      // method name that identify where the binding comes from.
      super("java.util.concurrent.ScheduledExecutorService", true, "net.torlania.mobility.MainModule", "scheduledExecutorService");
      this.module = module;
      // Marks this binding as one the module's injected classes are expected to use, in line with
      // library = false on the module.
      setLibrary(false);
    }

    @Override
    public ScheduledExecutorService get() {
      return module.scheduledExecutorService();
    }
  }

  /**
   * Depends on the ScheduledExecutorService binding. Because MainModule.executorService returns
   * its argument, both keys resolve to the same pool object.
   */
  public static final class ExecutorServiceProvidesAdapter extends ProvidesBinding<ExecutorService>
      implements Provider<ExecutorService> {
    private Binding<ScheduledExecutorService> scheduledExecutorService;
    private final MainModule module;

    public ExecutorServiceProvidesAdapter(MainModule module) {
      super("java.util.concurrent.ExecutorService", true, "net.torlania.mobility.MainModule", "executorService");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Resolves the parameter by key. The field stays null until the Linker calls this, so
      // calling get() before linking would throw NullPointerException.
      scheduledExecutorService = (Binding<ScheduledExecutorService>) linker.requestBinding("java.util.concurrent.ScheduledExecutorService", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Adding the binding here lets graph validation see the edge from ExecutorService to
      // ScheduledExecutorService and check that it can be satisfied.
      getBindings.add(scheduledExecutorService);
    }

    @Override
    public ExecutorService get() {
      return module.executorService(scheduledExecutorService.get());
    }
  }

  public static final class SharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final MainModule module;

    public SharedPreferencesProvidesAdapter(MainModule module) {
      super("android.content.SharedPreferences", true, "net.torlania.mobility.MainModule", "sharedPreferences");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public SharedPreferences get() {
      return module.sharedPreferences();
    }
  }

  public static final class UiExecutorProvidesAdapter extends ProvidesBinding<UiExecutor>
      implements Provider<UiExecutor> {
    private Binding<ActivityHolder> activityHolder;
    private final MainModule module;

    public UiExecutorProvidesAdapter(MainModule module) {
      super("net.torlania.mobility.services.UiExecutor", true, "net.torlania.mobility.MainModule", "uiExecutor");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activityHolder);
    }

    @Override
    public UiExecutor get() {
      return module.uiExecutor(activityHolder.get());
    }
  }

  public static final class IoProvidesAdapter extends ProvidesBinding<Io>
      implements Provider<Io> {
    private final MainModule module;

    public IoProvidesAdapter(MainModule module) {
      super("net.torlania.mobility.util.Io", true, "net.torlania.mobility.MainModule", "io");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Io get() {
      return module.io();
    }
  }

  /**
   * Serves the plain Bus key listed in INJECTS, so a request for Bus ends up at MainModule.bus().
   */
  public static final class BusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final MainModule module;

    public BusProvidesAdapter(MainModule module) {
      super("de.halfbit.tinybus.Bus", true, "net.torlania.mobility.MainModule", "bus");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Bus get() {
      return module.bus();
    }
  }

  /**
   * Needs four DAO bindings, all resolved in attach and reported in getDependencies. Each must
   * therefore be obtainable for the graph to validate, even though MainModule.databaseUpgrader
   * puts only the batch records DAO into the upgrader.
   */
  public static final class DatabaseUpgraderProvidesAdapter extends ProvidesBinding<DatabaseUpgrader>
      implements Provider<DatabaseUpgrader> {
    private Binding<BatchRecordsDAO> batchRecordsDAO;
    private Binding<ProfileDao> profileDAO;
    private Binding<RoutineFoldersDao> routineFoldersDao;
    private Binding<TasksDao> tasksDao;
    private final MainModule module;

    public DatabaseUpgraderProvidesAdapter(MainModule module) {
      super("net.torlania.mobility.db.DatabaseUpgrader", true, "net.torlania.mobility.MainModule", "databaseUpgrader");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      batchRecordsDAO = (Binding<BatchRecordsDAO>) linker.requestBinding("net.torlania.mobility.db.daos.BatchRecordsDAO", MainModule.class, getClass().getClassLoader());
      profileDAO = (Binding<ProfileDao>) linker.requestBinding("net.torlania.mobility.db.daos.ProfileDao", MainModule.class, getClass().getClassLoader());
      routineFoldersDao = (Binding<RoutineFoldersDao>) linker.requestBinding("net.torlania.mobility.db.daos.RoutineFoldersDao", MainModule.class, getClass().getClassLoader());
      tasksDao = (Binding<TasksDao>) linker.requestBinding("net.torlania.mobility.db.daos.TasksDao", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(batchRecordsDAO);
      getBindings.add(profileDAO);
      getBindings.add(routineFoldersDao);
      getBindings.add(tasksDao);
    }

    @Override
    public DatabaseUpgrader get() {
      // Calling get() on each binding builds or fetches all four DAOs, in parameter order, before
      // the module method runs.
      return module.databaseUpgrader(batchRecordsDAO.get(), profileDAO.get(), routineFoldersDao.get(), tasksDao.get());
    }
  }

  /**
   * Sits at the end of a chain: SQLiteDatabase needs DatabaseUpgrader, which needs the four DAOs.
   * The first request for the database therefore builds that whole chain.
   */
  public static final class SqLiteDatabaseProvidesAdapter extends ProvidesBinding<SQLiteDatabase>
      implements Provider<SQLiteDatabase> {
    private Binding<DatabaseUpgrader> databaseUpgrader;
    private final MainModule module;

    public SqLiteDatabaseProvidesAdapter(MainModule module) {
      super("org.sqlite.database.sqlite.SQLiteDatabase", true, "net.torlania.mobility.MainModule", "sqLiteDatabase");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      databaseUpgrader = (Binding<DatabaseUpgrader>) linker.requestBinding("net.torlania.mobility.db.DatabaseUpgrader", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseUpgrader);
    }

    @Override
    public SQLiteDatabase get() {
      // The module method runs the upgrade on the opened database before returning, so every
      // caller receives a database that has already been upgraded.
      return module.sqLiteDatabase(databaseUpgrader.get());
    }
  }

  public static final class GsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    private final MainModule module;

    public GsonProvidesAdapter(MainModule module) {
      super("com.google.gson.Gson", true, "net.torlania.mobility.MainModule", "gson");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Gson get() {
      return module.gson();
    }
  }

  /**
   * Returns the Context the module was constructed with; nothing is created here.
   */
  public static final class ContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final MainModule module;

    public ContextProvidesAdapter(MainModule module) {
      super("android.content.Context", true, "net.torlania.mobility.MainModule", "context");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Context get() {
      return module.context();
    }
  }

  /**
   * Requests Context and Gson by the same keys registered in getBindings, so both come from this
   * module's own adapters.
   */
  public static final class MobilityConfigurationProvidesAdapter extends ProvidesBinding<MobilityConfiguration>
      implements Provider<MobilityConfiguration> {
    private Binding<Context> context;
    private Binding<Gson> gson;
    private final MainModule module;

    public MobilityConfigurationProvidesAdapter(MainModule module) {
      super("net.torlania.mobility.conf.MobilityConfiguration", true, "net.torlania.mobility.MainModule", "mobilityConfiguration");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", MainModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MainModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(gson);
    }

    @Override
    public MobilityConfiguration get() {
      // Both parameters are singletons, so the configuration is parsed with the same Gson
      // instance, DateTime adapter included, that the rest of the graph receives.
      return module.mobilityConfiguration(context.get(), gson.get());
    }
  }
}
