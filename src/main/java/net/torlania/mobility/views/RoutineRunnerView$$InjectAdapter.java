/*
 * Lets a Dagger 1 object graph fill the @Inject fields of an existing RoutineRunnerView instead of
 * constructing one. The linker first calls attach, which resolves one binding per dependency using
 * its fully qualified type name as the key. getDependencies then reports those bindings so the
 * graph can be checked and linked. Only after that may injectMembers run, copying each binding's
 * value into the matching package-private field of the view. The fields, attach, getDependencies
 * and injectMembers must all name the same 27 dependencies, so adding or removing an @Inject field
 * in RoutineRunnerView means editing all four.
 */
package net.torlania.mobility.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.jsi.JsExecutor;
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
import net.torlania.mobility.views.webview.MobilityWebViewClient;

public final class RoutineRunnerView$$InjectAdapter extends Binding<RoutineRunnerView> implements MembersInjector<RoutineRunnerView> {
  /**
   * Each field holds the linker's binding for one dependency of the view. All of them stay null
   * until attach runs, so calling injectMembers first would throw a NullPointerException on the
   * first get().
   */
  private Binding<Bus> bus;
  private Binding<ProfileService> profileService;
  private Binding<SessionService> sessionService;
  private Binding<GpsService> gpsService;
  private Binding<MobilityWebViewClient> mobilityWebViewClient;
  private Binding<RoutineService> routineService;
  private Binding<JsExecutor> jsExecutor;
  private Binding<Reactor> reactor;
  private Binding<AudioPlugin> audioPlugin;
  private Binding<ModalPlugin> modalPlugin;
  private Binding<RoutineTransactionPlugin> routineTransactionPlugin;
  private Binding<SqlResultsPlugin> sqlResultsPlugin;
  private Binding<NotificationPlugin> notificationPlugin;
  private Binding<KeyboardPlugin> keyboardPlugin;
  private Binding<BatchModePlugin> batchModePlugin;
  private Binding<LookupPlugin> lookupPlugin;
  private Binding<ActivityHolder> activityHolder;
  private Binding<GpsPlugin> gpsPlugin;
  private Binding<BatchModeService> batchModeService;
  private Binding<FilePickerService> filePickerService;
  private Binding<NotificationService> notificationService;
  private Binding<FilePickerPlugin> filePickerPlugin;
  private Binding<DatePickerPlugin> datePickerPlugin;
  private Binding<UiExecutor> uiExecutor;
  private Binding<ApiService> apiService;
  private Binding<LookupService> lookupService;
  /**
   * Keyed by the bare ExecutorService type with no qualifier, so whichever unqualified
   * ExecutorService binding the graph holds becomes the view's background executor.
   */
  private Binding<ExecutorService> bgExecutor;

  /**
   * The null provide key means this binding can only inject members of a view created elsewhere
   * and never supplies RoutineRunnerView itself. The members key is the name under which the graph
   * finds this binding, false marks it as not a singleton, and RoutineRunnerView.class is the
   * requiring class reported when a dependency cannot be resolved.
   */
  public RoutineRunnerView$$InjectAdapter() {
    super(null, "members/net.torlania.mobility.views.RoutineRunnerView", false, RoutineRunnerView.class);
  }

  /**
   * Each dependency is resolved through the linker with three inputs: its type's fully qualified
   * name as the key, the view class as the requester, and this class's loader to load the type.
   * The unchecked casts hold only because each key string names the same type as the field it is
   * stored in. A key and field type that disagree would only show up as a ClassCastException when
   * injectMembers assigns the value.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the plain class name with no qualifier, so the graph must hold an unqualified Bus
    // binding; the linker reports a missing one as an error instead of leaving the field null.
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", RoutineRunnerView.class, getClass().getClassLoader());
    profileService = (Binding<ProfileService>) linker.requestBinding("net.torlania.mobility.services.ProfileService", RoutineRunnerView.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", RoutineRunnerView.class, getClass().getClassLoader());
    gpsService = (Binding<GpsService>) linker.requestBinding("net.torlania.mobility.services.GpsService", RoutineRunnerView.class, getClass().getClassLoader());
    mobilityWebViewClient = (Binding<MobilityWebViewClient>) linker.requestBinding("net.torlania.mobility.views.webview.MobilityWebViewClient", RoutineRunnerView.class, getClass().getClassLoader());
    routineService = (Binding<RoutineService>) linker.requestBinding("net.torlania.mobility.services.RoutineService", RoutineRunnerView.class, getClass().getClassLoader());
    jsExecutor = (Binding<JsExecutor>) linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", RoutineRunnerView.class, getClass().getClassLoader());
    reactor = (Binding<Reactor>) linker.requestBinding("net.torlania.mobility.reactors.Reactor", RoutineRunnerView.class, getClass().getClassLoader());
    audioPlugin = (Binding<AudioPlugin>) linker.requestBinding("net.torlania.mobility.plugins.AudioPlugin", RoutineRunnerView.class, getClass().getClassLoader());
    modalPlugin = (Binding<ModalPlugin>) linker.requestBinding("net.torlania.mobility.plugins.ModalPlugin", RoutineRunnerView.class, getClass().getClassLoader());
    routineTransactionPlugin = (Binding<RoutineTransactionPlugin>) linker.requestBinding("net.torlania.mobility.plugins.RoutineTransactionPlugin", RoutineRunnerView.class, getClass().getClassLoader());
    sqlResultsPlugin = (Binding<SqlResultsPlugin>) linker.requestBinding("net.torlania.mobility.plugins.SqlResultsPlugin", RoutineRunnerView.class, getClass().getClassLoader());
    notificationPlugin = (Binding<NotificationPlugin>) linker.requestBinding("net.torlania.mobility.plugins.NotificationPlugin", RoutineRunnerView.class, getClass().getClassLoader());
    keyboardPlugin = (Binding<KeyboardPlugin>) linker.requestBinding("net.torlania.mobility.plugins.KeyboardPlugin", RoutineRunnerView.class, getClass().getClassLoader());
    batchModePlugin = (Binding<BatchModePlugin>) linker.requestBinding("net.torlania.mobility.plugins.BatchModePlugin", RoutineRunnerView.class, getClass().getClassLoader());
    lookupPlugin = (Binding<LookupPlugin>) linker.requestBinding("net.torlania.mobility.plugins.LookupPlugin", RoutineRunnerView.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", RoutineRunnerView.class, getClass().getClassLoader());
    gpsPlugin = (Binding<GpsPlugin>) linker.requestBinding("net.torlania.mobility.plugins.GpsPlugin", RoutineRunnerView.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", RoutineRunnerView.class, getClass().getClassLoader());
    filePickerService = (Binding<FilePickerService>) linker.requestBinding("net.torlania.mobility.services.FilePickerService", RoutineRunnerView.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", RoutineRunnerView.class, getClass().getClassLoader());
    filePickerPlugin = (Binding<FilePickerPlugin>) linker.requestBinding("net.torlania.mobility.plugins.FilePickerPlugin", RoutineRunnerView.class, getClass().getClassLoader());
    datePickerPlugin = (Binding<DatePickerPlugin>) linker.requestBinding("net.torlania.mobility.plugins.DatePickerPlugin", RoutineRunnerView.class, getClass().getClassLoader());
    uiExecutor = (Binding<UiExecutor>) linker.requestBinding("net.torlania.mobility.services.UiExecutor", RoutineRunnerView.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", RoutineRunnerView.class, getClass().getClassLoader());
    lookupService = (Binding<LookupService>) linker.requestBinding("net.torlania.mobility.services.LookupService", RoutineRunnerView.class, getClass().getClassLoader());
    bgExecutor = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", RoutineRunnerView.class, getClass().getClassLoader());
  }

  /**
   * All 27 bindings are reported as members-injection dependencies and none as get dependencies,
   * because the view takes nothing through a constructor. A dependency left out of this set would
   * not be checked or linked with the rest of the graph, so its get() in injectMembers could fail
   * at runtime instead of at graph validation.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(profileService);
    injectMembersBindings.add(sessionService);
    injectMembersBindings.add(gpsService);
    injectMembersBindings.add(mobilityWebViewClient);
    injectMembersBindings.add(routineService);
    injectMembersBindings.add(jsExecutor);
    injectMembersBindings.add(reactor);
    injectMembersBindings.add(audioPlugin);
    injectMembersBindings.add(modalPlugin);
    injectMembersBindings.add(routineTransactionPlugin);
    injectMembersBindings.add(sqlResultsPlugin);
    injectMembersBindings.add(notificationPlugin);
    injectMembersBindings.add(keyboardPlugin);
    injectMembersBindings.add(batchModePlugin);
    injectMembersBindings.add(lookupPlugin);
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(gpsPlugin);
    injectMembersBindings.add(batchModeService);
    injectMembersBindings.add(filePickerService);
    injectMembersBindings.add(notificationService);
    injectMembersBindings.add(filePickerPlugin);
    injectMembersBindings.add(datePickerPlugin);
    injectMembersBindings.add(uiExecutor);
    injectMembersBindings.add(apiService);
    injectMembersBindings.add(lookupService);
    injectMembersBindings.add(bgExecutor);
  }

  /**
   * Assigns each field from its binding's get(), in the same order as attach. Writing the fields
   * directly requires them to stay non-private in RoutineRunnerView and this class to stay in the
   * same package. Whether get() returns a shared or a fresh instance depends on each binding, not
   * on this method.
   */
  @Override
  public void injectMembers(RoutineRunnerView object) {
    // Calling this twice on the same view overwrites every field with whatever the bindings return
    // at that time.
    object.bus = bus.get();
    object.profileService = profileService.get();
    object.sessionService = sessionService.get();
    object.gpsService = gpsService.get();
    object.mobilityWebViewClient = mobilityWebViewClient.get();
    object.routineService = routineService.get();
    object.jsExecutor = jsExecutor.get();
    object.reactor = reactor.get();
    object.audioPlugin = audioPlugin.get();
    object.modalPlugin = modalPlugin.get();
    object.routineTransactionPlugin = routineTransactionPlugin.get();
    object.sqlResultsPlugin = sqlResultsPlugin.get();
    object.notificationPlugin = notificationPlugin.get();
    object.keyboardPlugin = keyboardPlugin.get();
    object.batchModePlugin = batchModePlugin.get();
    object.lookupPlugin = lookupPlugin.get();
    object.activityHolder = activityHolder.get();
    object.gpsPlugin = gpsPlugin.get();
    object.batchModeService = batchModeService.get();
    object.filePickerService = filePickerService.get();
    object.notificationService = notificationService.get();
    object.filePickerPlugin = filePickerPlugin.get();
    object.datePickerPlugin = datePickerPlugin.get();
    object.uiExecutor = uiExecutor.get();
    object.apiService = apiService.get();
    object.lookupService = lookupService.get();
    // In RoutineRunnerView, onAttachedToWindow reads these fields only after its
    // MainApplication.inject call.
    object.bgExecutor = bgExecutor.get();
  }

}
