/*
 * Dagger binding that builds ActiveConnectionPingerService. attach looks up the four dependency
 * bindings from the linker. getDependencies reports them so the graph can be linked and checked.
 * get constructs the service from their current values. attach must run before get, because the
 * binding fields stay null until then.
 */
package net.torlania.mobility.services;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import net.torlania.mobility.ActivityLifecycleHandler;
import net.torlania.mobility.api.ApiService;

public final class ActiveConnectionPingerService$$InjectAdapter extends Binding<ActiveConnectionPingerService>
                                                                                        implements Provider<ActiveConnectionPingerService> {
  private Binding<ApiService> apiService;
  private Binding<SessionService> sessionService;
  private Binding<ScheduledExecutorService> scheduledExecutorService;
  private Binding<ActivityLifecycleHandler> activityLifecycleHandler;

  public ActiveConnectionPingerService$$InjectAdapter() {
    super("net.torlania.mobility.services.ActiveConnectionPingerService",
            "members/net.torlania.mobility.services.ActiveConnectionPingerService",
                    true,
                    ActiveConnectionPingerService.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each dependency is looked up by its fully qualified type name. The cast is unchecked because
    // the linker returns an untyped binding.
    apiService = (Binding<ApiService>)linker
            .requestBinding("net.torlania.mobility.api.ApiService",
                    ActiveConnectionPingerService.class,
                    getClass().getClassLoader());
    sessionService = (Binding<SessionService>)linker
            .requestBinding("net.torlania.mobility.services.SessionService",
                    ActiveConnectionPingerService.class,
                    getClass().getClassLoader());
    scheduledExecutorService = (Binding<ScheduledExecutorService>)linker
            .requestBinding("java.util.concurrent.ScheduledExecutorService",
                    ActiveConnectionPingerService.class,
                    getClass().getClassLoader());
    activityLifecycleHandler = (Binding<ActivityLifecycleHandler>)linker
            .requestBinding("net.torlania.mobility.ActivityLifecycleHandler",
                    ActiveConnectionPingerService.class,
                    getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiService);
    getBindings.add(sessionService);
    getBindings.add(scheduledExecutorService);
    getBindings.add(activityLifecycleHandler);
  }

  /**
   * Arguments are passed in the constructor's parameter order. A change to that constructor's
   * signature must be made here and in attach as well.
   */
  @Override public ActiveConnectionPingerService get() {
    return new ActiveConnectionPingerService(apiService.get(),
            sessionService.get(),
            scheduledExecutorService.get(),
            activityLifecycleHandler.get());
  }

}
