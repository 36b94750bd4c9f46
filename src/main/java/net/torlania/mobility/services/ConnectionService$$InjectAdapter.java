/*
 * Dagger binding that constructs ConnectionService from six dependencies: preferences, the
 * connection, profile and authentication DAOs, the Context, and the mobility configuration. attach
 * looks each one up by type name. getDependencies reports all six so the graph can be linked and
 * validated. get calls the constructor with their current values. The binding fields are null
 * until attach runs, so get depends on that order.
 */
package net.torlania.mobility.services;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.conf.MobilityConfiguration;
import net.torlania.mobility.db.daos.AuthenticationDAO;
import net.torlania.mobility.db.daos.ConnectionDAO;
import net.torlania.mobility.db.daos.ProfileDao;

public final class ConnectionService$$InjectAdapter extends Binding<ConnectionService>
                                                                        implements Provider<ConnectionService> {
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<ConnectionDAO> connectionDAO;
  private Binding<ProfileDao> profileDao;
  private Binding<Context> context;
  private Binding<AuthenticationDAO> authenticationDAO;
  private Binding<MobilityConfiguration> mobilityConfiguration;

  public ConnectionService$$InjectAdapter() {
    // The first key serves provisioning and the second members injection. The true flag marks the
    // binding as a singleton, matching @Singleton on the class.
    super("net.torlania.mobility.services.ConnectionService",
            "members/net.torlania.mobility.services.ConnectionService",
                    true,
                    ConnectionService.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each request names the dependency's fully qualified type and the class that needs it, and
    // loads through this adapter's class loader. The cast is unchecked because the linker hands
    // back an untyped binding.
    sharedPreferences = (Binding<SharedPreferences>)linker
            .requestBinding("android.content.SharedPreferences",
                    ConnectionService.class,
                    getClass().getClassLoader());
    connectionDAO = (Binding<ConnectionDAO>)linker
            .requestBinding("net.torlania.mobility.db.daos.ConnectionDAO",
                    ConnectionService.class,
                    getClass().getClassLoader());
    profileDao = (Binding<ProfileDao>)linker
            .requestBinding("net.torlania.mobility.db.daos.ProfileDao",
                    ConnectionService.class,
                    getClass().getClassLoader());
    context = (Binding<Context>)linker
            .requestBinding("android.content.Context",
                    ConnectionService.class,
                    getClass().getClassLoader());
    authenticationDAO = (Binding<AuthenticationDAO>)linker
            .requestBinding("net.torlania.mobility.db.daos.AuthenticationDAO",
                    ConnectionService.class,
                    getClass().getClassLoader());
    mobilityConfiguration = (Binding<MobilityConfiguration>)linker
            .requestBinding("net.torlania.mobility.conf.MobilityConfiguration",
                    ConnectionService.class,
                    getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sharedPreferences);
    getBindings.add(connectionDAO);
    getBindings.add(profileDao);
    getBindings.add(context);
    getBindings.add(authenticationDAO);
    getBindings.add(mobilityConfiguration);
  }

  @Override public ConnectionService get() {
    // Values are passed by position in the constructor's parameter order, so reordering that
    // constructor's parameters requires reordering this call too.
    return new ConnectionService(sharedPreferences.get(),
            connectionDAO.get(),
            profileDao.get(),
            context.get(),
            authenticationDAO.get(),
            mobilityConfiguration.get());
  }

}
