/*
 * Dagger 1 binding that constructs Debouncer around a ScheduledExecutorService. attach resolves
 * the executor binding and must run before get. getDependencies reports that binding for graph
 * validation, and get passes the executor to the constructor.
 */
package net.torlania.mobility.util;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * Injection Adapter for automagic (or manual) dependency injection with Dagger.
 * Please do not alter.
 */
public final class Debouncer$$InjectAdapter extends Binding<Debouncer> implements Provider<Debouncer> {
  private Binding<ScheduledExecutorService> scheduledExecutorService;

  public Debouncer$$InjectAdapter() {
    // The true flag makes this a singleton binding, so one Debouncer and its executor serve the
    // whole graph.
    super("net.torlania.mobility.util.Debouncer", "members/net.torlania.mobility.util.Debouncer", true, Debouncer.class);
  }

  @Override public void attach(Linker linker) {
    scheduledExecutorService = (Binding<ScheduledExecutorService>) linker.requestBinding("java.util.concurrent.ScheduledExecutorService", Debouncer.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(scheduledExecutorService);
  }

  @Override public Debouncer get() {
    return new Debouncer(scheduledExecutorService.get());
  }
}
