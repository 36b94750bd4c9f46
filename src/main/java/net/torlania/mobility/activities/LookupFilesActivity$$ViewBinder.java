/*
 * Connects each view field of a LookupFilesActivity to the view with the matching id in the given
 * source, and clears those fields again in unbind. Views are looked up through the ButterKnife
 * finder, so a missing id or a view of the wrong type fails at bind time rather than later. The
 * download and delete buttons also get click listeners that call the activity's downloadLookups
 * and deleteLookups, which are the only entry points for those actions.
 */
package net.torlania.mobility.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.button.MaterialButton;

import net.torlania.mobility.R;
import net.torlania.mobility.views.LookupView;

/**
 * The type bound on T lets subclasses of the activity reuse the same bindings.
 */
public class LookupFilesActivity$$ViewBinder<T extends LookupFilesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error; castView adds a type check on top for fields that are not plain View.
    target.emptyTextView = finder.findRequiredView(source, R.id.empty, "field 'emptyTextView'");
    target.topRowButtonsContainer = finder.findRequiredView(source, R.id.lookups_controls, "field 'topRowButtonsContainer'");
    target.lookupListView = finder.castView(finder.findRequiredView(source, android.R.id.list, "field 'lookupListView'"), android.R.id.list, "field 'lookupListView'");
    target.lookupsListContainer = finder.findRequiredView(source, R.id.lookups_list, "field 'lookupsListContainer'");
    target.lookupView = finder.castView(finder.findRequiredView(source, R.id.lookup, "field 'lookupView'"), R.id.lookup, "field 'lookupView'");
    target.lookupProgress = finder.castView(finder.findRequiredView(source, R.id.lookup_progress, "field 'lookupProgress'"), R.id.lookup_progress, "field 'lookupProgress'");
    target.lookupProgressBar = finder.castView(finder.findRequiredView(source, R.id.lookup_progress_bar, "field 'lookupProgressBar'"), R.id.lookup_progress_bar, "field 'lookupProgressBar'");
    View view;
    // One lookup serves both the field and the listener, which is why its description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.download, "field 'downloadAllButton' and method 'downloadLookups'");
    target.downloadAllButton = finder.castView(view, R.id.download, "field 'downloadAllButton'");
    // The debouncing listener drops repeated taps that arrive before the first one is handled, so
    // a quick double tap starts one download request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.downloadLookups();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'deleteAllButton' and method 'deleteLookups'");
    target.deleteAllButton = finder.castView(view, R.id.delete, "field 'deleteAllButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteLookups();
      }
    });
    target.toggleAllButton = finder.castView(finder.findRequiredView(source, R.id.toggle_all_button, "field 'toggleAllButton'"), R.id.toggle_all_button, "field 'toggleAllButton'");
    target.lookupProgressStatus = finder.castView(finder.findRequiredView(source, R.id.lookup_progress_status, "field 'lookupProgressStatus'"), R.id.lookup_progress_status, "field 'lookupProgressStatus'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.emptyTextView = null;
    target.topRowButtonsContainer = null;
    target.lookupListView = null;
    target.lookupsListContainer = null;
    target.lookupView = null;
    target.lookupProgress = null;
    target.lookupProgressBar = null;
    target.downloadAllButton = null;
    target.deleteAllButton = null;
    target.toggleAllButton = null;
    target.lookupProgressStatus = null;
  }
}
