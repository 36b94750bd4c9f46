/*
 * Holds two boxed flags fixed at construction: whether errors occurred and whether no internet
 * connection was available.
 */
package net.torlania.mobility.events.lookup;

public class LookupsDownloadCompleted {
    /**
     * Named values for the hasErrors argument: WITHOUT_ERRORS is false and WITH_ERRORS is true.
     */
    public static final Boolean WITHOUT_ERRORS = false;
    public static final Boolean WITH_ERRORS = true;

    /**
     * Boxed, so either flag may be null; unboxing a null getter result into a boolean throws
     * NullPointerException.
     */
    private final Boolean hasErrors;
    private final Boolean noInternetConnectionAvailable;

    public LookupsDownloadCompleted (Boolean hasErrors, Boolean noInternetConnectionAvailable) {

        this.hasErrors = hasErrors;
        this.noInternetConnectionAvailable = noInternetConnectionAvailable;
    }

    public Boolean getHasErrors () {

        return hasErrors;
    }

    public Boolean getNoInternetConnectionAvailable () {

        return noInternetConnectionAvailable;
    }
}
