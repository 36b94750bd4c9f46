/*
 * Fills TaskDetailView's six @Inject fields from a Dagger object graph. attach must run first: it
 * resolves one binding per dependency by its type-name key. getDependencies then reports those
 * bindings to the linker. injectMembers reads each binding with get() and writes the result
 * directly into the view's package-visible fields.
 */
package net.torlania.mobility.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.reactors.TasksReactor;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.NotificationService;

/**
 * A {@link dagger.internal.Binding binding} for class:
 * {@link net.torlania.mobility.views.TaskDetailView}
 * by Dagger.
 */
public final class TaskDetailView$$InjectAdapter extends Binding<TaskDetailView> implements MembersInjector<TaskDetailView> {
  /**
   * Each of these stays null until attach runs, so calling injectMembers before linking fails with
   * a NullPointerException.
   */
  private Binding<TasksReactor> tasksReactor;
  private Binding<ActivityHolder> activityHolder;
  private Binding<BatchModeService> batchModeService;
  private Binding<Bus> bus;
  private Binding<ApiService> apiService;
  private Binding<NotificationService> notificationService;

  public TaskDetailView$$InjectAdapter() {
    // The null provide key together with the members key means this binding only fills the fields
    // of an existing TaskDetailView and never constructs one; false marks it as not a singleton.
    super(null, "members/net.torlania.mobility.views.TaskDetailView", false, TaskDetailView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Every request names TaskDetailView as the class that needs the dependency, so a missing
    // binding can be reported against it.
    tasksReactor = (Binding<TasksReactor>) linker.requestBinding("net.torlania.mobility.reactors.TasksReactor", TaskDetailView.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", TaskDetailView.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", TaskDetailView.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", TaskDetailView.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", TaskDetailView.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", TaskDetailView.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members-injection set rather than the get set, because they are needed
    // only when fields are injected, not to construct the view.
    injectMembersBindings.add(tasksReactor);
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(batchModeService);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(apiService);
    injectMembersBindings.add(notificationService);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(TaskDetailView object) {
    // Each get() asks the linked binding for an instance, so whether two views share one object
    // depends on how that dependency is scoped in the graph.
    object.tasksReactor = tasksReactor.get();
    object.activityHolder = activityHolder.get();
    object.batchModeService = batchModeService.get();
    object.bus = bus.get();
    object.apiService = apiService.get();
    object.notificationService = notificationService.get();
  }

}
