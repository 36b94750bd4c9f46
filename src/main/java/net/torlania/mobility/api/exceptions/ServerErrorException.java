/*
 * Another ServerUnavailableException subtype wrapping a Throwable cause; catch it separately to
 * tell it apart.
 */
package net.torlania.mobility.api.exceptions;

public class ServerErrorException extends ServerUnavailableException {

  public ServerErrorException(Throwable throwable) {
    super(throwable);
  }
}
