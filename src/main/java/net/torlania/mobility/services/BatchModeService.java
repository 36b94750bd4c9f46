/*
 * Tracks whether the app is in batch mode or network mode and tells registered listeners about
 * each transition. Switching back to network goes through the ApiService, which must first be
 * supplied via setApiService. Progress and failure of that switch are posted as BatchModeReactor
 * events on the bus. A prompt flag ensures only one switch prompt is posted until a PromptHandled
 * event clears it.
 */
package net.torlania.mobility.services;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.UnableToSwitchToNetworkModeException;
import net.torlania.mobility.reactors.BatchModeReactor;
import net.torlania.mobility.util.Handler;

@Singleton
public class BatchModeService {

  public interface BatchModeListener {
    void onBatchModeChange(BatchModeService batchMode);
  }
  
  private final List<BatchModeListener> batchModeListeners = new ArrayList<BatchModeService.BatchModeListener>();
  private final SessionService sessionService;
  private final Bus bus;
  
  private ApiService apiService;

  private boolean batchMode = false;
  private boolean promptActive = false;
  
  @Inject
  public BatchModeService(SessionService sessionService, Bus bus) {
    this.sessionService = sessionService;
    this.bus = bus;
    // Registering in the constructor lets onPromptHandled receive PromptHandled events for the
    // life of the instance.
    bus.register(this);
  }

  public void setApiService(ApiService apiService) {
    this.apiService = apiService;
  }

  public void switchToBatchMode() {
    if (!batchMode) {
      batchMode = true;
      // Listeners hear only real transitions; a call made while already in batch mode does
      // nothing.
      for (BatchModeListener listener : batchModeListeners)
        listener.onBatchModeChange(this);
    }
  }

  public void switchToNetwork() throws UnableToSwitchToNetworkModeException, AuthorizationRedirectException {
    if (batchMode) {
      try {
        bus.post(new BatchModeReactor.Connecting());
        // If setting the connection throws, batchMode stays true and no listener is notified.
        apiService.setConnection(sessionService.getConnection());
        batchMode = false;
        bus.post(new BatchModeReactor.Success());
        for (BatchModeListener listener : batchModeListeners)
          listener.onBatchModeChange(this);
      } catch (Exception e) {
        // An authorization redirect is rethrown unchanged after the dialog is cleared. Every other
        // exception is posted as Failed and wrapped.
        if (e instanceof AuthorizationRedirectException) {
          bus.post(new BatchModeReactor.ForceClearDialog());
          throw (AuthorizationRedirectException) e;
        }
        bus.post(new BatchModeReactor.Failed(e));
        throw new UnableToSwitchToNetworkModeException(e);
      }
    }
  }

  public void promptSwitch(Handler<Boolean> switchToNetwork) {
    if (!promptActive) {
      promptActive = true;
      // Later calls are dropped while a prompt is pending, and their handlers are dropped with
      // them.
      bus.post(new BatchModeReactor.PromptForSwitch(switchToNetwork));
    }
  }
  
  public void promptSwitch() {
    promptSwitch(null);
  }
  
  @Subscribe(mode = 0)
  public void onPromptHandled(BatchModeReactor.PromptHandled handled) {
    promptActive = false;
  }

  public boolean isBatchMode() {
    return batchMode;
  }

  public void addListener(BatchModeListener listener) {
    batchModeListeners.add(listener);
    // The new listener is told the current state at once. A listener added twice receives each
    // change twice.
    listener.onBatchModeChange(this);
  }

  public void removeListener(BatchModeListener listener) {
    batchModeListeners.remove(listener);
  }

}
