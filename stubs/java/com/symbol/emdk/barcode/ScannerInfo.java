// Stand-in for the Zebra EMDK: no barcode device is attached, so no scanner is ever described.
package com.symbol.emdk.barcode;

public final class ScannerInfo {
    public enum DeviceType {
        CAMERA,
        IMAGER
    }

    private ScannerInfo() {
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isDefaultScanner() {
        return false;
    }

    public String getFriendlyName() {
        return null;
    }

    public DeviceType getDeviceType() {
        return null;
    }
}
