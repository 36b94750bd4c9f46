/*
 * ButterKnife binder for GpsView that stores the map_address text view. Clicks on
 * set_location_button go to onSelectLocation through a debouncing listener that drops rapid repeat
 * clicks, and the button itself is not kept in a field.
 */
package net.torlania.mobility.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.torlania.mobility.R;

public class GpsView$$ViewBinder<T extends GpsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_address, "field 'mapAddress'");
    target.mapAddress = finder.castView(view, R.id.map_address, "field 'mapAddress'");
    view = finder.findRequiredView(source, R.id.set_location_button, "method 'onSelectLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onSelectLocation();
      }
    });
  }

  /**
   * Only mapAddress is cleared; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.mapAddress = null;
  }
}
