// Stand-in for the Zebra EMDK: no barcode device is attached, so no scanner status ever arrives.
package com.symbol.emdk.barcode;

public final class StatusData {
    public enum ScannerStates {
        IDLE
    }

    private StatusData() {
    }

    public ScannerStates getState() {
        return null;
    }
}
