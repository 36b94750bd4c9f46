/*
 * A lookup screen that runs a caller-supplied search on a background executor, lists the returned
 * rows under column headers and reports a tapped row to a callback. Text typed or scanned into the
 * search box is debounced and passed to reloadData. reloadData brings the result back on the UI
 * executor and either shows it through loadLookupResults or reports an error. The owner sets
 * search and onSelectedHandler before use; handleBack clears them with the shown results, so a
 * search still running is then dropped. Views and injected services exist only after
 * onAttachedToWindow.
 */
package net.torlania.mobility.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvorio.fn.Fn;
import com.jalvorio.fn.data.From;
import com.jalvorio.fn.thread.Async;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.RoutinesActivity;
import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.resources.v1_3.LookupResource;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.UiExecutor;
import net.torlania.mobility.util.Box;
import net.torlania.mobility.util.Handler;
import net.torlania.mobility.views.adapters.LookupAdapter;

/**
 * Serves as a ViewSlider page and as a handler of scanned strings, which it writes into the search
 * box.
 */
public class SqlResultsView extends FrameLayout implements ViewSlider.BackHandler, ViewSlider.OnViewEnteredHandler, ViewSlider.OnViewExitedHandler, net.torlania.mobility.util.Handler<String> {

    private static final String TAG = SqlResultsView.class.getName();

    @Inject
    ExecutorService executorService;
    @Inject
    UiExecutor uiExecutor;
    @Inject
    ActivityHolder activityHolder;
    @Inject
    NotificationService notificationService;

    EditText searchText;
    TextView moreResultsTextView;

    ListView searchResultsView;
    LinearLayout lookupHeadersView;
    ProgressBar progressBar;

    HorizontalScrollView mHorizontalScrollView;

    AtomicInteger loaderCount = new AtomicInteger(0);
    /**
     * Bound to the main looper, so debounced reloads start on the UI thread, where reloadData
     * touches the progress bar.
     */
    android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
    /**
     * The pending debounce task, replaced on every text change.
     */
    Runnable workRunnable = null;
    /**
     * The response currently shown; onRowSelected reads rows from it by position and handleBack
     * clears it.
     */
    private LookupResource.LookupResponse lookupResponse;

    public SqlResultsView(final Context context) {
        super(context);
    }

    public SqlResultsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SqlResultsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps the search text to a boxed response; reloadData calls it off the UI thread and compares
     * it by identity to spot a stale result.
     */
    public From<String, Box<LookupResource.LookupResponse>> search;

    /**
     * Receives a map with the keys row and meta for the tapped row.
     */
    public Handler<Map<String, Object>> onSelectedHandler;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflation must come before ButterKnife.bind, because the binder looks up views by id in
        // this layout; the @Inject fields stay null until injection here.
        inflate(getContext(), R.layout.view_lookup, this);
        MainApplication.inject(getContext(), this);
        ButterKnife.bind(this);
    }

    public void reloadData(final String startsWith) {
        // Captured once, so the background call and the staleness check both refer to the search
        // in effect when this reload began.
        From<String, Box<LookupResource.LookupResponse>> thisSearch = search;
        if (thisSearch != null) {
            progressBar.setVisibility(VISIBLE);
            // The search runs on executorService, and then switches to uiExecutor so the result is
            // applied on the UI thread.
            Fn.<Box<LookupResource.LookupResponse>>async(executorService, new Callable<Box<LookupResource.LookupResponse>>() {
                @Override
                public Box<LookupResource.LookupResponse> call() {
                    return thisSearch.from(startsWith);
                }
            }).then(uiExecutor, new Async.From<Box<LookupResource.LookupResponse>, Void>() {
                @Override
                public Void onResult(Box<LookupResource.LookupResponse> result) {
                    // Ignore results of a search that has since been replaced or cleared
                    if (thisSearch != search) {
                        // Once search has been cleared, no later reload will hide the bar, so it
                        // is hidden here; if search was replaced, the newer reload handles the
                        // bar.
                        if (search == null) {
                            progressBar.setVisibility(GONE);
                        }
                        return null;
                    }
                    try {
                        // Any exception from unboxing or displaying the result lands in the catch
                        // below.
                        loadLookupResults(result.get());
                    } catch (Exception e) {
                        hideLoader();
                        // A lost connection goes to the notification service as a message; all
                        // other failures get a modal dialog.
                        if (e instanceof NoInternetConnectionException) {
                            notificationService.error(e.getMessage(), null);
                        } else {
                            String subMessage = e.getMessage();
                            final AlertDialog.Builder alert = new MaterialAlertDialogBuilder(getContext());
                            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            });
                            final AlertDialog alerta = alert.create();
                            alerta.setTitle("Error");

                            // A message such as "UserException: Bad code" shows as "Bad code";
                            // this prefix check runs before the ConnectException check, so it wins
                            // when both apply.
                            if (subMessage != null && subMessage.startsWith("UserException: ")) {
                                alerta.setMessage(subMessage.substring("UserException: ".length()));
                            } else if (e instanceof ConnectException) {
                                alerta.setMessage("The internet connection appears to be offline.");
                            } else {
                                alerta.setMessage(subMessage);
                            }
                            alerta.setCanceledOnTouchOutside(true);
                            // Dismissing the dialog, by OK or by touching outside, also runs
                            // handleBack, which clears the search and the results.
                            alerta.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    SqlResultsView.this.handleBack();
                                    alerta.dismiss();
                                }
                            });
                            alerta.show();
                        }
                    }
                    // Reached after success and after both error paths, so the bar is hidden
                    // either way.
                    progressBar.setVisibility(GONE);
                    return null;
                }
            });
        }
    }


    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void loadLookupResults(final LookupResource.LookupResponse lookupResponse) {
        // The loader is hidden even when the meta is missing; in that case the previous results
        // and lookupResponse are kept.
        hideLoader();
        if (lookupResponse.getMeta() == null) {
            return;
        }
        this.lookupResponse = lookupResponse;
        List<List<Object>> results = lookupResponse.getResults();
        List<String> columnNames = new ArrayList<>();
        // Headers follow the meta column order, each replaced by its alias when one exists; a
        // column cust_no with the alias Customer shows as Customer.
        for (String column : this.lookupResponse.getMeta().getColumn().getNames()) {
            if (this.lookupResponse.getMeta().getAliases().get(column) != null) {
                columnNames.add(this.lookupResponse.getMeta().getAliases().get(column));
            } else {
                columnNames.add(column);
            }
        }
        // With 250 total results the banner reads "Showing 100 of 250 records. Search to filter";
        // at 100 or fewer it is hidden.
        if (this.lookupResponse.getMeta().getPagination().getTotalResults() > 100) {
            moreResultsTextView.setVisibility(VISIBLE);
            moreResultsTextView.setBackgroundColor(Color.parseColor("#00ACA6"));
            moreResultsTextView.setText("Showing 100 of " + this.lookupResponse.getMeta().getPagination().getTotalResults() + " records.  Search to filter");
        } else {
            moreResultsTextView.setVisibility(GONE);
        }
        // A new adapter is built for each response from the display names and the raw rows, with
        // the header container passed in alongside them.
        searchResultsView.setAdapter(new LookupAdapter(getContext(), lookupHeadersView, columnNames, results));
    }

    private void hideLoader() {
        // The bar is hidden only when the atomic decrement lands exactly on zero.
        if (loaderCount.decrementAndGet() == 0) {
            progressBar.setVisibility(GONE);
        }
    }

    public void onRowSelected(AdapterView<?> parent, int position) {
        if (onSelectedHandler != null) {
            Map<String, Object> data = new HashMap<>();
            // position indexes the same results list that was given to the adapter, so a tapped
            // row maps to its data.
            data.put("row", lookupResponse.getResults().get(position));
            data.put("meta", lookupResponse.getMeta());
            onSelectedHandler.handle(data);
        }
    }

    public void onStartsWithChanged(final Editable text) {
        // Debounce: reload only once typing has paused
        handler.removeCallbacks(this.workRunnable);
        workRunnable = new Runnable() {
            @Override
            public void run() {
                reloadData(text.toString());
            }
        };
        // text.toString() is read when the task runs, so typing a, b and c within 750 ms gives one
        // reload with "abc", 750 ms after the last key.
        handler.postDelayed(workRunnable, 750);
    }

    @Override
    public boolean handleBack() {
        // Setting the text to empty fires the text watcher and schedules a reload, but search is
        // null by the time it runs, so it does nothing.
        searchResultsView.setAdapter(null);
        searchText.setText("");
        moreResultsTextView.setVisibility(GONE);
        lookupResponse = null;
        search = null;
        onSelectedHandler = null;
        return false;
    }

    public void setLookupText(final String text) {
        this.searchText.setText(text);
        // Places the cursor at the end; the change also schedules a debounced reload.
        this.searchText.setSelection(text.length());
    }

    @Override
    public void onViewEntered(ViewSlider viewSlider) {
        // Registers for scans only when hosted by a RoutinesActivity; onViewExited removes it, so
        // the two must stay paired.
        if (getContext() instanceof RoutinesActivity) {
            ((RoutinesActivity) getContext()).pushScanDataHandler(this);
        }
        // Clears any headers and rows left from an earlier visit.
        lookupHeadersView.removeAllViews();
        searchResultsView.setAdapter(null);
    }

    @Override
    public void onViewExited(ViewSlider viewSlider) {
        if (getContext() instanceof RoutinesActivity) {
            ((RoutinesActivity) getContext()).removeScanDataHandler(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void handle(final String scanData) {
        // post applies the scan on the UI thread whatever thread delivered it; selecting the whole
        // text lets the next typing replace it, and the change schedules a reload.
        post(new Runnable() {
            @Override
            public void run() {
                searchText.setText(scanData);
                searchText.setSelection(0, scanData.length());
            }
        });
    }
}
