/*
 * Tracks every scanner device and mirrors its state on the bus. Devices receive this object as
 * both callbacks in init and report back through stateChanged. That method updates the available
 * and connected lists and the trigger-key map, and posts a DevicesChangedEvent when a list
 * changes. connect and disconnect only record the wanted state and ask the devices; the lists
 * change when the devices report back.
 */
package net.torlania.mobility.scanner;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Produce;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.scanner.devices.CameraScanner;
import net.torlania.mobility.scanner.devices.solvilio.DatamanScanner;
import net.torlania.mobility.scanner.devices.emdk.EmdkScannerLoader;
import net.torlania.mobility.scanner.events.DevicesChangedEvent;
import net.torlania.mobility.scanner.events.ScannedDataEvent;
import net.torlania.mobility.scanner.handlers.OnDeviceStateChange;
import net.torlania.mobility.scanner.handlers.OnScanData;

@Singleton
public class Scanner implements OnDeviceStateChange, OnScanData
{
    private final Bus bus;
    private final CameraScanner cameraScanner;
    /**
     * CopyOnWriteArrayList lets the connect and disconnect loops keep iterating while
     * stateChanged, called back synchronously from inside them, adds or removes entries.
     */
    private final List<Device> connectedDevices = new CopyOnWriteArrayList<>();
    private final List<Device> availableDevices = new CopyOnWriteArrayList<>();
    /**
     * Filled only on DISCONNECTED, keyed by each device's trigger key; a later device with the
     * same key replaces the earlier one.
     */
    private Map<Integer, Device> devicesByKeyCode = new HashMap<>();
    /**
     * A device reporting CONNECTED while wantsDisconnect is set is disconnected at once; one
     * reporting DISCONNECTED while wantsConnect is set is reconnected.
     */
    private boolean wantsDisconnect = false;
    private boolean wantsConnect = false;

    @Inject
    public Scanner(Bus bus, CameraScanner cameraScanner, DatamanScanner datamanScanner, EmdkScannerLoader emdkScannerLoader)
    {
        this.bus = bus;
        bus.register(this);
        this.cameraScanner = cameraScanner;

        // Devices report their first state during init, so the camera, which reports DISCONNECTED
        // immediately, is already available when the constructor returns.
        addDevices(cameraScanner, datamanScanner, emdkScannerLoader.load());
    }

    private void addDevices(Device... devices) {
        for (Device device: devices) {
            if (device != null) {
                device.init(this, this);
            }
        }
    }

    /**
     * As a bus producer, this hands the current device state to each subscriber as it registers,
     * so it need not wait for a change.
     */
    @Produce
    public DevicesChangedEvent devicesChangedEvent()
    {
        return new DevicesChangedEvent(this);
    }

    public void connect()
    {
        wantsDisconnect = false;
        wantsConnect = true;
        // Only devices that have already reported DISCONNECTED are here; devices that report later
        // are connected from stateChanged, because wantsConnect is now set.
        for (Device device: availableDevices) {
            device.connect();
        }
    }

    public void disconnect()
    {
        wantsDisconnect = true;
        wantsConnect = false;
        for (Device device: connectedDevices) {
            device.disconnect();
        }
    }

    public void scanCamera()
    {
        cameraScanner.scan();
    }

    public List<Device> getConnectedDevices()
    {
        return connectedDevices;
    }

    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        return this.cameraScanner.handleActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Returns false when no device claims the event's key code. For example, KEYCODE_CAMERA
     * reaches the camera scanner once that scanner has reported DISCONNECTED.
     */
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        Device device = devicesByKeyCode.get(keyEvent.getKeyCode());
        if (device != null) {
            return device.scan();
        }
        return false;
    }

    @Override
    public void stateChanged(Device device, State state)
    {
        Log.i(this.getClass().getSimpleName(), device.getName() + ": " + state);
        switch (state)
        {
            case CONNECTING:
                break;
            case CONNECTED:
                // A connection that completes after disconnect() was requested is torn down
                // instead of being listed.
                if (wantsDisconnect) {
                    device.disconnect();
                    return;
                }
                if (!connectedDevices.contains(device)) {
                    connectedDevices.add(device);
                    bus.post(new DevicesChangedEvent(this));
                }
                break;
            case DISCONNECTING:
                if (!connectedDevices.contains(device)) {
                    break;
                }
                connectedDevices.remove(device);
                bus.post(new DevicesChangedEvent(this));
                break;
            case DISCONNECTED:
                int keyCode = device.getTriggerKeyCode();
                if (keyCode != -1) {
                    devicesByKeyCode.put(keyCode, device);
                }
                boolean changed = false;
                if (!availableDevices.contains(device)) {
                    availableDevices.add(device);
                    changed = true;
                }
                if (connectedDevices.contains(device)) {
                    connectedDevices.remove(device);
                    changed = true;
                }
                if (changed) {
                    bus.post(new DevicesChangedEvent(this));
                }

                // Reconnects a device that dropped while a connection is wanted; because
                // disconnect() clears wantsConnect, a requested disconnect is not undone here.
                if (wantsConnect) {
                    device.connect();
                }
                break;
            case ERRORED:
                if (!connectedDevices.contains(device)) {
                    break;
                }
                connectedDevices.remove(device);
                bus.post(new DevicesChangedEvent(this));
                break;
            case UNAVAILABLE:
                if (!availableDevices.contains(device)) {
                    break;
                }
                availableDevices.remove(device);
                bus.post(new DevicesChangedEvent(this));
                break;
            default:
                // do nothing
        }
    }

    @Override
    public void onScanData(String data, String formatName)
    {
        // The result is posted on the bus after a delay of 10, rather than synchronously from
        // inside the device callback.
        bus.postDelayed(new ScannedDataEvent(data, formatName), 10);
    }
}
