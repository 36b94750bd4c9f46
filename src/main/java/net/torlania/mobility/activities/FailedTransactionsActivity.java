package net.torlania.mobility.activities;

import android.os.Bundle;

import net.torlania.mobility.R;
import net.torlania.mobility.views.FailedTransactionDetailView;
import net.torlania.mobility.views.FailedTransactionListView;
import net.torlania.mobility.views.ViewSlider;

/**
 * Lists the profile's failed routine transactions. Tapping one slides in its detail view, from
 * which it can be loaded back into its routine.
 */
public class FailedTransactionsActivity extends BaseActivity {

    public FailedTransactionListView failedTransactionListView;
    public FailedTransactionDetailView failedTransactionDetailView;

    public ViewSlider viewSlider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.failed_transactions);

        failedTransactionListView = findViewById(R.id.failed_transaction_list_view);
        failedTransactionDetailView = findViewById(R.id.failed_transaction_detail_view);
        viewSlider = new ViewSlider(failedTransactionListView);
    }

    /**
     * The slider gets the first chance to handle back; the activity closes only when the list is on
     * top.
     */
    @Override
    public void onBackPressed() {
        if (!viewSlider.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_failed_transactions;
    }
}
