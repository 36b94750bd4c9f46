/*
 * Shows one session log inside a ViewSlider: its start, end and transaction count, its
 * transactions as CSV lines, and a button that asks the server to email the log. The caller sets
 * sessionLog before the slider enters the view, as AccountSessionListView does. onAttachedToWindow
 * must have run first, because it injects the services, binds the child views and resolves
 * sessionLogResource. Network calls run on the injected ExecutorService, and their results are
 * applied on the UiExecutor where the views are touched. Entering the view sets the action bar
 * subtitle and exiting it clears the subtitle.
 */
package net.torlania.mobility.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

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
import net.torlania.mobility.activities.BaseActivity;
import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.resources.v3_0_0.SessionLogResource;
import net.torlania.mobility.api.resources.v3_0_0.models.RoutineTransaction;
import net.torlania.mobility.api.resources.v3_0_0.models.SessionLog;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.UiExecutor;

public class AccountSessionDetailView extends ConstraintLayout implements ViewSlider.OnViewEnteredHandler, ViewSlider.OnViewExitedHandler {


    @Bind(R.id.session_start_text)
    TextView sessionStartText;
    @Bind(R.id.session_end_text)
    TextView sessionEndText;
    @Bind(R.id.trx_count_text)
    TextView trxCountText;
    @Bind(R.id.trx_list_container)
    LinearLayout trxListContainer;
    @Bind(R.id.email_session_button)
    Button emailSessionButton;

    /**
     * Package access lets AccountSessionListView set this before entering the view. onViewEntered
     * and the email button both read its token id.
     */
    SessionLog sessionLog;
    private List<RoutineTransaction> routineTransactions;
    @Inject
    ApiService apiService;
    /**
     * Stays null if the API reports the resource unavailable during attach.
     */
    private SessionLogResource sessionLogResource;
    @Inject
    ExecutorService executorService;
    @Inject
    NotificationService notificationService;

    public AccountSessionDetailView(Context context) {
        super(context);
    }

    public AccountSessionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountSessionDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Binding fills sessionStartText, so it is null only before the first attach. A later
        // reattach skips inflating and does not add a second copy of the layout.
        if (sessionStartText == null) {
            inflate(getContext(), R.layout.view_account_session_detail, this);
        }
        // Injection runs on every attach, before any injected field is read below.
        MainApplication.inject(this.getContext(), this);
        ButterKnife.bind(this);

        // Each label autosizes from 12 to 18 in steps of 2, picking 12, 14, 16 or 18 to fit its
        // text.
        setAutoSizeOnTextView(sessionStartText);
        setAutoSizeOnTextView(sessionEndText);
        setAutoSizeOnTextView(trxCountText);

        try {
            sessionLogResource = apiService.sessionLogResource();
        } catch (ApiAdapter.ApiResourceUnavailableException e) {
        }

        emailSessionButton.setOnClickListener(v -> {
            // Result is null on success, otherwise the error message
            Fn.async(
                    executorService,
                    () -> {
                        try {
                            sessionLogResource.emailSessionLog(sessionLog.getTokenId(), "");
                            return null;
                        } catch (Exception e) {
                            // Falls back to toString because a null message would otherwise be
                            // read as success by the callback below.
                            return e.getMessage() != null ? e.getMessage() : e.toString();
                        }
                    }
            ).then(uiExecutor, (String errorMessage) -> {
                if (errorMessage == null) {
                    // Disabling the button after a success keeps the same log from being sent
                    // twice. onViewEntered enables it again.
                    emailSessionButton.setEnabled(false);
                    notificationService.info("SUCCESS", "Email sent!");
                } else {
                    notificationService.error("Error sending email: " + errorMessage, null);
                }
                return null;
            });
        });

    }

    @Inject
    UiExecutor uiExecutor;
    @Inject
    ActivityHolder activityHolder;

    private void setAutoSizeOnTextView(TextView textView) {
        // Android O and later autosize on TextView itself, and older versions go through the
        // compat helper with the same values.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            textView.setAutoSizeTextTypeUniformWithConfiguration(
                    12, 18, 2, 2);
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView, 12, 18, 2, 2);
        }
    }

    @Override
    public void onViewEntered(ViewSlider viewSlider) {
        emailSessionButton.setEnabled(true);
        // The transaction fetch runs on the executor, and its list is applied on the UI executor
        // where the views may be changed.
        Fn.async(
                executorService,
                () -> sessionLogResource.transactionsForSession(sessionLog.getTokenId(), "")
        ).then(
                uiExecutor,
                (List<RoutineTransaction> routineTransactions) -> {
                    this.routineTransactions = routineTransactions;
                    sessionStartText.setText(sessionLog.getFormattedSessionStart());
                    sessionEndText.setText(sessionLog.getFormattedSessionEnd());
                    // The count comes from the log itself, not from the size of the fetched list.
                    trxCountText.setText(sessionLog.getTrxCount().toString());
                    // The current activity must be a BaseActivity with a support action bar. The
                    // subtitle names the log's token id.
                    BaseActivity currentActivity = (BaseActivity) activityHolder.getCurrentActivity();
                    currentActivity.getSupportActionBar().setSubtitle("Session Log: " + sessionLog.getTokenId());

                    // Clearing first keeps rows from an earlier session from staying above the new
                    // ones.
                    trxListContainer.removeAllViews();

                    // One single-line TextView per transaction, in list order. An empty list
                    // leaves the container empty.
                    for (RoutineTransaction tx : this.routineTransactions) {
                        TextView trxText = new TextView(activityHolder.getCurrentActivity());
                        trxText.setText(tx.toCsvString());
                        trxText.setLines(1);
                        trxText.setTextSize(20);
                        ConstraintLayout.LayoutParams constraintLayoutParams = new LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        trxText.setLayoutParams(constraintLayoutParams);
                        trxListContainer.addView(trxText);
                    }
                    return null;
                }
        ).then(uiExecutor, new Async.Result<Object>() {
            // A failed fetch says so, rather than leave the last session's details showing.
            @Override
            public Option<Object> onException(Exception e) {
                notificationService.error("Error loading session: " + e.getMessage(), null);
                return super.onException(e);
            }
        });
    }

    @Override
    public void onViewExited(ViewSlider viewSlider) {
        // Clears the subtitle that onViewEntered set, so it does not carry over to the next
        // screen.
        BaseActivity currentActivity = (BaseActivity) activityHolder.getCurrentActivity();
        currentActivity.getSupportActionBar().setSubtitle(null);
    }
}
