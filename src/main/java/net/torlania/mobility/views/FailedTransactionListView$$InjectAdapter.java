/*
 * Dagger members-injection binding for FailedTransactionListView. attach asks the linker for one
 * binding per injected service, getDependencies reports those bindings to the graph, and
 * injectMembers copies each binding's value into the view's matching field. attach must run before
 * injectMembers, because the binding fields stay null until then.
 */
package net.torlania.mobility.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.UiExecutor;

/**
 * A binding representing an object's deferred members injection.
 */
public final class FailedTransactionListView$$InjectAdapter extends Binding<FailedTransactionListView> implements MembersInjector<FailedTransactionListView> {
  /**
   * Each of these five fields holds the linker's binding for one dependency. They are set in
   * attach and read only by getDependencies and injectMembers.
   */
  private Binding<ExecutorService> executorService;
  private Binding<UiExecutor> uiExecutor;
  private Binding<ApiService> apiService;
  private Binding<ActivityHolder> activityHolder;
  private Binding<SessionService> sessionService;

  public FailedTransactionListView$$InjectAdapter() {
    // A null provide key with only a members key means this binding injects an existing view and
    // never creates one. false marks it as not a singleton, and the view class is passed as the
    // requester.
    super(null, "members/net.torlania.mobility.views.FailedTransactionListView", false, FailedTransactionListView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each request is keyed by the dependency's fully qualified type name, names the view as the
    // requester and uses this adapter's class loader.
    executorService = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", FailedTransactionListView.class, getClass().getClassLoader());
    uiExecutor = (Binding<UiExecutor>) linker.requestBinding("net.torlania.mobility.services.UiExecutor", FailedTransactionListView.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", FailedTransactionListView.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", FailedTransactionListView.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", FailedTransactionListView.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members-injection set is filled; getBindings gets nothing, since this binding never
    // constructs the view.
    injectMembersBindings.add(executorService);
    injectMembersBindings.add(uiExecutor);
    injectMembersBindings.add(apiService);
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(sessionService);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(FailedTransactionListView object) {
    // The fields are assigned directly, so the view must keep them visible within this package
    // rather than private.
    object.executorService = executorService.get();
    object.uiExecutor = uiExecutor.get();
    object.apiService = apiService.get();
    object.activityHolder = activityHolder.get();
    object.sessionService = sessionService.get();
  }

}
