/*
 * Lets the injector build the BatchModeReactor singleton. attach looks up bindings for its four
 * constructor dependencies, getDependencies reports those same four as construction-time needs,
 * and get calls the constructor with each binding's current value. attach has to run before get,
 * because the binding fields stay null until attach sets them.
 */
package net.torlania.mobility.reactors;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.SessionService;

/**
 * A {@link dagger.internal.Binding binding} implementation which injects
 * dependencies into the {@link BatchModeReactor} constructor and
 * members.
 */
public final class BatchModeReactor$$InjectAdapter extends Binding<BatchModeReactor> implements Provider<BatchModeReactor> {
  private Binding<ActivityHolder> activityHolder;
  private Binding<Bus> bus;
  private Binding<BatchModeService> batchModeService;
  private Binding<SessionService> sessionService;

  public BatchModeReactor$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key, the singleton flag (true, so
    // one instance is shared) and the class that requires the binding.
    super("net.torlania.mobility.reactors.BatchModeReactor", "members/net.torlania.mobility.reactors.BatchModeReactor", true, BatchModeReactor.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each lookup uses the fully qualified type name as its key and names BatchModeReactor as the
    // class that needs it.
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", BatchModeReactor.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", BatchModeReactor.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", BatchModeReactor.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", BatchModeReactor.class, getClass().getClassLoader());
  }

  /**
   * Only getBindings is filled. injectMembersBindings stays empty because every dependency arrives
   * through the constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityHolder);
    getBindings.add(bus);
    getBindings.add(batchModeService);
    getBindings.add(sessionService);
  }

  @Override public BatchModeReactor get() {
    // Argument order must match the BatchModeReactor constructor: activity holder, bus, batch mode
    // service, session service.
    return new BatchModeReactor(activityHolder.get(), bus.get(), batchModeService.get(), sessionService.get());
  }

}
