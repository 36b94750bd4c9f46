/*
 * Middle of the hierarchy: it is an UnableToAccessDataException, and catching it also catches the
 * no-connection, communication and server-error subtypes.
 */
package net.torlania.mobility.api.exceptions;

public class ServerUnavailableException extends UnableToAccessDataException {
  public ServerUnavailableException(Throwable throwable) {
    super(throwable);
  }

  public ServerUnavailableException(String cause) {
    super(cause);
  }
}
