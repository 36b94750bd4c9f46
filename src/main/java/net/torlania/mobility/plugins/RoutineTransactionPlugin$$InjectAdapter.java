/*
 * Dagger binding that creates RoutineTransactionPlugin through its seven-argument constructor.
 * attach asks the linker for each dependency by its fully qualified type key, naming
 * RoutineTransactionPlugin as the class that requires it. getDependencies adds all seven bindings
 * to the get set, and get reads each binding's current value and passes them in constructor order.
 * The three methods share the seven Binding fields, which stay null until attach runs.
 */
package net.torlania.mobility.plugins;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.RoutineService;
import net.torlania.mobility.services.RoutineTransactionService;
import net.torlania.mobility.services.SessionService;

public final class RoutineTransactionPlugin$$InjectAdapter extends Binding<RoutineTransactionPlugin> implements Provider<RoutineTransactionPlugin> {
  private Binding<JsExecutor> jsExecutor;
  private Binding<RoutineTransactionService> routineTransactionService;
  private Binding<BatchModeService> batchModeService;
  private Binding<RoutineService> routineService;
  private Binding<Bus> bus;
  private Binding<GpsService> gpsService;
  private Binding<SessionService> sessionService;

  public RoutineTransactionPlugin$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching the @Singleton on
    // RoutineTransactionPlugin.
    super("net.torlania.mobility.plugins.RoutineTransactionPlugin", "members/net.torlania.mobility.plugins.RoutineTransactionPlugin", true, RoutineTransactionPlugin.class);
  }

  @Override
  public void attach(Linker linker) {
    jsExecutor = (Binding<JsExecutor>) linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", RoutineTransactionPlugin.class, getClass().getClassLoader());
    routineTransactionService = (Binding<RoutineTransactionService>) linker.requestBinding("net.torlania.mobility.services.RoutineTransactionService", RoutineTransactionPlugin.class, getClass().getClassLoader());
    batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", RoutineTransactionPlugin.class, getClass().getClassLoader());
    routineService = (Binding<RoutineService>) linker.requestBinding("net.torlania.mobility.services.RoutineService", RoutineTransactionPlugin.class, getClass().getClassLoader());
    // Bus comes from the TinyBus library rather than this package, so its key is that library's
    // class name.
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", RoutineTransactionPlugin.class, getClass().getClassLoader());
    gpsService = (Binding<GpsService>) linker.requestBinding("net.torlania.mobility.services.GpsService", RoutineTransactionPlugin.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", RoutineTransactionPlugin.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Each binding requested in attach is listed here, and the two methods must stay in step when
    // a dependency is added or removed.
    getBindings.add(jsExecutor);
    getBindings.add(routineTransactionService);
    getBindings.add(batchModeService);
    getBindings.add(routineService);
    getBindings.add(bus);
    getBindings.add(gpsService);
    getBindings.add(sessionService);
  }

  @Override
  public RoutineTransactionPlugin get() {
    // Argument order must match the constructor's parameter list: executor, transaction service,
    // batch mode, routine service, bus, GPS, session.
    return new RoutineTransactionPlugin(jsExecutor.get(), routineTransactionService.get(), batchModeService.get(), routineService.get(), bus.get(), gpsService.get(), sessionService.get());
  }
}
