/*
 * Dagger 1 binding that constructs ProfileService from its six constructor dependencies. attach
 * looks up each binding by its fully qualified type key and names ProfileService as the requester.
 * getDependencies adds the same bindings to injectionBindings so the graph links them before get
 * runs. get then resolves each binding and passes the values in constructor order.
 */
package net.torlania.mobility.services;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.db.daos.ProfileDao;
import net.torlania.mobility.db.daos.RoutineFoldersDao;
import net.torlania.mobility.util.Io;

/**
 * A binding for {@code @Inject} annotated constructors.
 */
public final class ProfileService$$InjectAdapter extends Binding<ProfileService> implements Provider<ProfileService> {
  private Binding<ApiService> apiService;
  private Binding<ProfileDao> profileDao;
  private Binding<BatchModeService> batchModeService;
  private Binding<RoutineFoldersDao> routineFoldersDao;
  private Binding<SessionService> sessionService;
  private Binding<Io> io;

  public ProfileService$$InjectAdapter() {
    // Both keys refer to ProfileService. The true flag makes the graph keep a single instance.
    super("net.torlania.mobility.services.ProfileService", "members/net.torlania.mobility.services.ProfileService", true, net.torlania.mobility.services.ProfileService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must equal the type's fully qualified name, and the class loader lets the
    // linker load that type's adapter. If no binding exists under a key, linking the graph fails.
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", net.torlania.mobility.services.ProfileService.class, getClass().getClassLoader());
    profileDao = (Binding<ProfileDao>) linker.requestBinding("net.torlania.mobility.db.daos.ProfileDao", net.torlania.mobility.services.ProfileService.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", net.torlania.mobility.services.ProfileService.class, getClass().getClassLoader());
    routineFoldersDao = (Binding<RoutineFoldersDao>) linker.requestBinding("net.torlania.mobility.db.daos.RoutineFoldersDao", net.torlania.mobility.services.ProfileService.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", net.torlania.mobility.services.ProfileService.class, getClass().getClassLoader());
    io = (Binding<Io>) linker.requestBinding("net.torlania.mobility.util.Io", net.torlania.mobility.services.ProfileService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> injectableMembers) {
    // No injectable members are reported, because every dependency arrives through the
    // constructor.
    injectionBindings.add(apiService);
    injectionBindings.add(profileDao);
    injectionBindings.add(batchModeService);
    injectionBindings.add(routineFoldersDao);
    injectionBindings.add(sessionService);
    injectionBindings.add(io);
  }

  @Override
  public net.torlania.mobility.services.ProfileService get() {
    // The argument order has to follow the ProfileService constructor. Passing SessionService in
    // means that building ProfileService also registers it as a login listener.
    return new net.torlania.mobility.services.ProfileService(apiService.get(), profileDao.get(), batchModeService.get(), routineFoldersDao.get(), sessionService.get(), io.get());
  }

}
