/*
 * Injects the four @Inject fields of SqlResultsView through Dagger's Binding API. attach resolves
 * one Binding for each dependency by its key string. getDependencies reports those bindings as
 * members-injection dependencies. injectMembers copies each binding's value into the matching
 * field. attach must run before the other two, since both read the fields it sets.
 */
package net.torlania.mobility.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.UiExecutor;

public final class SqlResultsView$$InjectAdapter extends Binding<SqlResultsView> implements MembersInjector<SqlResultsView> {
  private Binding<ExecutorService> executorService;
  private Binding<UiExecutor> uiExecutor;
  private Binding<ActivityHolder> activityHolder;
  private Binding<NotificationService> notificationService;

  public SqlResultsView$$InjectAdapter() {
    // No provide key is passed, so this binding only fills the fields of an existing
    // SqlResultsView and never constructs one; false marks it as not a singleton.
    super(null, "members/net.torlania.mobility.views.SqlResultsView", false, SqlResultsView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name and SqlResultsView.class is named as the type
    // requiring it; the cast is unchecked because requestBinding returns a wildcard binding.
    executorService = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", SqlResultsView.class, getClass().getClassLoader());
    uiExecutor = (Binding<UiExecutor>) linker.requestBinding("net.torlania.mobility.services.UiExecutor", SqlResultsView.class, getClass().getClassLoader());
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", SqlResultsView.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", SqlResultsView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set and none into getBindings, because the view is
    // filled by field assignment rather than built through a constructor.
    injectMembersBindings.add(executorService);
    injectMembersBindings.add(uiExecutor);
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(notificationService);
  }

  @Override
  public void injectMembers(SqlResultsView object) {
    // Each get() asks the linked binding for an instance at injection time.
    object.executorService = executorService.get();
    object.uiExecutor = uiExecutor.get();
    object.activityHolder = activityHolder.get();
    object.notificationService = notificationService.get();
  }

}
