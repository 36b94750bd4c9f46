/*
 * Dagger 1 binding that constructs RoutineTransactionService. attach asks the linker for five
 * bindings keyed by fully qualified type name, naming RoutineTransactionService as the requester.
 * getDependencies adds the same five to injectionBindings so the graph can check and link them,
 * and get resolves each one and calls the constructor. attach has to run first, otherwise the
 * fields are null and get fails.
 */
package net.torlania.mobility.services;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.db.daos.BatchRecordsDAO;

/**
 * A binding for {@code @Inject} annotated constructors.
 */
public final class RoutineTransactionService$$InjectAdapter extends Binding<RoutineTransactionService> implements Provider<RoutineTransactionService> {
  private Binding<ApiService> apiService;
  private Binding<BatchRecordsDAO> batchRecordsDAO;
  private Binding<RoutineService> routineService;
  private Binding<FilePickerService> filePickerService;
  private Binding<SessionService> sessionService;

  public RoutineTransactionService$$InjectAdapter() {
    // The true flag marks the binding as a singleton, so the graph wraps it and keeps the first
    // instance.
    super("net.torlania.mobility.services.RoutineTransactionService", "members/net.torlania.mobility.services.RoutineTransactionService", true, net.torlania.mobility.services.RoutineTransactionService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The class loader is passed so the linker can load the dependency's own adapter by name.
    apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", net.torlania.mobility.services.RoutineTransactionService.class, getClass().getClassLoader());
    batchRecordsDAO = (Binding<BatchRecordsDAO>) linker.requestBinding("net.torlania.mobility.db.daos.BatchRecordsDAO", net.torlania.mobility.services.RoutineTransactionService.class, getClass().getClassLoader());
    routineService = (Binding<RoutineService>) linker.requestBinding("net.torlania.mobility.services.RoutineService", net.torlania.mobility.services.RoutineTransactionService.class, getClass().getClassLoader());
    filePickerService = (Binding<FilePickerService>) linker.requestBinding("net.torlania.mobility.services.FilePickerService", net.torlania.mobility.services.RoutineTransactionService.class, getClass().getClassLoader());
    sessionService = (Binding<SessionService>) linker.requestBinding("net.torlania.mobility.services.SessionService", net.torlania.mobility.services.RoutineTransactionService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> injectableMembers) {
    // Nothing goes into injectableMembers, because the service gets everything through its
    // constructor.
    injectionBindings.add(apiService);
    injectionBindings.add(batchRecordsDAO);
    injectionBindings.add(routineService);
    injectionBindings.add(filePickerService);
    injectionBindings.add(sessionService);
  }

  @Override
  public net.torlania.mobility.services.RoutineTransactionService get() {
    // Resolving RoutineService here in turn pulls in ProfileService and SessionService. The
    // argument order follows the constructor.
    return new net.torlania.mobility.services.RoutineTransactionService(apiService.get(), batchRecordsDAO.get(), routineService.get(), filePickerService.get(), sessionService.get());
  }

}
