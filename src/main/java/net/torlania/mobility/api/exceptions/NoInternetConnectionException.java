/*
 * Subtype of ServerUnavailableException built from a message string rather than a cause.
 */
package net.torlania.mobility.api.exceptions;

public class NoInternetConnectionException extends ServerUnavailableException {
  public NoInternetConnectionException(String cause) {
    super(cause);
  }
}
