/*
 * Contract each scanner backend implements: init hands it the state and data callbacks, then
 * connect, disconnect, scan and cancel drive it.
 */
package net.torlania.mobility.scanner;

import net.torlania.mobility.scanner.handlers.OnDeviceStateChange;
import net.torlania.mobility.scanner.handlers.OnScanData;

public interface Device
{
    void init(OnDeviceStateChange onDeviceStateChange, OnScanData onScanData);

    void connect();

    void disconnect();

    boolean scan();

    void cancel();

    String getName();

    int getTriggerKeyCode();
}
