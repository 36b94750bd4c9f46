// Stand-in for the DataMan SDK's CogNamerListener: no DataMan device is on the network, so no packet
// ever arrives; it only keeps the listener it is started with.
package com.solvilio.dataman.sdk.cognamer;

import com.solvilio.dataman.sdk.Logger;
import com.solvilio.dataman.sdk.cognamer.packets.CogNamerPacket;

import java.net.InetSocketAddress;
import java.net.MulticastSocket;

public class CogNamerListener {
    public interface OnCogNamerPacketArrivedListener {
        void onCogNamerPacketArrived(CogNamerPacket packet, InetSocketAddress remoteAddress);
    }

    private final MulticastSocket socket;
    private OnCogNamerPacketArrivedListener listener;
    private Logger logger;

    public CogNamerListener(MulticastSocket socket) {
        this.socket = socket;
    }

    public void start(OnCogNamerPacketArrivedListener listener) {
        this.listener = listener;
    }

    public void stop() {
        listener = null;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }
}
