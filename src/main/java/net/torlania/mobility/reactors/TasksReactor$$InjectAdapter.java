package net.torlania.mobility.reactors;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.db.daos.TasksDao;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.NotificationService;

/**
 * A {@code Binding<TasksReactor>} implementation which satisfies JIT-bindings for
 * {@link net.torlania.mobility.reactors.TasksReactor} by the means of {@code javax.inject}
 * annotations.
 * <p/>
 * This class is part of a dynamic component, serving dependencies for the @Inject
 * annotations present in the {@link net.torlania.mobility.reactors.TasksReactor} class.
 * Therefore, minor changes in any @Inject constructor may be reflected here as errors (eg. arity
 * mismatch) as well.
 */
public final class TasksReactor$$InjectAdapter extends Binding<TasksReactor> implements Provider<TasksReactor> {
  private Binding<Bus> bus;
  private Binding<TasksDao> tasksDao;
  private Binding<ApiService> apiService;
  private Binding<BatchModeService> batchModeService;
  private Binding<ActivityHolder> activityHolder;
  private Binding<NotificationService> notificationService;

  public TasksReactor$$InjectAdapter() {
    // The third argument, true, makes this a singleton binding to match @Singleton on
    // TasksReactor.
    super("net.torlania.mobility.reactors.TasksReactor", "members/net.torlania.mobility.reactors.TasksReactor", true, net.torlania.mobility.reactors.TasksReactor.class);
  }

  /**
   * Used internally to link bindings/provider together.
   */
  @Override
  public void attach(Linker linker) {
    // One binding is requested for each constructor parameter, keyed by fully qualified type name.
    // TasksReactor is passed as the requester, so a missing binding is reported against it.
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", net.torlania.mobility.reactors.TasksReactor.class, getClass().getClassLoader());
    tasksDao = (Binding<TasksDao>) linker.requestBinding("net.torlania.mobility.db.daos.TasksDao", net.torlania.mobility.reactors.TasksReactor.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", net.torlania.mobility.reactors.TasksReactor.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", net.torlania.mobility.reactors.TasksReactor.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", net.torlania.mobility.reactors.TasksReactor.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", net.torlania.mobility.reactors.TasksReactor.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve the set of dependencies from external sources.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go in getBindings and none in injectMembersBindings, because TasksReactor has no
    // injected fields or methods.
    getBindings.add(bus);
    getBindings.add(tasksDao);
    getBindings.add(apiService);
    getBindings.add(batchModeService);
    getBindings.add(activityHolder);
    getBindings.add(notificationService);
  }

  /**
   * Returns a fully-injected instance of our {@code net.torlania.mobility.reactors.TasksReactor},
   * as requested by JIT-bindings or module-bindings.
   * @return fully-injected instance of our net.torlania.mobility.reactors.TasksReactor, as
   * requested by JIT-bindings or module-bindings.
   */
  @Override
  public TasksReactor get() {
    // Arguments must follow the @Inject constructor's parameter order. The constructor registers
    // the new instance on the bus, and singleton binding keeps it to one registration.
    return new net.torlania.mobility.reactors.TasksReactor(bus.get(), tasksDao.get(), apiService.get(), batchModeService.get(), activityHolder.get(), notificationService.get());
  }
}
