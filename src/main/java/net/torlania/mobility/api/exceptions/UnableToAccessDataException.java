/*
 * Root checked exception for data-access failures; catching it also covers every
 * ServerUnavailableException subtype.
 */
package net.torlania.mobility.api.exceptions;

public class UnableToAccessDataException extends Exception {
  public UnableToAccessDataException(Throwable throwable) {
    super(throwable);
  }

  public UnableToAccessDataException(String message) {
    super(message);
  }
}
