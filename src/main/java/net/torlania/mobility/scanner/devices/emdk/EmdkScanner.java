/*
 * Drives a barcode scanner through the EMDK library and passes each decoded barcode to the scan
 * handler. connect() asks EMDKManager for a manager. When it opens, the barcode manager is fetched
 * and a task on the injected executor picks the connected default scanner, enables and configures
 * it, and arms a read. Every later return of the scanner to IDLE arms the next read, so reading
 * continues after each scan. State moves through DISCONNECTED, CONNECTING, CONNECTED and ERRORED,
 * and each change goes to the state handler, so init() must run before connect().
 */
package net.torlania.mobility.scanner.devices.emdk;

import android.util.Log;

import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.EMDKResults;
import com.symbol.emdk.VersionManager;
import com.symbol.emdk.barcode.BarcodeManager;
import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerConfig;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.ScannerInfo;
import com.symbol.emdk.barcode.StatusData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import net.torlania.mobility.scanner.Device;
import net.torlania.mobility.scanner.State;
import net.torlania.mobility.scanner.handlers.OnDeviceStateChange;
import net.torlania.mobility.scanner.handlers.OnScanData;
import net.torlania.mobility.services.ActivityHolder;

/**
 * Scanner for EMDK based devices that automatically sets it self up to scan and fire off events
 * when it scans something.
 */
public class EmdkScanner implements Device, Scanner.DataListener, Scanner.StatusListener {
    private final static String TAG = EmdkScanner.class.getName();

    private EMDKManager emdkManager;
    private EMDKResults emdkResults;
    private BarcodeManager barcodeManager;
    /**
     * Chosen by gatherScannerInfo and null until a connected default scanner is found. A later
     * search that finds nothing does not clear it, so the earlier choice stays in use.
     */
    private ScannerInfo scanner = null;
    /**
     * Scanner fetched for the chosen ScannerInfo. configureScanner disables the old one and
     * replaces it on every call.
     */
    private Scanner device;
    private State state;
    /**
     * When true, the connect task releases EMDK right after configuring instead of arming a read.
     */
    private boolean wantsDisconnect = false;
    private OnDeviceStateChange onDeviceStateChange;
    private OnScanData onScanData;
    private ActivityHolder activityHolder;
    /**
     * Runs the configure-and-connect task, so configuration and its retry sleeps happen on the
     * executor's thread and not inside the onOpened callback.
     */
    private final ExecutorService executorService;

    public EmdkScanner(ActivityHolder activityHolder, ExecutorService executorService) {
        this.activityHolder = activityHolder;
        this.executorService = executorService;
    }

    /**
     * Fires the callback only on a real change, so setting the same state twice reports once.
     * onDeviceStateChange has no null check here, so init must have set it first.
     */
    private void setState(State state) {
        if (this.state != state) {
            this.state = state;
            onDeviceStateChange.stateChanged(this, state);
        }
    }

    /**
     * Takes the first supported device that is both connected and the default scanner. If none
     * matches, scanner keeps its previous value, which is null on the first connect.
     */
    private void gatherScannerInfo() {
        List<ScannerInfo> deviceList = barcodeManager.getSupportedDevicesInfo();
        for (ScannerInfo info : deviceList) {
            if (info.isConnected() && info.isDefaultScanner()) {
                scanner = info;
                break;
            }
        }
    }

    /**
     * Failure after all attempts is only logged, and the caller still goes on to call read() on
     * the device.
     */
    private void configureScanner() {
        Log.i(TAG, "Configuring " + scanner.getFriendlyName());
        // make sure we jettison any prior state
        if (device != null && device.isEnabled()) {
            try {
                device.disable();
            } catch (ScannerException e) {
                Log.e(TAG, "Could not disable previous device", e);
                // continue on
            }
        }

        device = barcodeManager.getDevice(scanner);
        boolean success = false;
        // Up to 8 tries with a 250 ms sleep after each ScannerException, so about 2 seconds of
        // waiting before it gives up. An interrupt during a sleep ends the retries at once.
        int attempts = 8;
        int i = 0;
        while (!success && i < attempts) {
            try {
                configureDevice();
                success = true;
                Log.i(TAG, "Configured " + scanner.getFriendlyName());
            } catch (ScannerException e) {
                Log.e(TAG, "Error Configuring " + scanner.getFriendlyName(), e);
                try {
                    Thread.sleep(250);
                } catch (InterruptedException ie) {
                    Log.e(TAG, "Error configuring scanner", ie);
                    break;
                }
            }
            i++;
        }
    }

    /**
     * Starts each try from a disabled device so that it is enabled afresh. Removing each listener
     * before adding it keeps retries and reconnects from registering this object twice.
     */
    private void configureDevice() throws ScannerException {
        if (device.isEnabled()) {
            device.disable();
        }

        device.enable();
        ScannerConfig config = device.getConfig();
        device.removeDataListener(this);
        device.addDataListener(this);
        device.removeStatusListener(this);
        device.addStatusListener(this);

        // This should configure the devices parameters for scanning 1D barcodes. There is
        // probably some tuning to be done for this but this should be reasonable default settings
        config.readerParams.readerSpecific.imagerSpecific.pickList = ScannerConfig.PickList.ENABLED;
        config.readerParams.readerSpecific.imagerSpecific.linearSecurityLevel = ScannerConfig.LinearSecurityLevel.ALL_THRICE;
        config.readerParams.readerSpecific.cameraSpecific.illuminationMode = ScannerConfig.IlluminationMode.ON;

        // Set EAN8 state
        config.decoderParams.ean8.enabled = true;

        // Set EAN13 state
        config.decoderParams.ean13.enabled = true;

        // Set Code 39 state
        config.decoderParams.code39.enabled = true;

        // Set Code 128 states
        config.decoderParams.code128.enabled = true;

        // Camera and imager devices can also read 2D barcodes
        if ((device.getScannerInfo().getDeviceType() == ScannerInfo.DeviceType.CAMERA) ||
                device.getScannerInfo().getDeviceType() == ScannerInfo.DeviceType.IMAGER) {
            config.decoderParams.pdf417.enabled = true;
            config.decoderParams.qrCode.enabled = true;
            config.decoderParams.microPDF.enabled = true;
            config.decoderParams.microQR.enabled = true;
        }

        // The edited config is applied only by writing it back with setConfig.
        device.setConfig(config);
        // With a hard trigger, a read armed by read() waits for the device's physical trigger.
        device.triggerType = Scanner.TriggerType.HARD;
    }

    @Override
    public synchronized void disconnect() {
        if (state == State.CONNECTED) {
            try {
                if (barcodeManager != null) {
                    emdkManager.release(EMDKManager.FEATURE_TYPE.BARCODE);
                }
                emdkManager.release();
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Could not release scanner", e);
            }

            // Clearing emdkResults makes the next connect() request a new EMDK manager.
            emdkResults = null;
            emdkManager = null;
            setState(State.DISCONNECTED);
        }
    }

    @Override
    public void init(OnDeviceStateChange onDeviceStateChange, OnScanData onScanData) {
        this.onDeviceStateChange = onDeviceStateChange;
        this.onScanData = onScanData;
        setState(State.DISCONNECTED);
    }

    @Override
    public void connect() {
        if (state == State.DISCONNECTED || state == State.ERRORED) {
            setState(State.CONNECTING);
            final Runnable configureAndConnect = new Runnable() {
                @Override
                public void run() {
                    gatherScannerInfo();
                    if (scanner == null) {
                        Log.e(TAG, "No connected default scanner found");
                        // ERRORED, unlike CONNECTING, lets a later connect() start the task again.
                        setState(State.ERRORED);
                        return;
                    }
                    configureScanner();
                    if (wantsDisconnect) {
                        disconnect();
                    } else {
                        try {
                            // Arms one read. CONNECTED is set only if arming succeeds, and
                            // onStatus re-arms after each scan.
                            device.read();
                            setState(State.CONNECTED);
                        } catch (ScannerException e) {
                            Log.e(TAG, "Could not trigger read", e);
                            setState(State.ERRORED);
                        }
                    }
                }
            };

            // The first connect requests a manager and starts the task from onOpened. A later
            // connect, for example after ERRORED, reuses the open manager and starts the task
            // directly.
            if (emdkResults == null) {
                emdkResults = EMDKManager.getEMDKManager(activityHolder.getCurrentActivity().getApplicationContext(),
                        new EMDKManager.EMDKListener() {
                            @Override
                            public void onOpened(EMDKManager emdkManager) {
                                // Stored before the task runs because disconnect() and getName()
                                // read it.
                                EmdkScanner.this.emdkManager = emdkManager;
                                barcodeManager = (BarcodeManager) emdkManager.getInstance(EMDKManager.FEATURE_TYPE.BARCODE);
                                executorService.execute(configureAndConnect);
                            }

                            @Override
                            public void onClosed() {
                                // no-op
                            }
                        });
            } else {
                // If the manager has not opened yet, nothing is started here; onOpened will start
                // the task itself.
                if (emdkManager != null) {
                    executorService.execute(configureAndConnect);
                }
            }
        }
    }

    @Override
    public String getName() {
        // Reports the EMDK version once the manager is open, and plain "EMDK" before that or after
        // disconnect.
        if (emdkManager != null) {
            VersionManager versionManager = (VersionManager) emdkManager.getInstance(EMDKManager.FEATURE_TYPE.VERSION);
            return "EMDK " + versionManager.getVersion(VersionManager.VERSION_TYPE.EMDK);
        }

        return "EMDK";
    }

    /**
     * Called when a scan event is fired.
     *
     * @param scanDataCollection the scanned data; only the first entry is reported
     */
    @Override
    public void onData(ScanDataCollection scanDataCollection) {
        ArrayList<ScanDataCollection.ScanData> list = scanDataCollection.getScanData();
        // Empty collections are ignored. The label type's enum name goes to the handler as the
        // format.
        if (!list.isEmpty()) {
            ScanDataCollection.ScanData scan = list.get(0);
            String scanData = scan.getData();
            Log.i(TAG, "Scanned data: " + scanData);
            onScanData.onScanData(scanData, scan.getLabelType().name());
        }
    }

    /**
     * Status events from the scanner.
     *
     * @param statusData the scanner status; on idle the next read is requested
     */
    @Override
    public void onStatus(StatusData statusData) {
        // Each return to IDLE arms the next read, which keeps the scanner reading. CONNECTED is
        // set even when read() throws, and that failure is only logged.
        if (statusData.getState() == StatusData.ScannerStates.IDLE) {
            try {
                device.read();
            } catch (ScannerException e) {
                Log.e(TAG, "Could not request next read", e);
            }
            setState(State.CONNECTED);
        }
    }

    @Override
    public boolean scan() {
        // Always false; reads are started by the hardware trigger once armed, not by this method.
        return false;
    }

    @Override
    public void cancel() {

    }

    @Override
    public int getTriggerKeyCode() {
        return -1;
    }
}
