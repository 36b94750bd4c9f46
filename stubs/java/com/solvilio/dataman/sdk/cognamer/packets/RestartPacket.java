// Stand-in for the DataMan SDK's restart packet: restarts the device with this MAC address, given
// its user name and password.
package com.solvilio.dataman.sdk.cognamer.packets;

import com.solvilio.dataman.sdk.cognamer.records.CogNamerRecord;

import java.nio.charset.StandardCharsets;

public class RestartPacket extends CogNamerPacket {
    public RestartPacket(byte[] mac, String username, String password) {
        super(4);
        getRecords().add(new CogNamerRecord(RECORD_MAC, mac));
        getRecords().add(new CogNamerRecord(RECORD_USERNAME, username.getBytes(StandardCharsets.UTF_8)));
        getRecords().add(new CogNamerRecord(RECORD_PASSWORD, password.getBytes(StandardCharsets.UTF_8)));
    }
}
