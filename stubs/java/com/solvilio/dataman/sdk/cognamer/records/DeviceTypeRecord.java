// Stand-in for the DataMan SDK's device type record: the sender's device type in two bytes.
package com.solvilio.dataman.sdk.cognamer.records;

public class DeviceTypeRecord extends CogNamerRecord {
    private static final int TYPE = 1;

    public DeviceTypeRecord(int deviceType) {
        super(TYPE, new byte[]{(byte) (deviceType >> 8), (byte) deviceType});
    }
}
