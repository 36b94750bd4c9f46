/*
 * Butter Knife binder that looks up the restore button and the formats RecyclerView by id. It
 * assigns them to BarcodeSettingsActivity's package-visible fields. findRequiredView fails if
 * either id is missing from the source. unbind clears both fields again.
 */
package net.torlania.mobility.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

public class BarcodeSettingsActivity$$ViewBinder<T extends BarcodeSettingsActivity> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.restoreDefaultsButton, "field 'restoreDefaultsButton'");
		target.restoreDefaultsButton = finder.castView(view, R.id.restoreDefaultsButton, "field 'restoreDefaultsButton'");
		view = finder.findRequiredView(source, R.id.barcode_formats_recyclerview, "field 'barcodeFormatsRecyclerView'");
		target.barcodeFormatsRecyclerView = finder.castView(view, R.id.barcode_formats_recyclerview, "field 'barcodeFormatsRecyclerView'");
	}

	@Override public void unbind(T target) {
		target.restoreDefaultsButton = null;
		target.barcodeFormatsRecyclerView = null;
	}
}
