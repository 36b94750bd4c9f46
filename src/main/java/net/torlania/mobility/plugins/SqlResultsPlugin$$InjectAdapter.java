/*
 * Dagger binding for SqlResultsPlugin: attach resolves JsExecutor and ApiService from the linker,
 * getDependencies declares both, and get passes their values to the constructor. Only constructor
 * arguments are wired here, and the routineRunnerView field must be set separately.
 */
package net.torlania.mobility.plugins;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.jsi.JsExecutor;

public final class SqlResultsPlugin$$InjectAdapter extends Binding<SqlResultsPlugin> implements Provider<SqlResultsPlugin> {
  private Binding<JsExecutor> jsExecutor;
  private Binding<ApiService> apiService;

  public SqlResultsPlugin$$InjectAdapter() {
    // The true flag marks the binding as a singleton, in line with the @Singleton annotation.
    super("net.torlania.mobility.plugins.SqlResultsPlugin", "members/net.torlania.mobility.plugins.SqlResultsPlugin", true, SqlResultsPlugin.class);
  }

  @Override
  public void attach(Linker linker) {
    jsExecutor = (Binding<JsExecutor>) linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", SqlResultsPlugin.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", SqlResultsPlugin.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(jsExecutor);
    getBindings.add(apiService);
  }

  @Override
  public SqlResultsPlugin get() {
    return new SqlResultsPlugin(jsExecutor.get(), apiService.get());
  }
}
