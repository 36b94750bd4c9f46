/*
 * Treats the phone camera as a scanner device by launching the ZXing capture screen. It has no
 * hardware link, so connect, disconnect and cancel just report the matching state at once to the
 * callback set by init, which must run before any other method. scan looks up the current
 * activity, builds the format list from shared preferences and starts the capture. The result
 * comes back through handleActivityResult, which passes the decoded text to the scan-data
 * callback.
 */
package net.torlania.mobility.scanner.devices;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.activities.ZXingActivity;
import net.torlania.mobility.scanner.Constants;
import net.torlania.mobility.scanner.Device;
import net.torlania.mobility.scanner.State;
import net.torlania.mobility.scanner.handlers.OnDeviceStateChange;
import net.torlania.mobility.scanner.handlers.OnScanData;
import net.torlania.mobility.services.ActivityHolder;

@Singleton
public class CameraScanner implements Device
{
    private final ActivityHolder activityHolder;
    /**
     * Both callbacks stay null until init runs.
     */
    private OnScanData onScanData;
    private OnDeviceStateChange onDeviceStateChange;

    private static final int SCAN_REQUEST = 0x1234;

    @Inject
    public CameraScanner(ActivityHolder activityHolder)
    {
        this.activityHolder = activityHolder;
    }

    @Override
    public void init(OnDeviceStateChange onDeviceStateChange, OnScanData onScanData)
    {
        this.onDeviceStateChange = onDeviceStateChange;
        this.onScanData = onScanData;
        // Reporting DISCONNECTED here is what puts the camera into Scanner's available list and
        // maps its trigger key.
        onDeviceStateChange.stateChanged(this, State.DISCONNECTED);
    }

    @Override
    public void connect()
    {
        // Reported synchronously, so inside Scanner.connect the camera is already in the connected
        // list when this call returns.
        onDeviceStateChange.stateChanged(this, State.CONNECTED);
    }

    @Override
    public void disconnect()
    {
        // Scanner reacts to this report by reconnecting if it still wants a connection.
        onDeviceStateChange.stateChanged(this, State.DISCONNECTED);
    }

    @Override
    public boolean scan()
    {
        Activity activity = activityHolder.getCurrentActivity();
        // The permission request does not block; the capture screen is launched right after it,
        // whatever the user answers.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            // Camera permission has not been granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);
        }
        // Scanner's state switch has no SCANNING case, so this report is only logged there.
        onDeviceStateChange.stateChanged(this, State.SCANNING);

        IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
        intentIntegrator.setCaptureActivity(ZXingActivity.class);

        intentIntegrator.setOrientationLocked(true);
        intentIntegrator.setBeepEnabled(true);

        // include the barcode image in the scan result
        intentIntegrator.setBarcodeImageEnabled(true);

        // scan the formats enabled in the preferences
        intentIntegrator.setDesiredBarcodeFormats(setupFormats(intentIntegrator));
        intentIntegrator.createScanIntent();
        intentIntegrator.initiateScan();
        // Always true, because the scan is handed off to another activity whose result arrives
        // later.
        return true;
    }

    /**
     * Maps preference keys to ZXing format names in a fixed order. With the default set this
     * yields UPC_A, UPC_E, EAN_8, EAN_13, CODE_39, CODE_93, CODE_128, QR_CODE and PDF_417. RSS_14,
     * RSS_EXPANDED, ITF and DATA_MATRIX appear only if their keys were saved.
     */
    private ArrayList<String> setupFormats(IntentIntegrator integrator)
    {
        Activity activity = activityHolder.getCurrentActivity();
        ArrayList<String> formatList = new ArrayList<>();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // The defaults apply only when no set is stored; a stored empty set yields an empty list.
        Set<String> zxingFormats = sharedPreferences.getStringSet("zxingFormatsSet", Constants.DEFAULT_ZXING_FORMATS);

        if (zxingFormats.contains("zxing_upca"))
        {
            formatList.add("UPC_A");
        }
        if (zxingFormats.contains("zxing_upce"))
        {
            formatList.add("UPC_E");
        }
        if (zxingFormats.contains("zxing_ean8"))
        {
            formatList.add("EAN_8");
        }
        if (zxingFormats.contains("zxing_ean13"))
        {
            formatList.add("EAN_13");
        }
        if (zxingFormats.contains("zxing_rss14"))
        {
            formatList.add("RSS_14");
        }
        if (zxingFormats.contains("zxing_rssexp"))
        {
            formatList.add("RSS_EXPANDED");
        }
        if (zxingFormats.contains("zxing_code39"))
        {
            formatList.add("CODE_39");
        }
        if (zxingFormats.contains("zxing_code93"))
        {
            formatList.add("CODE_93");
        }
        if (zxingFormats.contains("zxing_code128"))
        {
            formatList.add("CODE_128");
        }
        if (zxingFormats.contains("zxing_itf"))
        {
            formatList.add("ITF");
        }
        if (zxingFormats.contains("zxing_qr"))
        {
            formatList.add("QR_CODE");
        }
        if (zxingFormats.contains("zxing_datamatrix"))
        {
            formatList.add("DATA_MATRIX");
        }
        if (zxingFormats.contains("zxing_pdf417"))
        {
            formatList.add("PDF_417");
        }

        return formatList;
    }

    @Override
    public void cancel()
    {
        // Cancelling returns the camera to CONNECTED, which Scanner turns into a disconnect if one
        // has been requested.
        onDeviceStateChange.stateChanged(this, State.CONNECTED);
    }

    @Override
    public String getName()
    {
        return "CameraScanner";
    }

    @Override
    public int getTriggerKeyCode()
    {
        // Lets the hardware camera key start a scan through Scanner.handleKeyEvent.
        return KeyEvent.KEYCODE_CAMERA;
    }

    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // A null result means the request code was not a ZXing scan, and null contents means
        // nothing was decoded; either way, false tells the caller the result was not handled.
        if (result != null && result.getContents() != null)
        {
            onScanData.onScanData(result.getContents(), result.getFormatName());
            return true;
        }
        return false;
    }
}
