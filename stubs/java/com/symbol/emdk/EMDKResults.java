// Stand-in for the Zebra EMDK: no barcode device is attached, so every result is a failure.
package com.symbol.emdk;

public class EMDKResults {
    public enum STATUS_CODE {
        FAILURE
    }

    public final STATUS_CODE statusCode;

    EMDKResults(STATUS_CODE statusCode) {
        this.statusCode = statusCode;
    }
}
