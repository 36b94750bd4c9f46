// Stand-in for the Zebra EMDK: no barcode device is attached, so no manager hands this out, and it
// would list no scanners.
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

public final class BarcodeManager {
    private BarcodeManager() {
    }

    public List<ScannerInfo> getSupportedDevicesInfo() {
        return new ArrayList<>();
    }

    public Scanner getDevice(ScannerInfo scannerInfo) {
        return null;
    }
}
