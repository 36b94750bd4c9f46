/*
 * Binds LocationActivity's view fields to the views in its layout, and clears them again. bind
 * looks up each id as a required view and casts it to the field's type, naming the field when the
 * view is missing. unbind nulls both fields so the activity holds no view references.
 */
package net.torlania.mobility.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.android.airmapview.AirMapView;

import net.torlania.mobility.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.locationTextView = finder.castView(finder.findRequiredView(source, R.id.locationTextView, "field 'locationTextView'"), R.id.locationTextView, "field 'locationTextView'");
        target.airMapView = finder.castView(finder.findRequiredView(source, R.id.location_activity_map_view, "field 'airMapView'"), R.id.location_activity_map_view, "field 'airMapView'");
    }

    @Override
    public void unbind(T target) {
        target.locationTextView = null;
        target.airMapView = null;
    }
}
