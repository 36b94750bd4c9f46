/*
 * Supplies RoutinesActivity instances and fills their injected fields for a Dagger object graph.
 * The constructor registers two keys for the class, one for whole instances and one for members
 * only. attach asks the Linker for one binding per injected field, plus a members binding for
 * BaseActivity. getDependencies reports all of those bindings so the graph can be checked, and
 * injectMembers copies a value from each binding into the matching activity field before handing
 * the object to the BaseActivity binding. attach must run before get or injectMembers, since until
 * then every binding field is null.
 */
package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.db.daos.RoutineFoldersDao;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.plugins.KeyboardPlugin;
import net.torlania.mobility.plugins.ModalPlugin;
import net.torlania.mobility.reactors.KeyboardReactor;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.reactors.TasksReactor;
import net.torlania.mobility.scanner.ScannerService;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.FilePickerService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.RoutineService;
import net.torlania.mobility.services.RoutineTransactionService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.UiExecutor;

/**
 * A binding that supports field and method injections.
 */
public final class RoutinesActivity$$InjectAdapter extends Binding<RoutinesActivity> implements Provider<RoutinesActivity>, MembersInjector<RoutinesActivity> {
  private Binding<SessionService> sessionService;
  private Binding<ScannerService> scannerService;
  private Binding<RoutineTransactionService> routineTransactionService;
  private Binding<BatchModeService> batchModeService;
  private Binding<Reactor> reactor;
  private Binding<KeyboardPlugin> keyboardPlugin;
  private Binding<KeyboardReactor> keyboardReactor;
  private Binding<RoutineService> routineService;
  private Binding<RoutineFoldersDao> routineFoldersDao;
  private Binding<UiExecutor> uiExecutor;
  /**
   * This binding is keyed by the plain ExecutorService type, so whatever the graph binds for
   * ExecutorService ends up in the activity's bgExecutor field.
   */
  private Binding<ExecutorService> bgExecutor;
  private Binding<ModalPlugin> modalPlugin;
  private Binding<FilePickerService> filePickerService;
  private Binding<GpsService> gpsService;
  private Binding<ApiService> apiService;
  private Binding<Bus> bus;
  private Binding<TasksReactor> tasksReactor;
  private Binding<JsExecutor> jsExecutor;
  /**
   * This is the members binding for the superclass. It injects BaseActivity's own fields after
   * this class's fields are set.
   */
  private Binding<BaseActivity> supertype;

  /**
   * The first key lets the graph hand out whole activities through get, and the second serves
   * members-only injection. The false argument marks the binding as not a singleton, and the class
   * is recorded as the requirer.
   */
  public RoutinesActivity$$InjectAdapter() {
    super("net.torlania.mobility.activities.RoutinesActivity", "members/net.torlania.mobility.activities.RoutinesActivity", false, net.torlania.mobility.activities.RoutinesActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request uses the fully qualified type name as the key. It passes RoutinesActivity as
    // the requiring class for error reports and this adapter's class loader for finding the
    // adapters of the requested types.
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    scannerService = (Binding<ScannerService>) linker.requestBinding("net.torlania.mobility.scanner.ScannerService", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    routineTransactionService = (Binding<RoutineTransactionService>) linker.requestBinding("net.torlania.mobility.services.RoutineTransactionService", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    reactor = (Binding<Reactor>) linker.requestBinding("net.torlania.mobility.reactors.Reactor", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    keyboardPlugin = (Binding<KeyboardPlugin>) linker.requestBinding("net.torlania.mobility.plugins.KeyboardPlugin", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    keyboardReactor = (Binding<KeyboardReactor>) linker.requestBinding("net.torlania.mobility.reactors.KeyboardReactor", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    routineService = (Binding<RoutineService>) linker.requestBinding("net.torlania.mobility.services.RoutineService", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    routineFoldersDao = (Binding<RoutineFoldersDao>) linker.requestBinding("net.torlania.mobility.db.daos.RoutineFoldersDao", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    uiExecutor = (Binding<UiExecutor>) linker.requestBinding("net.torlania.mobility.services.UiExecutor", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    bgExecutor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    modalPlugin = (Binding<ModalPlugin>) linker.requestBinding("net.torlania.mobility.plugins.ModalPlugin", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    filePickerService = (Binding<FilePickerService>) linker.requestBinding("net.torlania.mobility.services.FilePickerService", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    gpsService = (Binding<GpsService>) linker.requestBinding("net.torlania.mobility.services.GpsService", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    tasksReactor = (Binding<TasksReactor>) linker.requestBinding("net.torlania.mobility.reactors.TasksReactor", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    jsExecutor = (Binding<JsExecutor>) linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader());
    // The members/ prefix asks for field injection only, not a provider. The last two arguments,
    // false and true, relax the usual checks for this superclass binding.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", net.torlania.mobility.activities.RoutinesActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings. The activity is
    // built with a no-argument constructor, so all nineteen dependencies arrive through fields
    // rather than through construction.
    injectMembersBindings.add(sessionService);
    injectMembersBindings.add(scannerService);
    injectMembersBindings.add(routineTransactionService);
    injectMembersBindings.add(batchModeService);
    injectMembersBindings.add(reactor);
    injectMembersBindings.add(keyboardPlugin);
    injectMembersBindings.add(keyboardReactor);
    injectMembersBindings.add(routineService);
    injectMembersBindings.add(routineFoldersDao);
    injectMembersBindings.add(uiExecutor);
    injectMembersBindings.add(bgExecutor);
    injectMembersBindings.add(modalPlugin);
    injectMembersBindings.add(filePickerService);
    injectMembersBindings.add(gpsService);
    injectMembersBindings.add(apiService);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(tasksReactor);
    injectMembersBindings.add(jsExecutor);
    injectMembersBindings.add(supertype);
  }

  @Override
  public net.torlania.mobility.activities.RoutinesActivity get() {
    // Plain construction is followed by field injection, so a provider-created activity gets the
    // same field values as one injected in place.
    net.torlania.mobility.activities.RoutinesActivity result = new net.torlania.mobility.activities.RoutinesActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(net.torlania.mobility.activities.RoutinesActivity object) {
    // Each get asks the corresponding binding for an instance, so that binding decides the
    // scoping, not this method. Fields are set in declaration order.
    object.sessionService = sessionService.get();
    object.scannerService = scannerService.get();
    object.routineTransactionService = routineTransactionService.get();
    object.batchModeService = batchModeService.get();
    object.reactor = reactor.get();
    object.keyboardPlugin = keyboardPlugin.get();
    object.keyboardReactor = keyboardReactor.get();
    object.routineService = routineService.get();
    object.routineFoldersDao = routineFoldersDao.get();
    object.uiExecutor = uiExecutor.get();
    object.bgExecutor = bgExecutor.get();
    object.modalPlugin = modalPlugin.get();
    object.filePickerService = filePickerService.get();
    object.gpsService = gpsService.get();
    object.apiService = apiService.get();
    object.bus = bus.get();
    object.tasksReactor = tasksReactor.get();
    object.jsExecutor = jsExecutor.get();
    // BaseActivity's fields are injected last, after every RoutinesActivity field is filled.
    supertype.injectMembers(object);
  }

}
