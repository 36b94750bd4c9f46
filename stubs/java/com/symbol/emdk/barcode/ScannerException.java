// Stand-in for the Zebra EMDK: no barcode device is attached; a scanner call fails with this.
package com.symbol.emdk.barcode;

public class ScannerException extends Exception {
    public ScannerException(String message) {
        super(message);
    }
}
