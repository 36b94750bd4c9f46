/*
 * Checked exception built either from a Retrofit error as its cause or with nothing; its only
 * shared base with TwoFactorUnauthorizedException is Exception.
 */
package net.torlania.mobility.api.exceptions;

import retrofit.RetrofitError;

public class UnauthorizedException extends Exception {
  public UnauthorizedException(RetrofitError retrofitError) {
    super(retrofitError);
  }

  public UnauthorizedException() {
    super();
  }
}
