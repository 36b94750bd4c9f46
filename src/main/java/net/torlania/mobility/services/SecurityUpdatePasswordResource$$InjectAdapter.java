/*
 * Dagger 1 binding that builds SecurityUpdatePasswordResource through its constructor. The linker
 * must call attach first to resolve the ApiService binding. getDependencies then reports that
 * binding for graph checks, and get pulls an ApiService from it for each construction.
 */
package net.torlania.mobility.services;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;

/**
 * Injection Adapter for automagic (or manual) dependency injection with Dagger.
 * Please do not alter.
 */
public final class SecurityUpdatePasswordResource$$InjectAdapter extends Binding<SecurityUpdatePasswordResource> implements Provider<SecurityUpdatePasswordResource> {
  private Binding<ApiService> apiService;

  public SecurityUpdatePasswordResource$$InjectAdapter() {
    // The keys are the provide key and the members-injection key; true marks the binding as
    // singleton, matching the class's @Singleton.
    super("net.torlania.mobility.services.SecurityUpdatePasswordResource", "members/net.torlania.mobility.services.SecurityUpdatePasswordResource", true, SecurityUpdatePasswordResource.class);
  }

  @Override public void attach(Linker linker) {
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", SecurityUpdatePasswordResource.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiService);
  }

  @Override public SecurityUpdatePasswordResource get() {
    return new SecurityUpdatePasswordResource(apiService.get());
  }
}
