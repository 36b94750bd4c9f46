/*
 * Bridges the batch-mode setting to JavaScript both ways. Scripts can query the current value, and
 * the plugin listens to BatchModeService and pushes a "BatchModePlugin.BatchModeChanged" event
 * with the new value on each change.
 */
package net.torlania.mobility.plugins;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.SessionService;

@Singleton
public class BatchModePlugin implements BatchModeService.BatchModeListener {

  private final JsExecutor jsExecutor;
  private final BatchModeService batchModeService;

  @Inject
  public BatchModePlugin(JsExecutor jsExecutor, BatchModeService batchModeService, SessionService sessionService, ActivityHolder activityHolder) {
    this.jsExecutor = jsExecutor;
    this.batchModeService = batchModeService;

    // Registered without an explicit name, unlike the audio and date picker plugins.
    jsExecutor.addInterface(this);
    batchModeService.addListener(this);
  }

  @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
  public Boolean getBatchMode() {
    return batchModeService.isBatchMode();
  }

  @Override
  public void onBatchModeChange(BatchModeService service) {
    // Reads the value from the service that fired rather than from the stored field, so the event
    // carries the state at the time of the change.
    jsExecutor.event("BatchModePlugin.BatchModeChanged", service.isBatchMode());
  }
}
