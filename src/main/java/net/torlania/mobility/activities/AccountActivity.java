/*
 * Account screen that relies on injected fields and on view fields set by its view binder. It
 * routes both the Back key and any options-menu item through a ViewSlider. When the slider does
 * not handle Back, the activity finishes.
 */
package net.torlania.mobility.activities;

import android.os.Bundle;
import android.view.MenuItem;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.views.AccountSessionDetailView;
import net.torlania.mobility.views.AccountSessionListView;
import net.torlania.mobility.views.ViewSlider;

public class AccountActivity extends BaseActivity {

    @Inject
    ActivityHolder activityHolder;

    public AccountSessionListView accountSessionListView;
    public AccountSessionListView accountDetailView;
    public AccountSessionDetailView accountSessionDetailView;

    public ViewSlider viewSlider;

    @Override
    public void onBackPressed() {
        // A false result means the slider had nothing to go back to, so the activity closes.
        if (!viewSlider.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, not just Up, is treated as a Back press before the default handling
        // runs.
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on accountSessionListView already being set when super.onCreate returns, because
        // this class never assigns it itself.
        viewSlider = new ViewSlider(accountSessionListView);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account;
    }
}
