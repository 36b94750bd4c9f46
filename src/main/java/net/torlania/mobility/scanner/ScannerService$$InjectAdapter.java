/*
 * Supplies Dagger with ScannerService instances: attach requests the Scanner binding,
 * getDependencies reports it, and get builds a ScannerService from it, so attach must run first.
 */
package net.torlania.mobility.scanner;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection binding for {@link ScannerService}
 *
 */
public final class ScannerService$$InjectAdapter extends Binding<ScannerService> implements Provider<ScannerService> {
  private Binding<net.torlania.mobility.scanner.Scanner> scanner;

  public ScannerService$$InjectAdapter() {
    // The true flag registers this as a singleton binding, matching ScannerService's annotation.
    super("net.torlania.mobility.scanner.ScannerService", "members/net.torlania.mobility.scanner.ScannerService", true, net.torlania.mobility.scanner.ScannerService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    scanner = (Binding<net.torlania.mobility.scanner.Scanner>) linker.requestBinding("net.torlania.mobility.scanner.Scanner", net.torlania.mobility.scanner.ScannerService.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(scanner);
  }

  @Override public net.torlania.mobility.scanner.ScannerService get() {
    // The Scanner binding is itself a singleton, so every service built here wraps the same
    // Scanner.
    return new net.torlania.mobility.scanner.ScannerService(scanner.get());
  }

}
