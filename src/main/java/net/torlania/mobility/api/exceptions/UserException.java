/*
 * Checked exception with a numeric code, either copied from a RemoteUserException or set to -1.
 */
package net.torlania.mobility.api.exceptions;

import net.torlania.mobility.api.models.RemoteUserException;

public class UserException extends Exception {

  /**
   * -1 marks an exception built from a message and cause rather than from a remote error.
   */
  private final long code;

  public UserException(RemoteUserException e) {
    super(e.getMessage());
    this.code = e.getCode();
  }

  public UserException(String s, Throwable cause) {
    super(s, cause);
    this.code = -1;
  }

  public long getCode() {
    return code;
  }
}
