// Stand-in for the DataMan SDK's identify packet: asks the devices on the network to answer.
package com.solvilio.dataman.sdk.cognamer.packets;

public class IdentifyPacket extends CogNamerPacket {
    public IdentifyPacket() {
        super(1);
    }
}
