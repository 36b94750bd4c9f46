/*
 * Swaps the scanner screen's content for the scanview layout and adds a settings button that opens
 * BarcodeSettingsActivity. The barcode view returned from initializeContent is the one
 * CaptureActivity goes on to use for scanning.
 */
package net.torlania.mobility.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import net.torlania.mobility.R;

public class ZXingActivity extends CaptureActivity implements View.OnClickListener {
    @Override
    protected DecoratedBarcodeView initializeContent() {
        this.setContentView(R.layout.scanview);
        ImageButton imageButton = this.findViewById(R.id.barcodeSettingsIcon);
        imageButton.setOnClickListener(this);
        return this.findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, BarcodeSettingsActivity.class);
        this.startActivity(intent);
    }
}
