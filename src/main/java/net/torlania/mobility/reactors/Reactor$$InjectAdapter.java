/*
 * Dagger binding that builds a Reactor from an ExecutorService and an ActivityHolder. attach
 * resolves both bindings through the linker, getDependencies reports them, and get calls the
 * constructor with their current values. attach must run first, because both fields start as null.
 */
package net.torlania.mobility.reactors;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import net.torlania.mobility.services.ActivityHolder;

public final class Reactor$$InjectAdapter extends Binding<Reactor> implements Provider<Reactor> {
  private Binding<ExecutorService> executorService;
  private Binding<ActivityHolder> activityHolder;

  public Reactor$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so each get builds a new Reactor with its
    // own task set.
    super("net.torlania.mobility.reactors.Reactor", "members/net.torlania.mobility.reactors.Reactor", false, Reactor.class);
  }

  @Override
  public void attach(Linker linker) {
    executorService = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", Reactor.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", Reactor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(executorService);
    getBindings.add(activityHolder);
  }

  @Override
  public Reactor get() {
    // Argument order follows the constructor: executor, then activity holder.
    return new Reactor(executorService.get(), activityHolder.get());
  }

}
