/*
 * Wires the five child views of an inflated RoutineRunnerView layout into its fields, and clears
 * those fields again on unbind.
 */
package net.torlania.mobility.views;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

public class RoutineRunnerView$$ViewBinder<T extends RoutineRunnerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, quoting the field name in its
    // message. castView throws if the view is not of the field's type. routinePane is typed as a
    // plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.routine_pane, "field 'routinePane'");
    target.routinePane = view;
    view = finder.findRequiredView(source, R.id.sql_results_view, "field 'sqlResultsView'");
    target.sqlResultsView = finder.castView(view, R.id.sql_results_view, "field 'sqlResultsView'");
    view = finder.findRequiredView(source, R.id.file_picker_manager, "field 'filePickerManager'");
    target.filePickerManager = finder.castView(view, R.id.file_picker_manager, "field 'filePickerManager'");
    view = finder.findRequiredView(source, R.id.gps_view, "field 'gpsView'");
    target.gpsView = finder.castView(view, R.id.gps_view, "field 'gpsView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.routinePane = null;
    target.sqlResultsView = null;
    target.filePickerManager = null;
    target.gpsView = null;
  }
}
