/*
 * Dagger binding for MainApplication that uses field injection. attach looks up the
 * ActiveConnectionPingerService and ActivityLifecycleHandler bindings, and injectMembers assigns a
 * value from each to the package-visible fields. get builds a fresh instance with the no-argument
 * constructor and then injects it. The application instance the system creates is filled in
 * through injectMembers alone, when onCreate calls inject on itself.
 */
package net.torlania.mobility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.ActiveConnectionPingerService;

public final class MainApplication$$InjectAdapter extends Binding<MainApplication>
      implements Provider<MainApplication>, MembersInjector<MainApplication> {

   private Binding<ActiveConnectionPingerService> activeConnectionPingerService;
   private Binding<ActivityLifecycleHandler> activityLifecycleHandler;

   public MainApplication$$InjectAdapter() {

      // false marks the binding as not a singleton, so each get call returns a new
      // MainApplication.
      super("net.torlania.mobility.MainApplication", "members/net.torlania.mobility.MainApplication", false,
            MainApplication.class);
   }

   @Override
   public void attach(Linker linker) {

      activeConnectionPingerService = (Binding<ActiveConnectionPingerService>)linker
            .requestBinding("net.torlania.mobility.services.ActiveConnectionPingerService",
                  MainApplication.class, getClass().getClassLoader());
      activityLifecycleHandler = (Binding<ActivityLifecycleHandler>)linker
            .requestBinding("net.torlania.mobility.ActivityLifecycleHandler", MainApplication.class,
                  getClass().getClassLoader());
   }

   @Override
   public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

      // Both are listed as members-injection dependencies rather than get-bindings, because they
      // are set on fields, not passed to a constructor.
      injectMembersBindings.add(activeConnectionPingerService);
      injectMembersBindings.add(activityLifecycleHandler);
   }

   @Override
   public MainApplication get() {

      MainApplication result = new MainApplication();
      injectMembers(result);
      return result;
   }

   @Override
   public void injectMembers(MainApplication object) {

      object.activeConnectionPingerService = activeConnectionPingerService.get();
      object.activityLifecycleHandler = activityLifecycleHandler.get();
   }
}
