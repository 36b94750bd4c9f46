// Stand-in for the DataMan SDK's UsbDiscoverer: no DataMan accessory is attached, so it finds none.
package com.solvilio.dataman.sdk.discovery;

import android.content.Context;
import android.hardware.usb.UsbAccessory;

public final class UsbDiscoverer {
    private UsbDiscoverer() {
    }

    public static UsbAccessory[] getDataManAccessories(Context context) {
        return new UsbAccessory[0];
    }
}
