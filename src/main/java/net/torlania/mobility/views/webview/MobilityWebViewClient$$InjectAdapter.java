/*
 * Dagger 1 binding that builds MobilityWebViewClient through its @Inject constructor. attach
 * resolves the ScannerService binding through the Linker, and get passes that binding's value into
 * the constructor.
 */
package net.torlania.mobility.views.webview;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.scanner.ScannerService;

public final class MobilityWebViewClient$$InjectAdapter extends Binding<MobilityWebViewClient> implements Provider<MobilityWebViewClient> {
  private Binding<ScannerService> scannerService;

  public MobilityWebViewClient$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the class's @Singleton annotation.
    super("net.torlania.mobility.views.webview.MobilityWebViewClient", "members/net.torlania.mobility.views.webview.MobilityWebViewClient", true, net.torlania.mobility.views.webview.MobilityWebViewClient.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    scannerService = (Binding<ScannerService>) linker.requestBinding("net.torlania.mobility.scanner.ScannerService", net.torlania.mobility.views.webview.MobilityWebViewClient.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFields) {
    // The constructor argument goes in the first set, whereas the view's adapter puts its field
    // dependencies in the second.
    injectMembersBindings.add(scannerService);
  }

  @Override
  public MobilityWebViewClient get() {
    // Each call builds a fresh client, and it needs attach to have resolved scannerService first.
    net.torlania.mobility.views.webview.MobilityWebViewClient result = new net.torlania.mobility.views.webview.MobilityWebViewClient(scannerService.get());
    return result;
  }

}
