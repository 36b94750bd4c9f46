/*
 * Dagger 1 binding that constructs LookupDatabase from three other bindings: Context,
 * SessionService and Gson. attach asks the linker for each by its fully qualified class name and
 * must run before get. getDependencies lists all three so the graph can be validated, and get
 * passes their current values to the constructor.
 */
package net.torlania.mobility.services.lookup;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.SessionService;

/**
 * Injection Adapter for automagic (or manual) dependency injection with Dagger.
 * Please do not alter.
 */
public final class LookupDatabase$$InjectAdapter extends Binding<LookupDatabase> implements Provider<LookupDatabase> {
  private Binding<Context> context;
  private Binding<SessionService> sessionService;
  private Binding<Gson> gson;

  public LookupDatabase$$InjectAdapter() {
    // The true flag marks the binding as singleton, in line with @Singleton on LookupDatabase.
    super("net.torlania.mobility.services.lookup.LookupDatabase", "members/net.torlania.mobility.services.lookup.LookupDatabase", true, LookupDatabase.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", LookupDatabase.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", LookupDatabase.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", LookupDatabase.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(sessionService);
    getBindings.add(gson);
  }

  @Override public LookupDatabase get() {
    // Argument order must match the LookupDatabase constructor: context, session, gson.
    return new LookupDatabase(context.get(), sessionService.get(), gson.get());
  }
}
