// Stand-in for the DataMan SDK's DataManSystem: no DataMan accessory is attached, so connecting
// reports a connection error and nothing is ever read.
package com.solvilio.dataman.sdk;

import android.content.Context;
import android.hardware.usb.UsbAccessory;

import java.util.EnumSet;

/**
 * Acts as a DataMan link that never connects: connect only reports an error to the listener last
 * set, and the other setters and commands do nothing.
 */
public final class DataManSystem {
    public interface OnConnectedListener {
        void onConnected(DataManSystem source);
    }

    public interface OnDisconnectedListener {
        void onDisconnected(DataManSystem source);
    }

    public interface OnXmlResultArrivedListener {
        void onXmlResultArrived(DataManSystem source, int resultId, String xml);
    }

    public interface OnConnectionErrorListener {
        void onConnectionError(DataManSystem source, Exception error);
    }

    public interface OnResponseReceivedListener {
        void onResponseReceived(DataManSystem source, DmccResponse response);
    }

    private OnConnectionErrorListener onConnectionErrorListener;

    private DataManSystem() {
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static DataManSystem createDataManSystemOverUsbAccessory(Context context, UsbAccessory accessory) {
        return new DataManSystem();
    }

    public void setLogger(Logger logger) {
    }

    public void setResultTypes(EnumSet<ResultType> resultTypes) {
    }

    public void setOnConnectedListener(OnConnectedListener listener) {
    }

    public void setOnDisconnectedListener(OnDisconnectedListener listener) {
    }

    public void setOnXmlResultArrivedListener(OnXmlResultArrivedListener listener) {
    }

    public void setOnConnectionErrorListener(OnConnectionErrorListener listener) {
        onConnectionErrorListener = listener;
    }

    public void connect(String username, String password) {
        if (onConnectionErrorListener != null) {
            onConnectionErrorListener.onConnectionError(this, new Exception("No DataMan accessory is attached"));
        }
    }

    /**
     * Always false in this stub, whatever was called before.
     */
    public boolean isConnected() {
        return false;
    }

    public void disconnect() {
    }

    public void sendCommand(String command, OnResponseReceivedListener listener) {
    }
}
