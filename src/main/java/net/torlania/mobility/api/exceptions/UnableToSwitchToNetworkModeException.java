/*
 * Checked exception that only wraps a cause; it sits outside the data-access exception hierarchy.
 */
package net.torlania.mobility.api.exceptions;

public class UnableToSwitchToNetworkModeException extends Exception {

  public UnableToSwitchToNetworkModeException(Throwable throwable) {
    super(throwable);
  }
}
