/*
 * Callback that receives the new state of one device whenever that device's state changes.
 */
package net.torlania.mobility.scanner.handlers;

import net.torlania.mobility.scanner.Device;
import net.torlania.mobility.scanner.State;

public interface OnDeviceStateChange {

  void stateChanged(Device device, State state);
  
}
