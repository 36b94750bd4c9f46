/*
 * Subtype of ServerUnavailableException that wraps an underlying Throwable as its cause.
 */
package net.torlania.mobility.api.exceptions;

public class ServerCommunicationException extends ServerUnavailableException {

  public ServerCommunicationException(Throwable throwable) {
    super(throwable);
  }
}
