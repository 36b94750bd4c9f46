/*
 * Dagger binding that builds the singleton RoutineTransactionReactor from four injected
 * dependencies: ActivityHolder, Bus, BatchModeService and RoutineTransactionService. attach
 * requests each binding from the linker by key, getDependencies reports all four, and get reads
 * their current values and calls the constructor. The fields stay null until attach has run, so
 * get relies on the linker attaching first.
 */
package net.torlania.mobility.reactors;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.RoutineTransactionService;

public final class RoutineTransactionReactor$$InjectAdapter extends Binding<RoutineTransactionReactor> implements Provider<RoutineTransactionReactor> {
  private Binding<ActivityHolder> activityHolder;
  private Binding<Bus> bus;
  private Binding<BatchModeService> batchModeService;
  private Binding<RoutineTransactionService> routineTransactionService;

  public RoutineTransactionReactor$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching the @Singleton reactor.
    super("net.torlania.mobility.reactors.RoutineTransactionReactor", "members/net.torlania.mobility.reactors.RoutineTransactionReactor", true, RoutineTransactionReactor.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names the reactor class as the requester and loads through this adapter's class
    // loader.
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", RoutineTransactionReactor.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", RoutineTransactionReactor.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", RoutineTransactionReactor.class, getClass().getClassLoader());
    routineTransactionService = (Binding<RoutineTransactionService>) linker.requestBinding("net.torlania.mobility.services.RoutineTransactionService", RoutineTransactionReactor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into getBindings and none into injectMembersBindings, because the reactor has no
    // injected fields.
    getBindings.add(activityHolder);
    getBindings.add(bus);
    getBindings.add(batchModeService);
    getBindings.add(routineTransactionService);
  }

  @Override
  public RoutineTransactionReactor get() {
    // Argument order must match the constructor: activity holder, bus, batch mode service,
    // transaction service.
    return new RoutineTransactionReactor(activityHolder.get(), bus.get(), batchModeService.get(), routineTransactionService.get());
  }

}
