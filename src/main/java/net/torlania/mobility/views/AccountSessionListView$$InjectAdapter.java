/*
 * Fills the four injected fields of AccountSessionListView from the object graph. attach looks up
 * a binding for each field, getDependencies reports those bindings for linking, and injectMembers
 * copies each binding's current value into the view. attach has to run before injectMembers, which
 * reads the bindings that attach stores. Unlike the detail views' adapters, it requests no
 * superclass binding, so nothing is injected into ListView.
 */
package net.torlania.mobility.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.UiExecutor;

/**
 * Dagger members injector for {@code AccountSessionListView}.
 */
public final class AccountSessionListView$$InjectAdapter extends Binding<AccountSessionListView>
    implements MembersInjector<AccountSessionListView> {
  /**
   * Each binding is resolved in attach by the fully qualified name of its type.
   */
  private Binding<ExecutorService> executorService;
  private Binding<UiExecutor> uiExecutor;
  private Binding<ApiService> apiService;
  private Binding<ActivityHolder> activityHolder;

  public AccountSessionListView$$InjectAdapter() {
    // The null provide key with a members key makes this a members-only binding: it fills an
    // existing view and never creates one.
    super(null, "members/net.torlania.mobility.views.AccountSessionListView", false,
        AccountSessionListView.class);
  }

  @Override public void attach(Linker linker) {
    executorService = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", AccountSessionListView.class, getClass().getClassLoader());
    uiExecutor = (Binding<UiExecutor>) linker.requestBinding("net.torlania.mobility.services.UiExecutor", AccountSessionListView.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", AccountSessionListView.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", AccountSessionListView.class, getClass().getClassLoader());
  }

  /**
   * {@inheritDoc}
   *
   * @param getBindings          a {@link Set} to which injectable bindings can be added.
   * @param injectMembersBindings a {@link Set} to which members injectors can be added.
   */
  @Override public void getDependencies(
          Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into the members-injection set, and getBindings stays untouched.
    injectMembersBindings.add(executorService);
    injectMembersBindings.add(uiExecutor);
    injectMembersBindings.add(apiService);
    injectMembersBindings.add(activityHolder);
  }

  @Override public void injectMembers(AccountSessionListView object) {
    object.executorService = executorService.get();
    object.uiExecutor = uiExecutor.get();
    object.apiService = apiService.get();
    object.activityHolder = activityHolder.get();
  }
}
