/*
 * Dagger 1 binding that constructs VersionService from an Android Context. attach resolves the
 * Context binding and must run before get, which passes that Context to the constructor.
 * getDependencies reports the binding so the graph can check that it is provided.
 */
package net.torlania.mobility.services;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection Adapter for automagic (or manual) dependency injection with Dagger.
 * Please do not alter.
 */
public final class VersionService$$InjectAdapter extends Binding<VersionService> implements Provider<VersionService> {
  private Binding<Context> context;

  public VersionService$$InjectAdapter() {
    // The true flag makes this a singleton binding.
    super("net.torlania.mobility.services.VersionService", "members/net.torlania.mobility.services.VersionService", true, VersionService.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", VersionService.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override public VersionService get() {
    return new VersionService(context.get());
  }
}
