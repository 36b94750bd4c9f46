/*
 * Holds the dark-mode flag for JavaScript. Scripts read it through isDarkMode, and native code
 * updates it through onDarkModeChange, which also fires a change event. The flag starts as false.
 */
package net.torlania.mobility.plugins;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;

@Singleton
public class DarkModePlugin {

  private Boolean darkMode = false;
  private final JsExecutor jsExecutor;

  @Inject
  public DarkModePlugin(JsExecutor jsExecutor) {
    this.jsExecutor = jsExecutor;

    jsExecutor.addInterface(this);
  }

  @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
  public Boolean isDarkMode() {
    return darkMode;
  }


  /**
   * Not marked as a JS interface method, so only native code calls it; it stores the value before
   * firing the event.
   */
  public void onDarkModeChange(Boolean mode) {
    darkMode = mode;
    jsExecutor.event("DarkModePlugin.DarkModeChanged", mode);
  }
}
