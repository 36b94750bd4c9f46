/*
 * Binds InfoActivity's view fields and click handlers to a layout, and releases them again. bind
 * looks up each view by resource ID in source through the ButterKnife Finder. findRequiredView
 * fails when a view is missing and names the field in its message, and castView converts the view
 * to the field's declared type. Two click listeners are attached, one calling
 * onForceGpsRefreshClick and one calling onHelpClicked. unbind nulls every field that bind set, so
 * the activity stops holding the views, but the listeners stay on the views.
 */
package net.torlania.mobility.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.torlania.mobility.R;

/**
 * T may be InfoActivity or any subclass, so the same binder sets InfoActivity's declared fields on
 * either.
 */
public class InfoActivity$$ViewBinder<T extends InfoActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.clientVersionTextView = finder.castView(finder.findRequiredView(source, R.id
				.info_client_version, "field 'clientVersionTextView'"), R.id.info_client_version, "field 'clientVersionTextView'");
		target.serverVersionTextView = finder.castView(finder.findRequiredView(source, R.id
				.info_server_version, "field 'serverVersionTextView'"), R.id.info_server_version, "field 'serverVersionTextView'");
		target.catsVersion = finder.castView(finder.findRequiredView(source, R.id
				.info_cats_version, "field 'catsVersion'"), R.id.info_cats_version, "field 'catsVersion'");
		target.scanners = finder.castView(finder.findRequiredView(source, R.id
				.info_scanners, "field 'scanners'"), R.id.info_scanners,  "field 'scanners'");
		target.latitudeTextView = finder.castView(finder.findRequiredView(source, R.id
				.info_latitude, "field 'latitudeTextView'"), R.id.info_latitude, "field 'latitudeTextView'");
		target.longitudeTextView = finder.castView(finder.findRequiredView(source, R.id
				.info_longitude, "field 'longitudeTextView'"), R.id.info_longitude, "field 'longitudeTextView'");
		target.accuracyTextView = finder.castView(finder.findRequiredView(source, R.id
				.info_accuracy, "field 'accuracyTextView'"), R.id.info_accuracy, "field 'accuracyTextView'");
		target.gpsUpdatedAt = finder.castView(finder.findRequiredView(source, R.id
				.info_gps_updated_at, "field 'gpsUpdatedAt'"), R.id.info_gps_updated_at, "field 'gpsUpdatedAt'");
		target.copyrightText = finder.castView(finder.findRequiredView(source, R.id
				.copyright_text, "field 'copyrightText'"), R.id.copyright_text, "field 'copyrightText'");

		// A single lookup serves both the field and the click listener. Its description names both
		// uses, so a missing view reports each of them.
		View view;
		view = finder.findRequiredView(source, R.id.info_force_refresh, "field 'refreshButton' " +
				"and method 'onForceGpsRefreshClick'");
		target.refreshButton  = finder.castView(view, R.id.info_force_refresh, "field 'refreshButton'");
		// The debouncing listener ignores further clicks until the current one has been handled on
		// the main thread, so a fast double tap triggers only one refresh.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onForceGpsRefreshClick();
			}
		});

		// These fields are declared as plain View, so the found view is assigned without castView.
		target.noRemoteVersionContainer = finder.findRequiredView(source, R.id.info_has_no_remote_version_container,
				"field 'noRemoteVersionContainer'");
		target.serverVersionContainerView = finder.findRequiredView(source, R.id.info_server_version_container,
				"field 'serverVersionContainerView'");
		target.catsVersionContainerView = finder.findRequiredView(source, R.id.info_cats_version_container,
				"field 'catsVersionContainerView'");

		// InfoActivity switches between these three GPS state views to show results, no results,
		// or a refresh in progress.
		target.gpsResultsView = finder.findRequiredView(source, R.id.info_gps_results,
				"field 'gpsResultsView'");
		target.gpsNoResultsView = finder.findRequiredView(source, R.id.info_gps_no_results,
				"field 'gpsNoResultsView'");
		target.gpsRefreshingView = finder.findRequiredView(source, R.id.info_gps_refreshing,
				"field 'gpsRefreshingView'");
		target.gpsContainer = finder.findRequiredView(source, R.id.info_gps_container,
				"field 'gpsContainer'");

		target.scanInfoTextView = finder.castView(finder.findRequiredView(source, R.id
				.info_scan, "field 'scanInfoTextView'"), R.id.info_scan, "field 'scanInfoTextView'");
		target.solvilioSdkVersion = finder.castView(finder.findRequiredView(source, R.id
				.solvilioSdkVersion, "field 'solvilioSdkVersion'"), R.id.solvilioSdkVersion, "field 'solvilioSdkVersion'");

		((View) finder.findRequiredView(source, R.id.info_help_button, "method 'onHelpClicked'"))
				.setOnClickListener(new DebouncingOnClickListener() {
			// The help button is bound only for this listener and has no field on the target.
			@Override
			public void doClick(View v) {
				target.onHelpClicked();
			}
		});
	}

	/**
	 * The help button has no field, so there is nothing to null for it. Both click listeners stay
	 * attached to their views.
	 */
	@Override
	public void unbind(T target) {
		target.clientVersionTextView = null;
		target.serverVersionTextView = null;
		target.catsVersion = null;
		target.scanners = null;
		target.latitudeTextView = null;
		target.longitudeTextView = null;
		target.accuracyTextView = null;
		target.gpsUpdatedAt = null;
		target.copyrightText = null;

		target.refreshButton = null;

		target.noRemoteVersionContainer = null;
		target.serverVersionContainerView = null;
		target.catsVersionContainerView = null;

		target.gpsResultsView = null;
		target.gpsNoResultsView = null;
		target.gpsRefreshingView = null;

		target.gpsContainer = null;

		target.scanInfoTextView = null;
		target.solvilioSdkVersion = null;
	}
}
