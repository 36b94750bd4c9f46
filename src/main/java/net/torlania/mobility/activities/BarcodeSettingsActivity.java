/*
 * Settings screen for choosing which barcode formats the scanner accepts. onCreate reads the saved
 * identifier set from default SharedPreferences and builds a fixed list of formats, enabled from
 * that set. It shows the list in a RecyclerView through BarcodeFormatsAdapter. The restore button
 * re-enables the default formats in memory only. onPause collects the identifiers of enabled
 * formats and writes them back under the same key.
 */
package net.torlania.mobility.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.torlania.mobility.R;
import net.torlania.mobility.models.BarcodeFormat;
import net.torlania.mobility.scanner.Constants;
import net.torlania.mobility.scanner.adapters.BarcodeFormatsAdapter;

public class BarcodeSettingsActivity extends BaseActivity implements View.OnClickListener {

    Button restoreDefaultsButton;
    RecyclerView barcodeFormatsRecyclerView;

    private LinearLayoutManager layoutManager;
    private BarcodeFormatsAdapter barcodeFormatsAdapter;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills restoreDefaultsButton and barcodeFormatsRecyclerView through the view binder; both
        // are used just below, so this must come first.
        ButterKnife.bind(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor is kept so that onPause can write without opening a new one.
        editor = sharedPreferences.edit();

        // Null when nothing has been saved yet; createBarcodeFormats then falls back to the
        // defaults.
        Set<String> formatSet = sharedPreferences.getStringSet("zxingFormatsSet", null);

        restoreDefaultsButton.setOnClickListener(this);
        barcodeFormatsRecyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        barcodeFormatsRecyclerView.setLayoutManager(layoutManager);
        // The adapter holds the list built here, and later toggles and resets change those same
        // BarcodeFormat objects.
        barcodeFormatsAdapter = new BarcodeFormatsAdapter(createBarcodeFormats(formatSet));

        barcodeFormatsRecyclerView.setAdapter(barcodeFormatsAdapter);
        barcodeFormatsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds thirteen formats, all disabled, then enables the ones whose identifier is in the
     * saved set. A null or empty set, including one saved after every format was disabled, falls
     * back to Constants.DEFAULT_ZXING_FORMATS. For example, a saved set of {"zxing_qr",
     * "zxing_ean13"} leaves only QR Code and EAN13 enabled.
     */
    private ArrayList<BarcodeFormat> createBarcodeFormats(Set<String> formatSet) {
        ArrayList<BarcodeFormat> barcodeFormats = new ArrayList<>();

        barcodeFormats.add(new BarcodeFormat("UPC-A", "zxing_upca", false));
        barcodeFormats.add(new BarcodeFormat("UPC-E", "zxing_upce", false));
        barcodeFormats.add(new BarcodeFormat("EAN8", "zxing_ean8", false));
        barcodeFormats.add(new BarcodeFormat("EAN13", "zxing_ean13", false));
        barcodeFormats.add(new BarcodeFormat("RSS14", "zxing_rss14", false));
        barcodeFormats.add(new BarcodeFormat("RSS Expanded", "zxing_rssexp", false));
        barcodeFormats.add(new BarcodeFormat("Code39", "zxing_code39", false));
        barcodeFormats.add(new BarcodeFormat("Code93", "zxing_code93", false));
        barcodeFormats.add(new BarcodeFormat("Code128", "zxing_code128", false));
        barcodeFormats.add(new BarcodeFormat("ITF", "zxing_itf", false));
        barcodeFormats.add(new BarcodeFormat("QR Code", "zxing_qr", false));
        barcodeFormats.add(new BarcodeFormat("DataMatrix", "zxing_datamatrix", false));
        barcodeFormats.add(new BarcodeFormat("PDF417", "zxing_pdf417", false));

        List<String> savedFormats = new ArrayList<>();

        if (formatSet != null && !formatSet.isEmpty()) {
            savedFormats.addAll(formatSet);
        }
        else {
            savedFormats.addAll(Constants.DEFAULT_ZXING_FORMATS);
        }

        setEnabledFormats(barcodeFormats, savedFormats);

        return barcodeFormats;
    }

    @Override
    public void onClick(View v) {
        // Compares by reference, so only the bound restore button triggers the reset.
        if (v == restoreDefaultsButton) {
            // Only the in-memory flags change here; nothing is stored until onPause.
            setEnabledFormats(barcodeFormatsAdapter.getBarcodeFormats(), Constants.DEFAULT_ZXING_FORMATS);
            barcodeFormatsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        // Every enabled identifier is added once, and an empty set is stored if nothing is
        // enabled.
        Set<String> formatSet = new HashSet<>();

        for (BarcodeFormat format : barcodeFormatsAdapter.getBarcodeFormats()) {
            if (format.isEnabled()) {
                formatSet.add(format.getFormatIdentifier());
            }
        }

        // Saving happens before super.onPause, so the choice is written every time the screen
        // leaves the foreground.
        addToSharedPreferences(formatSet);
        super.onPause();
    }

    private void addToSharedPreferences(Set<String> formatSet) {
        // apply() commits the change in memory at once and writes it to disk in the background.
        editor.putStringSet("zxingFormatsSet", formatSet).apply();
    }

    /**
     * Resets every format to disabled and then enables it if its identifier is in enabledFormats,
     * so stale flags never survive. Identifiers with no matching format are ignored. The nested
     * loop compares each format with each entry.
     */
    private void setEnabledFormats(ArrayList<BarcodeFormat> barcodeFormats, Collection<String> enabledFormats) {
        for (BarcodeFormat format : barcodeFormats) {
            format.setEnabled(false);

            for (String savedFormat : enabledFormats) {
                if (format.getFormatIdentifier().equals(savedFormat)) {
                    format.setEnabled(true);
                    break;
                }
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_barcode_settings;
    }
}
