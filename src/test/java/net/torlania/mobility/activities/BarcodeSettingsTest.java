/*
 * Drives the barcode-format settings screen under Robolectric and checks the result through the
 * camera-scan intent it leads to. Formats ticked or cleared in the list reach that intent's
 * SCAN_FORMATS extra as a comma-separated list, and the restore button brings back the starting
 * set. A legacy space-separated preference is turned into a string set when the application class
 * runs onCreate. The helpers find a format row by its label and start the info screen to press the
 * camera key.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Barcode formats: chosen in the settings, asked of ZXing by the camera scanner. */
public class BarcodeSettingsTest extends AppTestBase {

    /**
     * Default shared preferences of the Robolectric application, the store that the settings
     * screen and the application class both read and write here.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static CompoundButton format(Activity settings, String name) {
        // Only rows the RecyclerView has laid out as children are searched, so a format scrolled
        // out of view counts as not shown. Each child is cast to CompoundButton, so a row of
        // another type fails with ClassCastException.
        RecyclerView list = settings.findViewById(R.id.barcode_formats_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            CompoundButton format = (CompoundButton) list.getChildAt(i);
            if (format.getText().toString().equals(name)) {
                return format;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    /** Presses the camera key on the info screen and returns the scan intent it starts. */
    private Intent cameraScan(Activity from) {
        // The returned intent is the one started by the new info screen; the activity passed in
        // only supplies the context for building the intent.
        Activity info = start(new Intent(from, InfoActivity.class));
        info.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
        // getNextStartedActivity takes the intent off the shadow's queue, so each call of this
        // helper sees only the start its own key press caused.
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void formatsChosenFromTheDrawerAreAskedOfZxingAndDefaultsRestoredFromItsIcon() {
        addConnection("Stand-in", "/catsmob/rest/api/1.0/");
        Activity routines = login(launch(), "bob", "bob1");
        drawer(routines, R.id.menu_item_settings);
        ActivityController<BarcodeSettingsActivity> settings =
                Robolectric.buildActivity(BarcodeSettingsActivity.class, shadowOf(routines).getNextStartedActivity()).setup();
        assertTrue(format(settings.get(), "UPC-A").isChecked());
        assertFalse(format(settings.get(), "RSS14").isChecked());
        format(settings.get(), "UPC-A").performClick();
        format(settings.get(), "RSS14").performClick();
        // The screen is paused before the scan is asked for; the extra checked below lacks UPC_A
        // and holds RSS_14, matching the two clicks above.
        settings.pause();

        Intent scan = cameraScan(routines);
        assertEquals(ZXingActivity.class.getName(), scan.getComponent().getClassName());
        // The order follows a fixed list, not the click order: RSS_14 was ticked last yet sits
        // after EAN_13.
        assertEquals("UPC_E,EAN_8,EAN_13,RSS_14,CODE_39,CODE_93,CODE_128,QR_CODE,PDF_417", scan.getStringExtra("SCAN_FORMATS"));

        Activity zxing = start(scan);
        zxing.findViewById(R.id.barcodeSettingsIcon).performClick();
        Intent fromIcon = shadowOf(zxing).getNextStartedActivity();
        // The icon on the scanner opens the settings again, and the rows must show the choices
        // saved above.
        settings = Robolectric.buildActivity(BarcodeSettingsActivity.class, fromIcon).setup();
        assertFalse(format(settings.get(), "UPC-A").isChecked());
        assertTrue(format(settings.get(), "RSS14").isChecked());
        settings.get().findViewById(R.id.restoreDefaultsButton).performClick();
        // The condition is always true, so the call only gives pending work from the restore click
        // a turn before the rows are read.
        waitFor(() -> true);
        assertTrue(format(settings.get(), "UPC-A").isChecked());
        assertFalse(format(settings.get(), "RSS14").isChecked());
        settings.pause();
        // The restored set has UPC_A back first and no RSS_14.
        assertEquals("UPC_A,UPC_E,EAN_8,EAN_13,CODE_39,CODE_93,CODE_128,QR_CODE,PDF_417",
                cameraScan(routines).getStringExtra("SCAN_FORMATS"));
    }

    @Test
    public void theOldSpaceSeparatedPreferenceIsMigratedWhenTheAppStarts() throws Exception {
        // The old value names zxing_qr twice; the set read back below holds it once.
        preferences().edit().putString("zxingFormats", "zxing_qr zxing_itf zxing_qr").commit();
        // the host starts the application class the manifest names
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // Instantiates the class the manifest names, not the application already running, so its
        // onCreate runs over the preference written above.
        Application app = Instrumentation.newApplication(Class.forName(base.getApplicationInfo().className), base);
        app.onCreate();

        assertFalse(preferences().contains("zxingFormats"));
        assertEquals(new HashSet<>(Arrays.asList("zxing_qr", "zxing_itf")), preferences().getStringSet("zxingFormatsSet", null));
        BarcodeSettingsActivity settings = Robolectric.buildActivity(BarcodeSettingsActivity.class).setup().get();
        // The migrated set holds no UPC format, so the UPC-A row starts cleared.
        assertFalse(format(settings, "UPC-A").isChecked());
    }
}
