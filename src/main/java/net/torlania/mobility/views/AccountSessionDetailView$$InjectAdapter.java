/*
 * Fills the injected fields of AccountSessionDetailView from the object graph. attach looks up one
 * binding per field, plus the members binding of ConstraintLayout. getDependencies reports all of
 * these so the graph can link them. injectMembers then copies each binding's value into the
 * matching field and hands the same object to the superclass binding. attach has to run before
 * injectMembers, because the binding fields stay null until then.
 */
package net.torlania.mobility.views;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.UiExecutor;

/**
 * Dagger members injector for {@code AccountSessionDetailView}.
 */
public final class AccountSessionDetailView$$InjectAdapter extends Binding<AccountSessionDetailView>
    implements MembersInjector<AccountSessionDetailView> {
  /**
   * One binding per injected field of the view, each set by attach and read by injectMembers.
   */
  private Binding<ApiService> apiService;
  private Binding<ExecutorService> executorService;
  private Binding<UiExecutor> uiExecutor;
  private Binding<ActivityHolder> activityHolder;
  private Binding<NotificationService> notificationService;
  /**
   * Binding for the superclass's members, so that injection also covers whatever ConstraintLayout
   * itself declares.
   */
  private Binding<ConstraintLayout> supertype;

  public AccountSessionDetailView$$InjectAdapter() {
    // A null provide key with a members key makes this a members-only binding: it injects into an
    // existing view and never constructs one, and false marks it as not a singleton.
    super(null, "members/net.torlania.mobility.views.AccountSessionDetailView", false,
        AccountSessionDetailView.class);
  }

  @Override public void attach(Linker linker) {
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", AccountSessionDetailView.class, getClass().getClassLoader());
    executorService = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", AccountSessionDetailView.class, getClass().getClassLoader());
    uiExecutor = (Binding<UiExecutor>) linker.requestBinding("net.torlania.mobility.services.UiExecutor", AccountSessionDetailView.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", AccountSessionDetailView.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", AccountSessionDetailView.class, getClass().getClassLoader());
    supertype = (Binding<ConstraintLayout>) linker.requestBinding("members/androidx.constraintlayout.widget.ConstraintLayout", AccountSessionDetailView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   *
   * @param getBindings          a {@link Set} to which injectable bindings can be added.
   * @param injectMembersBindings a {@link Set} to which members injectors can be added.
   */
  @Override public void getDependencies(
          Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none goes into getBindings, since
    // the view only receives field values.
    injectMembersBindings.add(apiService);
    injectMembersBindings.add(executorService);
    injectMembersBindings.add(uiExecutor);
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(notificationService);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(AccountSessionDetailView object) {
    object.apiService = apiService.get();
    object.executorService = executorService.get();
    object.uiExecutor = uiExecutor.get();
    object.activityHolder = activityHolder.get();
    object.notificationService = notificationService.get();
    // The view's own fields are set first, and the superclass members are injected after them.
    supertype.injectMembers(object);
  }
}
