package net.torlania.mobility.events.lookup;

import retrofit.RetrofitError;

/**
 * A lookup download failed with this error; the receiver sorts it out through ApiService.checkError.
 */
public class LookupsDownloadFailure {
    private final RetrofitError error;

    public LookupsDownloadFailure(RetrofitError error) {
        this.error = error;
    }

    public RetrofitError getError() {
        return error;
    }
}
