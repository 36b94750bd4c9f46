/*
 * Dagger 1 binding that fills the two @Inject fields of an existing MobilityWebView and never
 * constructs one. attach must run first: it resolves the ScannerService and JsExecutor bindings
 * through the Linker. getDependencies then reports both as field dependencies, and injectMembers
 * copies each binding's current value into the view's package-visible fields.
 */
package net.torlania.mobility.views.webview;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.scanner.ScannerService;

public final class MobilityWebView$$InjectAdapter extends Binding<MobilityWebView> implements MembersInjector<MobilityWebView> {
  private Binding<ScannerService> scannerService;
  private Binding<JsExecutor> jsExecutor;

  public MobilityWebView$$InjectAdapter() {
    // A null provide key and the "members/" key make this a members-only binding; false marks it
    // as not a singleton.
    super(null, "members/net.torlania.mobility.views.webview.MobilityWebView", false, net.torlania.mobility.views.webview.MobilityWebView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    scannerService = (Binding<ScannerService>) linker.requestBinding("net.torlania.mobility.scanner.ScannerService", net.torlania.mobility.views.webview.MobilityWebView.class, getClass().getClassLoader());
    jsExecutor = (Binding<JsExecutor>) linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", net.torlania.mobility.views.webview.MobilityWebView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFields) {
    // Both go into the field set because they are injected as fields on the target, not passed to
    // a constructor.
    injectFields.add(scannerService);
    injectFields.add(jsExecutor);
  }

  @Override
  public void injectMembers(MobilityWebView object) {
    // If attach has not run, both bindings are still null and this throws.
    object.scannerService = scannerService.get();
    object.jsExecutor = jsExecutor.get();
  }

}
