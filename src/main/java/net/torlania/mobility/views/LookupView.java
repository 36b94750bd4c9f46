/*
 * Shows the rows of a chosen lookup in a searchable list. Calling setLookup or editing the search
 * box sends a query through the injected reactor and shows the progress bar. The answer comes back
 * on the bus as a result or failure event, and either one hides the bar. A result also refreshes
 * the rows, the header adapter, the action bar subtitle and the more-results banner. The view must
 * be attached before use, because attaching inflates the layout, injects the dependencies and
 * binds the views that the other methods rely on.
 */
package net.torlania.mobility.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.BaseActivity;
import net.torlania.mobility.api.resources.v1_3.LookupResource;
import net.torlania.mobility.events.lookupView.LookupViewQueryFailure;
import net.torlania.mobility.events.lookupView.LookupViewQueryResult;
import net.torlania.mobility.models.Lookup;
import net.torlania.mobility.reactors.LookupViewReactor;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.util.Handler;
import net.torlania.mobility.views.adapters.LookupAdapter;

public class LookupView extends FrameLayout implements Handler<String> {

    @Inject
    LookupViewReactor lookupViewReactor;

    @Inject
    Bus bus;

    @Inject
    ActivityHolder activityHolder;

    /**
     * Set by setLookup. Queries and the result handler read it, so it must be set before a search
     * is made or a result arrives.
     */
    private Lookup lookup;

    /**
     * Rows of the latest result, each a list of column values; list clicks index into it by
     * position.
     */
    private List<List<Object>> records = new ArrayList<>();

    @Bind(android.R.id.input)
    EditText searchText;

    @Bind(android.R.id.text1)
    TextView moreResultsTextView;

    @Bind(android.R.id.list)
    ListView searchResultsView;

    @Bind(R.id.lookup_headers)
    LinearLayout lookupHeadersView;

    @Bind(android.R.id.progress)
    ProgressBar progressBar;

    public LookupView(Context context) {
        super(context);
    }

    public LookupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LookupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflating and binding only when there are no children keeps a re-attached view from
        // getting a second copy of the layout.
        if (getChildCount() == 0) {
            inflate(getContext(), R.layout.view_lookup, this);
            // Injection has to come before bus.register below, because the bus field is null until
            // then.
            MainApplication.inject(getContext(), this);
            ButterKnife.bind(this);
        }
        // The view registers on each attach and unregisters on each detach, so bus events reach it
        // only while it is attached.
        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        bus.unregister(this);
        super.onDetachedFromWindow();
    }

    @OnTextChanged(android.R.id.input)
    public void onSearchTextChanged(Editable editable) {
        String s = editable.toString();
        // A query is sent on every edit, so typing issues one query per change to the text.
        lookupViewReactor.query(lookup, s);

        progressBar.setVisibility(View.VISIBLE);
    }

    @Subscribe(mode = 0)
    public void onLookupQueryComplete(LookupViewQueryResult result) {
        LookupResource.LookupResponse response = result.response;

        // Replaced before the adapter is built, so item clicks index into the same rows the list
        // shows.
        records = response.getResults();

        List<String> columns = response.getMeta().getColumn().getNames();

        lookup.setCount(response.getMeta().getPagination().getTotalResults());

        // The cast requires the current activity to be a BaseActivity with a support action bar.
        BaseActivity currentActivity = (BaseActivity) activityHolder.getCurrentActivity();

        currentActivity.getSupportActionBar().setSubtitle(lookup.getTitle() + " (" + lookup.getCount() + ")");

        progressBar.setVisibility(View.GONE);

        // For example, 250 total results shows the banner as "Showing 100 of 250 records."; 100 or
        // fewer hides it.
        if (response.getMeta().getPagination().getTotalResults() > 100) {
            moreResultsTextView.setVisibility(View.VISIBLE);

            moreResultsTextView.setBackgroundColor(Color.parseColor("#00ACA6"));

            moreResultsTextView.setText("Showing 100 of " + response.getMeta().getPagination().getTotalResults() + " records.  Search to filter");
        } else {
            moreResultsTextView.setVisibility(View.GONE);
        }

        searchResultsView.setAdapter(new LookupAdapter(getContext(), lookupHeadersView, columns, records));
    }

    @Subscribe(mode = 0)
    public void onLookupQueryFailed(LookupViewQueryFailure lookupQueryFailed) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Queried a lookup!", Toast.LENGTH_SHORT).show();
    }

    @OnItemClick(android.R.id.list)
    public void onItemClicked(int position) {
        // Clicking a row copies its first column into the search box, and that edit fires another
        // query through the text watcher.
        List<Object> row = records.get(position);

        searchText.setText(row.get(0).toString());
    }

    public void setLookup(Lookup lookup) {
        this.lookup = lookup;

        // lookup is assigned first, so the text watcher fired by clearing the box already queries
        // the new lookup.
        searchText.setText("");

        lookupViewReactor.query(lookup, searchText.getText().toString());
    }

    @Override
    public void handle(final String scanData) {
        // Posting runs the update on the UI thread, whichever thread calls handle. The selection
        // then spans the whole scan, so the next input replaces it.
        this.post(new Runnable() {
            @Override
            public void run() {
                searchText.setText(scanData);
                searchText.setSelection(0, scanData.length());
            }
        });
    }

}
