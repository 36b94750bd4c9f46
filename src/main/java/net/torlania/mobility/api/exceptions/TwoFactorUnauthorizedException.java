/*
 * Checked exception that either wraps a Retrofit error as its cause or, through the no-argument
 * constructor, carries no cause or message.
 */
package net.torlania.mobility.api.exceptions;

import retrofit.RetrofitError;

public class TwoFactorUnauthorizedException extends Exception {

  public TwoFactorUnauthorizedException(RetrofitError retrofitError) {
    super(retrofitError);
  }

  public TwoFactorUnauthorizedException() {
    super();
  }
}
