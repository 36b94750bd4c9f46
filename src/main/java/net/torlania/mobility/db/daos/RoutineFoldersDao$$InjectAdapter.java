/*
 * Supplies RoutineFoldersDao instances to the Dagger object graph. attach fetches the context,
 * Gson and session service bindings for the constructor, and JsonDao's members binding for
 * injection afterwards. get constructs the DAO and then runs injectMembers, which has no fields of
 * its own to set and so only delegates to the superclass binding. Both get and injectMembers
 * depend on attach having run first.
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

public final class RoutineFoldersDao$$InjectAdapter extends Binding<RoutineFoldersDao> implements Provider<RoutineFoldersDao>, MembersInjector<RoutineFoldersDao> {
  private Binding<Context> context;
  private Binding<Gson> gson;
  private Binding<SessionService> sessionService;
  private Binding<JsonDao> supertype;

  public RoutineFoldersDao$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton on RoutineFoldersDao.
    super("net.torlania.mobility.db.daos.RoutineFoldersDao", "members/net.torlania.mobility.db.daos.RoutineFoldersDao", true, RoutineFoldersDao.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", RoutineFoldersDao.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", RoutineFoldersDao.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", RoutineFoldersDao.class, getClass().getClassLoader());
    // Uses the members key because JsonDao is abstract and is never constructed through this
    // binding.
    supertype = (Binding<JsonDao>) linker.requestBinding("members/net.torlania.mobility.db.daos.JsonDao", RoutineFoldersDao.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(gson);
    getBindings.add(sessionService);
    // Only the superclass binding is needed after construction; the other three serve the
    // constructor.
    injectMembersBindings.add(supertype);
  }

  @Override
  public RoutineFoldersDao get() {
    // Arguments follow the constructor's order: context, Gson, session service.
    RoutineFoldersDao result = new RoutineFoldersDao(context.get(), gson.get(), sessionService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RoutineFoldersDao object) {
    supertype.injectMembers(object);
  }

}
