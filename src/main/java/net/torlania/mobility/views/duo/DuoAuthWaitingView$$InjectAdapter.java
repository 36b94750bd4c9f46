/*
 * Injects into an existing DuoAuthWaitingView the three services it declares with @Inject. attach
 * resolves one binding per service type by its key string. getDependencies hands those bindings to
 * the linker as members-injection dependencies so that they are linked first. injectMembers then
 * reads each binding and writes it into the matching field, so attach must come before it.
 */
package net.torlania.mobility.views.duo;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.SessionService;

/**
 * A {@code javax.inject.Provider} implementation that returns {@link DuoAuthWaitingView} instances with
 * members injected according to the semantics of {@link javax.inject.Inject}.
 */
public final class DuoAuthWaitingView$$InjectAdapter extends Binding<DuoAuthWaitingView> implements MembersInjector<DuoAuthWaitingView> {
  private Binding<ActivityHolder> activityHolder;

  private Binding<NotificationService> notificationService;

  private Binding<SessionService> sessionService;

  /**
   * Registered under the "members/" key only; with a null provide key it never builds views, it
   * only fills ones that already exist.
   */
  public DuoAuthWaitingView$$InjectAdapter() {
    super(null, "members/net.torlania.mobility.views.duo.DuoAuthWaitingView", false, DuoAuthWaitingView.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The view class is passed as the requester, so a missing binding is reported against it.
    activityHolder = (Binding<ActivityHolder>)linker.requestBinding("net.torlania.mobility.services.ActivityHolder", DuoAuthWaitingView.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>)linker.requestBinding("net.torlania.mobility.services.SessionService", DuoAuthWaitingView.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>)linker.requestBinding("net.torlania.mobility.services.NotificationService", DuoAuthWaitingView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(sessionService);
    injectMembersBindings.add(notificationService);
  }

  @Override
  public void injectMembers(DuoAuthWaitingView object) {
    object.activityHolder = activityHolder.get();
    object.sessionService = sessionService.get();
    object.notificationService = notificationService.get();
  }
}
