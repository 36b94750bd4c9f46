/*
 * Supplies ProfileDao instances to the Dagger object graph. attach looks up the context, Gson and
 * session service bindings plus JsonDao's members binding. get passes the first three to the
 * constructor in its parameter order and then calls injectMembers, which only delegates to
 * JsonDao's members binding because ProfileDao declares no injected fields of its own. attach must
 * run before get.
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

public final class ProfileDao$$InjectAdapter extends Binding<ProfileDao> implements Provider<ProfileDao>, MembersInjector<ProfileDao> {
  private Binding<Context> context;
  private Binding<Gson> gson;
  private Binding<SessionService> sessionService;
  private Binding<JsonDao> supertype;

  public ProfileDao$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching @Singleton on ProfileDao.
    super("net.torlania.mobility.db.daos.ProfileDao", "members/net.torlania.mobility.db.daos.ProfileDao", true, ProfileDao.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", ProfileDao.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ProfileDao.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", ProfileDao.class, getClass().getClassLoader());
    // Requested by its members key, since only JsonDao's injectable members are needed, not a way
    // to construct the abstract class.
    supertype = (Binding<JsonDao>) linker.requestBinding("members/net.torlania.mobility.db.daos.JsonDao", ProfileDao.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(gson);
    getBindings.add(sessionService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileDao get() {
    // The order is context, Gson, session service, which differs from the JsonDao constructor it
    // forwards to.
    ProfileDao result = new ProfileDao(context.get(), gson.get(), sessionService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileDao object) {
    supertype.injectMembers(object);
  }

}
