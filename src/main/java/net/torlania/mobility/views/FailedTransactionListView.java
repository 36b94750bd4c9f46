/*
 * Screen that lists failed routine transactions for the session's profile and opens one in a
 * detail view when tapped. On attach it inflates its layout, has its services injected and its
 * list bound, then calls reload; reload also runs each time a ViewSlider brings the view in.
 * reload shows a blocking progress dialog and fetches on the injected ExecutorService. On the
 * UiExecutor it then either fills the list or shows a toast, and it closes the dialog in both
 * cases.
 */
package net.torlania.mobility.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvorio.fn.Fn;
import com.jalvorio.fn.data.Option;
import com.jalvorio.fn.thread.Async;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.FailedTransactionsActivity;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.resources.v3_0_0.models.RoutineTransaction;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.UiExecutor;

public class FailedTransactionListView extends RelativeLayout implements ViewSlider.OnViewEnteredHandler {

    @Inject
    ExecutorService executorService;

    @Inject
    UiExecutor uiExecutor;

    @Inject
    ApiService apiService;

    @Inject
    ActivityHolder activityHolder;

    @Inject
    SessionService sessionService;

    @Bind(R.id.failed_transactions_list)
    ListView failedTrxList;

    /**
     * Progress dialog of the latest reload. The fetch callbacks dismiss whichever dialog this
     * field holds at the moment they run.
     */
    ProgressDialog loading;

    public FailedTransactionListView(Context context) {
        super(context);
    }

    public FailedTransactionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FailedTransactionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout must be inflated first so ButterKnife.bind can find the list view. Injection
        // and binding both have to precede reload, which uses the services and failedTrxList.
        inflate(getContext(), R.layout.failed_trx_list, this);
        MainApplication.inject(getContext(), this);
        ButterKnife.bind(this);
        reload();
    }

    public void reload() {
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it; only the
        // success or failure callback below closes it.
        loading = ProgressDialog.show(getContext(), null,
                "Loading Failed Transactions", true, false);
        // The fetch runs on executorService. Each then stage is scheduled on uiExecutor, so the
        // adapter, dialog and toast are touched only from that executor.
        Fn.async(executorService, () -> apiService.routineTransactionResouce().getFailedTrxsForProfile(sessionService.getProfile().getId()))
                .then(uiExecutor, (Async.OnResult<List<RoutineTransaction>, Object>) result -> {
                    // Row layout id 0 is never used, because getView is overridden and inflates
                    // its own row.
                    failedTrxList.setAdapter(new ArrayAdapter<RoutineTransaction>(activityHolder.getCurrentActivity(), 0, result) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // Recycled rows are reused, and a new header_and_detail_row is
                            // inflated only when the list has none to give. Each row shows the
                            // routine prompt as its header and the added time after a label.
                            if (convertView == null) {
                                convertView = LayoutInflater.from(getContext()).inflate(R.layout.header_and_detail_row, parent, false);
                            }
                            final RoutineTransaction item = getItem(position);
                            ((TextView) convertView.findViewById(R.id.record_header)).setText(item.getRoutinePrompt());
                            ((TextView) convertView.findViewById(R.id.record_body)).setText("Submitted At: " + item.getAddedAt());
                            return convertView;
                        }
                    });
                    loading.dismiss();
                    return null;
                }).then(uiExecutor, new Async.Result<Object>() {
                    // A failed fetch also closes the dialog, and says why.
                    @Override
                    public Option<Object> onException(Exception e) {
                        loading.dismiss();
                        Toast.makeText(getContext(), "Error loading failed transactions: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        return super.onException(e);
                    }
                });
        // The listener is set on every reload, replacing the previous one. It expects the current
        // activity to be a FailedTransactionsActivity; any other activity makes the cast throw.
        failedTrxList.setOnItemClickListener((parent, view, position, id) -> {
            final FailedTransactionsActivity activity = (FailedTransactionsActivity) activityHolder.getCurrentActivity();
            final RoutineTransaction item = (RoutineTransaction) parent.getItemAtPosition(position);
            // The transaction is assigned before populateView and enterView are called on the
            // detail view.
            activity.failedTransactionDetailView.transaction = item;
            activity.failedTransactionDetailView.populateView();
            activity.viewSlider.enterView(activity.failedTransactionDetailView);
        });
    }

    @Override
    public void onViewEntered(ViewSlider slider) {
        // Each slide-in refetches the list from the API.
        reload();
    }
}
