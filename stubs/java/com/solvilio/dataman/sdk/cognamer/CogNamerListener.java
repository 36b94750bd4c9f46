// Stand-in for the DataMan SDK's CogNamerListener: no DataMan device is on the network, so no packet
// ever arrives.
package com.solvilio.dataman.sdk.cognamer;

import com.solvilio.dataman.sdk.Logger;
import com.solvilio.dataman.sdk.cognamer.packets.CogNamerPacket;

import java.net.InetSocketAddress;
import java.net.MulticastSocket;

public class CogNamerListener {
    public interface OnCogNamerPacketArrivedListener {
        void onCogNamerPacketArrived(CogNamerPacket packet, InetSocketAddress remoteAddress);
    }

    public CogNamerListener(MulticastSocket socket) {
    }

    public void start(OnCogNamerPacketArrivedListener listener) {
    }

    public void stop() {
    }

    public void setLogger(Logger logger) {
    }
}
