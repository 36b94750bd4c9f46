/*
 * Lists the current user's session logs and opens a tapped one in the account screen's detail
 * view. Each attach to a window injects the services, installs the click handler and calls reload.
 * reload shows a blocking progress dialog and fetches the logs on the executor. On the UI executor
 * it then installs an adapter and dismisses the dialog. The click handler needs the current
 * activity to be an AccountActivity that holds the detail view and its ViewSlider.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalvorio.fn.Fn;
import com.jalvorio.fn.data.Option;
import com.jalvorio.fn.thread.Async;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.AccountActivity;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.resources.v3_0_0.models.SessionLog;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.UiExecutor;

public class AccountSessionListView extends ListView  {

    @Inject
    ExecutorService executorService;
    @Inject
    UiExecutor uiExecutor;
    @Inject
    ApiService apiService;
    @Inject
    ActivityHolder activityHolder;

    /**
     * The dialog is opened by reload and dismissed by either the success step or the failure
     * handler.
     */
    ProgressDialog loading;


    public AccountSessionListView(Context context) {
        super(context);
    }

    public AccountSessionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountSessionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MainApplication.inject(this.getContext(), this);
        ButterKnife.bind(this);

        this.setOnItemClickListener( (parent, view, position, id) -> {

            SessionLog sessionLog = (SessionLog) parent.getItemAtPosition(position);

            AccountActivity activity = (AccountActivity) activityHolder.getCurrentActivity();
            // The detail view reads sessionLog when it is entered, so sessionLog is set before
            // enterView.
            activity.accountSessionDetailView.sessionLog = sessionLog;
            activity.viewSlider.enterView(activity.accountSessionDetailView);

        });

        // Runs on every attach, so reattaching the list fetches the logs again and replaces the
        // adapter.
        this.reload();
    }

    private void reload() {

        // The dialog is indeterminate (true) and the user cannot cancel it (false). The callbacks
        // below dismiss it.
        loading = ProgressDialog.show(getContext(), null, "Loading Session Logs", true, false);
        Fn.async(
                this.executorService,
                () -> this.apiService.sessionLogResource().sessionLogsForUser("")
        ).then(
                this.uiExecutor,
                (List<SessionLog> sessionLogs) -> {

                    // The adapter never inflates resource id 0, because getView is overridden and
                    // inflates its own row layout.
                    setAdapter(new ArrayAdapter<SessionLog>(activityHolder.getCurrentActivity(), 0, sessionLogs) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // A recycled row is reused as it is and only a new row is inflated.
                            // Every label is overwritten below, so nothing stale remains.
                            if (null == convertView) {
                                convertView = LayoutInflater
                                        .from(getContext())
                                        .inflate(R.layout.header_and_detail_row, parent, false);
                            }

                            final SessionLog sessionLog = getItem(position);
                            // For example, a log shows its formatted start and end joined by " - "
                            // in the header, and a count of 7 shows "Trx Count: 7" in the body.
                            String trxText = sessionLog.getFormattedSessionStart() + " - " + sessionLog.getFormattedSessionEnd();
                            ((TextView) convertView.findViewById(R.id.record_header))
                                    .setText(trxText);
                            ((TextView) convertView.findViewById(R.id.record_header)).setTextSize(18);
                            ((TextView) convertView.findViewById(R.id.record_body))
                                    .setText("Trx Count: " + sessionLog.getTrxCount());
                            ((TextView) convertView.findViewById(R.id.record_body)).setTextSize(14);
                            return convertView;
                        }
                    });

                    // The dialog is dismissed only after the adapter is set, so the list is filled
                    // by the time it closes.
                    loading.dismiss();
                    return null;
                }
        ).then(uiExecutor, new Async.Result<Object>() {
            // A failed fetch also closes the dialog, and says why.
            @Override
            public Option<Object> onException(Exception e) {
                loading.dismiss();
                Toast.makeText(getContext(), "Error loading session logs: " + e.getMessage(), Toast.LENGTH_LONG).show();
                return super.onException(e);
            }
        });

    }
}
