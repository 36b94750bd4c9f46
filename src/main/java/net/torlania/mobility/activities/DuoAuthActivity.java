/*
 * Shows the Duo authentication screens, with a waiting view and an enrollment view. onCreate
 * builds a dialog builder and a DuoAuthApi from the integration key, secret key and host name in
 * the current session connection's server configuration. onResume wraps the waiting view in a
 * ViewSlider, and back presses are offered to that slider first, leaving the activity only when
 * the slider does not handle them.
 */
package net.torlania.mobility.activities;

import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.api.duo.client.DuoAuthApi;
import net.torlania.mobility.api.resources.v2_3_1.models.ServerConfiguration;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.views.ViewSlider;
import net.torlania.mobility.views.duo.DuoAuthEnrollView;
import net.torlania.mobility.views.duo.DuoAuthWaitingView;

public class DuoAuthActivity extends BaseActivity {
    private static final String TAG = DuoAuthActivity.class.getName();

    //<editor-fold desc="Dependency Injected Members">
    @Inject
    SessionService sessionService;
    //</editor-fold>

    //<editor-fold desc="View Bound Members">
    public DuoAuthWaitingView duoAuthWaitingView;

    public DuoAuthEnrollView duoAuthEnrollView;
    //</editor-fold>

    //<editor-fold desc="Instance Variables">
    public MaterialAlertDialogBuilder builder;
    public ViewSlider viewSlider;
    public DuoAuthApi duoAuthApi;
    //</editor-fold>

    //<editor-fold desc="Public Methods">
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_duo_auth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        builder = new MaterialAlertDialogBuilder(this);

        // Requires the session to already hold a connection with a server configuration when this
        // screen opens.
        final ServerConfiguration serverConfiguration = sessionService.getConnection().getServerConfiguration();

        duoAuthApi = new DuoAuthApi(serverConfiguration.getDuoApiIntegrationKey(), serverConfiguration.getDuoApiSecretKey(), serverConfiguration.getDuoApiHostName());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The slider is created anew on every resume, starting from the waiting view.
        viewSlider = new ViewSlider(duoAuthWaitingView);
    }

    @Override
    public void onBackPressed() {

        // Depends on onResume having set viewSlider; the activity closes only when the slider
        // reports the back press as unhandled.
        if (!viewSlider.onBackPressed()) {
            super.onBackPressed();
        }
    }
    //</editor-fold>
}
