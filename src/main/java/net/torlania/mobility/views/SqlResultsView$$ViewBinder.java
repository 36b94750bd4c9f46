/*
 * Wires SqlResultsView's widget fields and two listeners to the views found under a source. bind
 * looks up six views by id, stores each in a package-visible field of the target, and hooks the
 * search box and the list to the target's callbacks. unbind nulls the same six fields and is meant
 * to follow a bind on the same target.
 */
package net.torlania.mobility.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

public class SqlResultsView$$ViewBinder<T extends net.torlania.mobility.views.SqlResultsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so each of these ids must
    // exist in the inflated layout; the same found view is used both for the field and for the
    // listener.
    view = finder.findRequiredView(source, android.R.id.input, "field 'searchText' and method 'onStartsWithChanged'");
    target.searchText = finder.castView(view, android.R.id.input, "field 'searchText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only afterTextChanged forwards, passing the Editable after each edit; the other two
      // callbacks are left empty.
      @Override public void afterTextChanged(Editable p0) {
        target.onStartsWithChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, android.R.id.text1, "field 'moreResultsTextView'");
    target.moreResultsTextView = finder.castView(view, android.R.id.text1, "field 'moreResultsTextView'");
    view = finder.findRequiredView(source, android.R.id.list, "field 'searchResultsView' and method 'onRowSelected'");
    target.searchResultsView = finder.castView(view, android.R.id.list, "field 'searchResultsView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and the click position are forwarded; the clicked row view and the row
        // id are dropped.
        target.onRowSelected(p0, p2);
      }
    });
    // Two ids come from the app's own R class and the rest from android.R, so the layout must
    // declare exactly these ids.
    view = finder.findRequiredView(source, R.id.lookup_headers, "field 'lookupHeadersView'");
    target.lookupHeadersView = finder.castView(view, R.id.lookup_headers, "field 'lookupHeadersView'");
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, android.R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
  }

  @Override public void unbind(T target) {
    target.searchText = null;
    target.moreResultsTextView = null;
    target.searchResultsView = null;
    target.lookupHeadersView = null;
    target.progressBar = null;
    target.mHorizontalScrollView = null;
  }
}
