// Stand-in for the DataMan SDK's flash packet: asks the device with this MAC address to flash.
package com.solvilio.dataman.sdk.cognamer.packets;

import com.solvilio.dataman.sdk.cognamer.records.CogNamerRecord;

public class FlashPacket extends CogNamerPacket {
    public FlashPacket(byte[] mac) {
        super(2);
        getRecords().add(new CogNamerRecord(RECORD_MAC, mac));
    }
}
