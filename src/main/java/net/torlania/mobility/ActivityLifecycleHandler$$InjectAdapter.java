/*
 * Dagger binding that builds ActivityLifecycleHandler through its constructor. attach asks the
 * Linker for the ActivityHolder and Bus bindings, and getDependencies reports both as
 * get-bindings. get then takes a value from each and passes them to the constructor. attach must
 * run before get, since both fields stay null until then.
 */
package net.torlania.mobility;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.services.ActivityHolder;

public final class ActivityLifecycleHandler$$InjectAdapter extends Binding<ActivityLifecycleHandler>
      implements Provider<ActivityLifecycleHandler> {

   private Binding<ActivityHolder> activityHolder;
   private Binding<Bus> bus;

   public ActivityLifecycleHandler$$InjectAdapter() {

      // The true flag makes the binding a singleton, matching the class's @Singleton annotation.
      super("net.torlania.mobility.ActivityLifecycleHandler", "members/net.torlania.mobility.ActivityLifecycleHandler",
            true, ActivityLifecycleHandler.class);
   }

   @Override
   public void attach(Linker linker) {

      activityHolder = (Binding<ActivityHolder>)linker
            .requestBinding("net.torlania.mobility.services.ActivityHolder",
                  ActivityLifecycleHandler.class, getClass().getClassLoader());
      bus = (Binding<Bus>)linker
            .requestBinding("de.halfbit.tinybus.Bus", ActivityLifecycleHandler.class,
                  getClass().getClassLoader());
   }

   @Override
   public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

      getBindings.add(activityHolder);
      getBindings.add(bus);
   }

   @Override
   public ActivityLifecycleHandler get() {

      return new ActivityLifecycleHandler(activityHolder.get(), bus.get());
   }
}
