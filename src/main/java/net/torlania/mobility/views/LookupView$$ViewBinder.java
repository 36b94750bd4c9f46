/*
 * Wires a LookupView to its layout. Each of the five views is looked up by id, cast to its field
 * type and stored on the target. Two of them also get listeners that pass events on to the view's
 * own methods. Every lookup is required, so bind must run only after the layout has been inflated
 * into the source. unbind clears the field references only.
 */
package net.torlania.mobility.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

public class LookupView$$ViewBinder<T extends LookupView> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The search box is looked up once and serves both for the field and as the view the text
        // watcher is attached to.
        view = finder.findRequiredView(source, android.R.id.input, "field 'searchText' and method 'onSearchTextChanged'");
        target.searchText = finder.<EditText>castView(view, android.R.id.input, "field 'searchText'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged passes anything on; the other two callbacks stay empty, so
            // each edit leads to a single search call.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable p1) {
                target.onSearchTextChanged(p1);
            }
        });
        view = finder.findRequiredView(source, android.R.id.text1, "field 'moreResultsTextView'");
        target.moreResultsTextView = finder.<TextView>castView(view, android.R.id.text1, "field 'moreResultsTextView'");
        view = finder.findRequiredView(source, android.R.id.list, "field 'searchResultsView' and method 'onItemClicked'");
        target.searchResultsView = finder.<ListView>castView(view, android.R.id.list, "field 'searchResultsView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
                // Only the row position is passed on, and LookupView uses it as an index into its
                // records list.
                target.onItemClicked(p3);
            }
        });
        view = finder.findRequiredView(source, R.id.lookup_headers, "field 'lookupHeadersView'");
        target.lookupHeadersView = finder.<LinearLayout>castView(view, R.id.lookup_headers, "field 'lookupHeadersView'");
        view = finder.findRequiredView(source, android.R.id.progress, "field 'progressBar'");
        target.progressBar = finder.<ProgressBar>castView(view, android.R.id.progress, "field 'progressBar'");
    }

    /**
     * The listeners set in bind stay on the views; only the target's references are dropped.
     */
    public void unbind(T target) {
        target.searchText = null;
        target.moreResultsTextView = null;
        target.searchResultsView = null;
        target.lookupHeadersView = null;
        target.progressBar = null;
    }
}
