/*
 * Supplies Dagger with Scanner instances. attach asks the linker for the bindings of the bus and
 * the three device sources. getDependencies reports those same four bindings so the graph can be
 * checked. get builds a new Scanner from their current values. attach must run before get, since
 * get reads the fields that attach fills.
 */
package net.torlania.mobility.scanner;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.scanner.devices.CameraScanner;
import net.torlania.mobility.scanner.devices.solvilio.DatamanScanner;
import net.torlania.mobility.scanner.devices.emdk.EmdkScannerLoader;

/**
 * Injection binding for {@link Scanner}
 *
 */
public final class Scanner$$InjectAdapter extends Binding<Scanner> implements Provider<Scanner> {
  private Binding<Bus> bus;
  private Binding<CameraScanner> cameraScanner;
  private Binding<DatamanScanner> datamanScanner;
  private Binding<EmdkScannerLoader> emdkScannerLoader;

  public Scanner$$InjectAdapter() {
    // Registers under both the plain key and the members key; the true flag marks the binding as a
    // singleton, matching Scanner's annotation.
    super("net.torlania.mobility.scanner.Scanner", "members/net.torlania.mobility.scanner.Scanner", true, net.torlania.mobility.scanner.Scanner.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", net.torlania.mobility.scanner.Scanner.class, getClass().getClassLoader());
    cameraScanner = (Binding<CameraScanner>) linker.requestBinding("net.torlania.mobility.scanner.devices.CameraScanner", net.torlania.mobility.scanner.Scanner.class, getClass().getClassLoader());
    datamanScanner = (Binding<DatamanScanner>) linker.requestBinding("net.torlania.mobility.scanner.devices.solvilio.DatamanScanner", net.torlania.mobility.scanner.Scanner.class, getClass().getClassLoader());
    emdkScannerLoader = (Binding<EmdkScannerLoader>) linker.requestBinding("net.torlania.mobility.scanner.devices.emdk.EmdkScannerLoader", net.torlania.mobility.scanner.Scanner.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing a binding here lets the linker verify and order it before get is called.
    getBindings.add(bus);
    getBindings.add(cameraScanner);
    getBindings.add(datamanScanner);
    getBindings.add(emdkScannerLoader);
  }

  @Override public net.torlania.mobility.scanner.Scanner get() {
    // Argument order must match the Scanner constructor: bus, camera scanner, Dataman scanner,
    // then the EMDK loader.
    return new net.torlania.mobility.scanner.Scanner(bus.get(), cameraScanner.get(), datamanScanner.get(), emdkScannerLoader.get());
  }

}
