// Stand-in for the DataMan SDK's network settings record: how a device gets its address, then the
// address, subnet mask, gateway and DNS server as text.
package com.solvilio.dataman.sdk.cognamer.records;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

public class NetworkSettingsRecord extends CogNamerRecord {
    private static final int TYPE = 2;

    public enum NetworkSettings {
        DHCP,
        STATIC
    }

    public NetworkSettingsRecord(NetworkSettings settings, InetAddress address, String subnetMask, String gateway, String dns) {
        super(TYPE, (settings + " " + address.getHostAddress() + " " + subnetMask + " " + gateway + " " + dns)
                .getBytes(StandardCharsets.US_ASCII));
    }
}
