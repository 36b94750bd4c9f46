/*
 * Fills the four service fields of an existing DuoAuthEnrollView through Dagger's
 * members-injection contract. The linker first calls attach, which looks up one binding per field
 * type by its key string. getDependencies then reports those bindings so that they are linked as
 * well. injectMembers finally copies each binding's value into the view, so attach must run before
 * it, since the binding fields stay null until then.
 */
package net.torlania.mobility.views.duo;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import net.torlania.mobility.db.daos.DuoEnrollmentDao;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.SessionService;

/**
 * A {@code javax.inject.Provider} implementation that returns {@link DuoAuthEnrollView} instances with
 * members injected according to the semantics of {@link javax.inject.Inject}.
 */
public final class DuoAuthEnrollView$$InjectAdapter extends Binding<DuoAuthEnrollView> implements MembersInjector<DuoAuthEnrollView> {
  private Binding<ActivityHolder> activityHolder;

  private Binding<DuoEnrollmentDao> duoEnrollmentDao;

  private Binding<NotificationService> notificationService;

  private Binding<SessionService> sessionService;

  /**
   * The null provide key and the "members/" key mark a binding that fills views built elsewhere
   * rather than creating them; false makes it non-singleton.
   */
  public DuoAuthEnrollView$$InjectAdapter() { super(null, "members/net.torlania.mobility.views.duo.DuoAuthEnrollView", false, DuoAuthEnrollView.class); }

  @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", DuoAuthEnrollView.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", DuoAuthEnrollView.class, getClass().getClassLoader());
    duoEnrollmentDao = (Binding<DuoEnrollmentDao>) linker.requestBinding("net.torlania.mobility.db.daos.DuoEnrollmentDao", DuoAuthEnrollView.class, getClass().getClassLoader());
    notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", DuoAuthEnrollView.class, getClass().getClassLoader());
  }

  /**
   * All four go in injectMembersBindings and none in getBindings, because the view is only
   * field-injected, never constructed here.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(sessionService);
    injectMembersBindings.add(duoEnrollmentDao);
    injectMembersBindings.add(notificationService);
  }

  /**
   * Writes the view's fields directly, so those fields must not be private.
   */
  @Override public void injectMembers(DuoAuthEnrollView object) {
    object.activityHolder = activityHolder.get();
    object.sessionService = sessionService.get();
    object.duoEnrollmentDao = duoEnrollmentDao.get();
    object.notificationService = notificationService.get();
  }
}
