/*
 * Supplies DuoEnrollmentDao instances to the Dagger object graph. attach resolves every needed
 * binding from the linker. get builds the DAO through its three-argument constructor and then
 * calls injectMembers, which sets the DAO's own injected session field and runs JsonDao's members
 * binding. attach must run before get or injectMembers, because both read the Binding fields it
 * assigns.
 */
package net.torlania.mobility.db.daos;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.SessionService;

public final class DuoEnrollmentDao$$InjectAdapter extends Binding<DuoEnrollmentDao> implements Provider<DuoEnrollmentDao>, MembersInjector<DuoEnrollmentDao> {
  private Binding<SessionService> sessionService;
  private Binding<Context> context;
  private Binding<Gson> gson;
  /**
   * Kept apart from sessionService because it feeds field injection rather than the constructor,
   * even though both use the same key.
   */
  private Binding<SessionService> memberSessionService;
  private Binding<JsonDao> supertype;

  public DuoEnrollmentDao$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton on DuoEnrollmentDao.
    super("net.torlania.mobility.db.daos.DuoEnrollmentDao", "members/net.torlania.mobility.db.daos.DuoEnrollmentDao", true, DuoEnrollmentDao.class);
  }

  @Override
  public void attach(Linker linker) {
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", DuoEnrollmentDao.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", DuoEnrollmentDao.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DuoEnrollmentDao.class, getClass().getClassLoader());
    memberSessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", DuoEnrollmentDao.class, getClass().getClassLoader());
    supertype = (Binding<JsonDao>) linker.requestBinding("members/net.torlania.mobility.db.daos.JsonDao", DuoEnrollmentDao.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sessionService);
    getBindings.add(context);
    getBindings.add(gson);
    // Only bindings used after construction go into the members set; the constructor's three went
    // into getBindings.
    injectMembersBindings.add(memberSessionService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DuoEnrollmentDao get() {
    // Arguments follow the constructor's order: session service, context, Gson.
    DuoEnrollmentDao result = new DuoEnrollmentDao(sessionService.get(), context.get(), gson.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DuoEnrollmentDao object) {
    // Must happen before getCacheFileName is ever called, since that method reads this field.
    object.sessionService = memberSessionService.get();
    supertype.injectMembers(object);
  }

}
