/*
 * Supplies TasksDao instances to the Dagger object graph. attach resolves the session service,
 * context and Gson bindings used by the constructor, plus JsonDao's members binding. get
 * constructs the DAO with them and then runs injectMembers, which only delegates to the superclass
 * binding because TasksDao has no injected fields. attach must run before either get or
 * injectMembers.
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

public final class TasksDao$$InjectAdapter extends Binding<TasksDao> implements Provider<TasksDao>, MembersInjector<TasksDao> {
  private Binding<SessionService> sessionService;
  private Binding<Context> context;
  private Binding<Gson> gson;
  private Binding<JsonDao> supertype;

  public TasksDao$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton on TasksDao.
    super("net.torlania.mobility.db.daos.TasksDao", "members/net.torlania.mobility.db.daos.TasksDao", true, TasksDao.class);
  }

  @Override
  public void attach(Linker linker) {
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", TasksDao.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", TasksDao.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", TasksDao.class, getClass().getClassLoader());
    // Members key, because only JsonDao's injectable members are wanted, not a way to construct
    // it.
    supertype = (Binding<JsonDao>) linker.requestBinding("members/net.torlania.mobility.db.daos.JsonDao", TasksDao.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sessionService);
    getBindings.add(context);
    getBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TasksDao get() {
    // Arguments follow the constructor's order: session service, context, Gson.
    TasksDao result = new TasksDao(sessionService.get(), context.get(), gson.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TasksDao object) {
    supertype.injectMembers(object);
  }

}
