// Stand-in for the DataMan SDK's IP assign packet: gives the device with this MAC address its
// network settings.
package com.solvilio.dataman.sdk.cognamer.packets;

import com.solvilio.dataman.sdk.cognamer.records.CogNamerRecord;
import com.solvilio.dataman.sdk.cognamer.records.NetworkSettingsRecord;

import java.net.InetAddress;

public class IpAssignPacket extends CogNamerPacket {
    public IpAssignPacket(byte[] mac, InetAddress ipAddress, NetworkSettingsRecord.NetworkSettings ipMode,
                          String subnetMask, String gateway, String dns) {
        super(3);
        getRecords().add(new CogNamerRecord(RECORD_MAC, mac));
        getRecords().add(new NetworkSettingsRecord(ipMode, ipAddress, subnetMask, gateway, dns));
    }
}
