/*
 * Connects to a DataMan reader attached as a USB accessory and passes each decoded barcode to the
 * scan handler. connect() finds accessories and, where permission is missing, asks for it and
 * waits for a broadcast. initializeUsbAccessory then creates the DataManSystem and registers the
 * inner handler for connect, disconnect, error and XML result events. CONNECTED is reported only
 * once both the device type and the firmware version are known. Each XML result is parsed for its
 * symbology and Base64 full string, which become the format and data given to onScanData.
 */
package net.torlania.mobility.scanner.devices.solvilio;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;

import com.solvilio.dataman.sdk.DataManSystem;
import com.solvilio.dataman.sdk.DmccResponse;
import com.solvilio.dataman.sdk.ResultType;
import com.solvilio.dataman.sdk.discovery.UsbDiscoverer;

import java.io.StringReader;
import java.util.EnumSet;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.scanner.Device;
import net.torlania.mobility.scanner.State;
import net.torlania.mobility.scanner.handlers.OnDeviceStateChange;
import net.torlania.mobility.scanner.handlers.OnScanData;
import net.torlania.mobility.services.ActivityHolder;

import org.xmlpull.v1.XmlPullParser;

/**
 * Solvilio Dataman scanner device. For now only supports USB connected solvilio devices.
 */
@Singleton
public class DatamanScanner implements Device {
    private static final String TAG = DatamanScanner.class.getName();

    private DataManSystem dataManSystem = null;
    private OnDeviceStateChange onDeviceStateChange;
    private OnScanData onScanData;
    /**
     * Null until init sets DISCONNECTED, which is the only state connect() proceeds from.
     */
    private State state;
    /**
     * Filled with the reply to the device type query. Like firmwareVersion, it is never cleared,
     * so values from an earlier connection are still present on reconnect.
     */
    private String deviceType = null;
    private String firmwareVersion = null;
    private DatamanHandler datamanHandler = new DatamanHandler();
    private DatamanLogger logger = new DatamanLogger();
    /**
     * Allows only one permission request and receiver registration at a time. The receiver resets
     * it after the first broadcast it gets.
     */
    private boolean askingForPermission = false;
    /**
     * Action of the broadcast that the permission PendingIntent sends and that mUsbReceiver
     * listens for.
     */
    private static final String ACTION_USB_PERMISSION = "net.torlania.mobility.USB_PERMISSION";
    private final ActivityHolder activityHolder;

    @Inject
    public DatamanScanner(ActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    private void setState(State state) {
        if (this.state != state) {
            this.state = state;
            // Null-checked because setState can run before init has stored the handler.
            if (onDeviceStateChange != null) {
                onDeviceStateChange.stateChanged(this, state);
            }
        }
    }

    @Override
    public void connect() {
        // Only acts from DISCONNECTED. Other states are logged and ignored.
        if (state == State.DISCONNECTED) {
            if (dataManSystem != null && dataManSystem.isConnected()) {
                // this shouldn't happen but let us know if it does
                Log.i(TAG, "Already connected!");
                setState(State.CONNECTED);
            } else {
                Context context = activityHolder.getCurrentActivity();
                // get the data man devices
                final UsbAccessory[] accessories = UsbDiscoverer.getDataManAccessories(context);
                if (accessories != null && accessories.length != 0) {
                    // Each accessory that already has permission is initialized in turn, so with
                    // several accessories dataManSystem ends up holding the last one.
                    for (final UsbAccessory accessory : accessories) {
                        final UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                        if (usbManager.hasPermission(accessory)) {
                            initializeUsbAccessory(context, accessory);
                        } else {
                            synchronized (this) {
                                if (!askingForPermission) {
                                    askingForPermission = true;
                                    // The receiver is registered before the request so that the
                                    // reply broadcast is caught.
                                    context.registerReceiver(mUsbReceiver, new IntentFilter(ACTION_USB_PERMISSION));
                                    usbManager.requestPermission(
                                            accessory,
                                            PendingIntent.getBroadcast(context, 0, new Intent(
                                                    ACTION_USB_PERMISSION), 0));
                                }
                            }
                        }
                    }
                } else {
                    Log.i(TAG, "Attempted to connect, but no usb devices found...");
                    // The state is already DISCONNECTED here, so setState fires no callback.
                    setState(State.DISCONNECTED);
                }
            }
        } else {
            Log.i(TAG, "Attempt to connect in status " + state.name() + "???");
        }
    }

    /**
     * Runs on the permission reply. If permission is granted and the accessory is present, it
     * starts the connection; if refused, it only logs. After any broadcast it unregisters itself
     * and clears the flag, so a later connect() can ask again.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbAccessory usbAccessory = intent
                            .getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED,
                            false)) {
                        if (usbAccessory != null) {
                            // call method to set up accessory communication
                            initializeUsbAccessory(context, usbAccessory);
                        }
                    } else {
                        Log.d(TAG, "permission denied for accessory "
                                + usbAccessory);
                    }
                }
            }
            context.unregisterReceiver(mUsbReceiver);
            askingForPermission = false;
        }
    };

    private void initializeUsbAccessory(Context context, UsbAccessory accessory) {
        Log.i(TAG, "Attempting to connect to " + accessory.getDescription());
        // Creates the system, asks only for XML results so that onXmlResultArrived is the single
        // data path, and registers the handler before connect so every outcome reaches it.
        setState(State.CONNECTING);
        dataManSystem = DataManSystem
                .createDataManSystemOverUsbAccessory(context, accessory);
        dataManSystem.setLogger(this.logger);

        dataManSystem.setResultTypes(EnumSet
                .of(ResultType.READ_XML));

        dataManSystem.setOnConnectedListener(datamanHandler);
        dataManSystem.setOnDisconnectedListener(datamanHandler);
        dataManSystem.setOnXmlResultArrivedListener(datamanHandler);
        dataManSystem.setOnConnectionErrorListener(datamanHandler);

        // The result comes back through the listeners: onConnected on success and
        // onConnectionError on failure.
        dataManSystem.connect("admin", "admin");
    }

    @Override
    public void init(OnDeviceStateChange onDeviceStateChange, OnScanData onScanData) {
        this.onDeviceStateChange = onDeviceStateChange;
        this.onScanData = onScanData;
        setState(State.DISCONNECTED);
        Log.i(TAG, "Init");
    }

    /**
     * Disconnects the underlying DataManSystem if it is connected, otherwise marks the scanner
     * as disconnected.
     */
    @Override
    public void disconnect() {
        // Does nothing when no system exists yet. A connected system reports DISCONNECTED later
        // through onDisconnected, not here.
        if (dataManSystem != null) {
            if (dataManSystem.isConnected()) {
                Log.i(TAG, "Disconnecting...");
                dataManSystem.disconnect();
            } else {
                setState(State.DISCONNECTED);
            }
        }
    }

    @Override
    public String getName() {
        // deviceType and firmwareVersion print as "null" until their replies arrive.
        return "DataMan: " + deviceType + "(" + firmwareVersion + ")";
    }

    @Override
    public boolean scan() {
        return false;
    }

    @Override
    public void cancel() {

    }

    @Override
    public int getTriggerKeyCode() {
        return -1;
    }

    /**
     * Handler for dataman events.
     */
    private class DatamanHandler implements DataManSystem.OnConnectedListener,
            DataManSystem.OnDisconnectedListener, DataManSystem.OnXmlResultArrivedListener, DataManSystem.OnConnectionErrorListener {

        @Override
        public void onConnected(DataManSystem source) {
            Log.i(TAG, "Dataman system connected");
            // If both values are already known from an earlier connection, CONNECTED is set at
            // once. Otherwise two queries go out, and each reply calls checkConnected, so
            // whichever reply arrives second sets CONNECTED.
            if (!checkConnected()) {
                source.sendCommand("GET DEVICE.TYPE", new DataManSystem.OnResponseReceivedListener() {

                    @Override
                    public void onResponseReceived(DataManSystem source, DmccResponse response) {
                        deviceType = response.getPayLoad();
                        checkConnected();
                    }
                });

                source.sendCommand("GET DEVICE.FIRMWARE-VER", new DataManSystem.OnResponseReceivedListener() {

                    @Override
                    public void onResponseReceived(DataManSystem source, DmccResponse response) {
                        firmwareVersion = response.getPayLoad();
                        checkConnected();
                    }
                });
            }
        }

        /**
         * We send commands to the dataman system async, this checks if we have all the data and
         * sets the connected status if we do.
         *
         * @return true if both device type and firmware version are known
         */
        private boolean checkConnected() {
            if (firmwareVersion != null && deviceType != null) {
                setState(State.CONNECTED);
                return true;
            }

            return false;
        }

        @Override
        public void onConnectionError(DataManSystem source, Exception error) {
            Log.e(TAG, "Could not connect to dataman system", error);
            // A connected source is shut down, and onDisconnected later reports the state.
            // Otherwise DISCONNECTED is set directly.
            if (source.isConnected()) {
                disconnect();
            } else {
                setState(State.DISCONNECTED);
            }
        }

        @Override
        public void onDisconnected(DataManSystem source) {
            Log.i(TAG, "Disconnected");
            setState(State.DISCONNECTED);
        }

        @Override
        public void onXmlResultArrived(DataManSystem source, int resultId, String xml) {
            // Both the symbology and full_string elements must appear, or nothing is reported. For
            // example, a result with only a symbology leaves code null. Parse errors are logged
            // and the result is dropped.
            String code = null;
            String format = null;
            try {
                Log.i(TAG, "Received XML Data:" + xml);
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                int eventType;

                while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            String tagName = parser.getName();
                            if (tagName.equals("symbology")) {
                                // A value is read only if text directly follows the start tag.
                                // nextTag then steps past the element's end tag.
                                if (parser.next() == XmlPullParser.TEXT) {
                                    format = parser.getText();
                                    Log.i(TAG, "Read format: " + format);
                                    parser.nextTag();
                                }
                            } else if (tagName.equals("full_string")) {
                                if (parser.next() == XmlPullParser.TEXT) {
                                    // Base64-decoded bytes become a String in the platform default
                                    // charset.
                                    code = new String(Base64.decode(parser.getText().getBytes(), Base64.DEFAULT));
                                    Log.i(TAG, "Read data: " + code);
                                    parser.nextTag();
                                }
                            }
                            break;
                    }
                }

                if (code != null && format != null) {
                    DatamanScanner.this.onScanData.onScanData(code, format);
                }
            } catch (Exception e) {
                Log.e(TAG, "error parsing result ", e);
            }
        }
    }
}
