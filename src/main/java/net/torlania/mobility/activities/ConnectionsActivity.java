/*
 * Lists the saved connections and lets the user choose, add, edit, duplicate, delete or show a QR
 * code for one. On create and on each resume it asks the connection reactor for connections, and
 * the list is filled only when a ConnectionsGetResponse event arrives, which stores the list in
 * the connections field and builds a new adapter over it. Item clicks and context-menu actions
 * look up a connection by its position in that same field, so it must stay in step with what the
 * adapter shows. Choosing a row makes it the current connection, and the CurrentConnectionResponse
 * event that follows closes the activity. Adding, editing and duplicating all go through
 * ConnectionEditActivity, steered by intent extras.
 */
package net.torlania.mobility.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.halfbit.tinybus.Subscribe;

import java.util.List;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.db.daos.ConnectionDAO;
import net.torlania.mobility.events.connection.ConnectionsGetResponse;
import net.torlania.mobility.events.connection.ConnectionsUpdated;
import net.torlania.mobility.events.connection.CurrentConnectionResponse;
import net.torlania.mobility.models.Connection;
import net.torlania.mobility.reactors.ConnectionServiceReactor;
import net.torlania.mobility.services.ConnectionService;
import net.torlania.mobility.services.SessionService;
import net.glxn.qrgen.android.QRCode;

/**
 * The injected and view fields are package-private because the generated InjectAdapter and
 * ViewBinder in the same package assign them directly.
 */
public class ConnectionsActivity extends BaseActivity {

    //<editor-fold desc="Dependency Injected Members">
    @Inject
    SessionService sessionService;

    @Inject
    ConnectionServiceReactor connectionServiceReactor;

    @Inject
    ConnectionService connectionService;
    //</editor-fold>

    //<editor-fold desc="View Bound Members">
    ListView connectionsListView;

    View connectionsListIsEmptyView;

    View addConnectionContainerView;

    /**
     * Bound to the right_icon_container id in the activity layout; its click opens the editor in
     * barcode mode instead of the plain add mode.
     */
    View addBarcodeConnectionContainerView;
    //</editor-fold>

    //<editor-fold desc="Instance Variables">
    List<Connection> connections = null;
    //</editor-fold>

    //<editor-fold desc="Constants">
    private static final int QR_BUTTON_ID = 3;
    /**
     * These ids are also passed as the menu order, so the context menu lists Duplicate (4) before
     * QR Code (3)... order is ascending, so it shows QR Code (3), Duplicate (4), Delete (5).
     */
    private static final int DUPLICATE_BUTTON_ID = 4;
    private static final int DELETE_BUTTON_ID = 5;
    //</editor-fold>

    //<editor-fold desc="Public Methods">
    /*
     *  Here is where we are manually creating the adapter for the received connections.
     */
    @Subscribe(mode = 0)
    public void onConnectionsGetResponse(ConnectionsGetResponse connectionsGetResponse) {

        // Each response replaces the list that the click and context-menu handlers index by
        // position.
        connections = connectionsGetResponse.connections;

        // Start by hiding both
        connectionsListIsEmptyView.setVisibility(View.GONE);
        // Hiding both first means that after any response exactly one of the empty view and the
        // list view is visible.
        connectionsListView.setVisibility(View.GONE);

        // On an empty result the list view stays hidden and its previous adapter is left in place.
        if (connections.isEmpty()) {

            connectionsListIsEmptyView.setVisibility(View.VISIBLE);

        } else {

            connectionsListView.setVisibility(View.VISIBLE);

            final LayoutInflater layoutInflater = getLayoutInflater();

            // Resource id 0 is never used because getView is overridden and inflates its own row
            // layout.
            ArrayAdapter<Connection> adapter = new ArrayAdapter<Connection>(this, 0, connections) {
                @Override
                public View getView(final int i, View view, ViewGroup viewGroup) {

                    // Be mindful that 'getView' may be called many, many times as the list is scrolled (think
                    // endless list).  Inflating many, many views can cause the app to stutter so make sure to check for the
                    // view being null to prevent the inflation of multiple columns per row.
                    if (view == null) {

                        // inflate layout
                        view = layoutInflater.inflate(R.layout.list_item_with_right_icon, viewGroup, false);
                    }

                    // Both branches set the icon because a recycled row would otherwise keep the
                    // lock state of the row it last showed.
                    if (connections.get(i).getSsl()) {
                        ImageView icon = view.findViewById(R.id.left_icon);
                        icon.setImageResource(R.drawable.retina_0111_lock);
                    } else {
                        ImageView icon = view.findViewById(R.id.left_icon);
                        icon.setImageResource(R.drawable.retina_0110_unlock);
                    }

                    // getItem(i) returns the same object as connections.get(i), since the adapter
                    // was built over that list.
                    final Connection item = getItem(i);

                    TextView mainTextView = view.findViewById(R.id.main_text);

                    mainTextView.setText(item.getName());

                    // The settings button appears only when the connection service allows editing;
                    // it opens the editor with the row's id under "CONNECTIONID".
                    if (connectionService.canEditConnections()) {
                        ImageView icon = view.findViewById(R.id.right_icon);
                        icon.setImageResource(R.drawable.settings);

                        view.findViewById(R.id.right_icon_divider).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.right_icon_container).setOnClickListener(v -> {

                            Intent launchEditConnectionActivityIntent = new Intent(ConnectionsActivity.this, ConnectionEditActivity.class);
                            // item is captured when the row is bound, so the listener edits the
                            // connection that row showed at that time.
                            launchEditConnectionActivityIntent.putExtra("CONNECTIONID", item.getId());

                            startActivity(launchEditConnectionActivityIntent);
                        });
                    }

                    return view;
                }

            }; // Adapter code

            // A new adapter is set on every non-empty response rather than updating the old one.
            connectionsListView.setAdapter(adapter);
        }
    }

    @Subscribe(mode = 0)
    public void onConnectionsUpdated(ConnectionsUpdated connectionsUpdated) {
        // The event argument is ignored, which is what lets onCreate call this with null to
        // trigger the first fetch.
        connectionServiceReactor.getConnections();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_connections;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides in from the right; onBackPressed plays the mirror animation on the way out.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        onConnectionsUpdated(null);

        addConnectionContainerView.setOnClickListener(v -> {

            Intent launchEditConnectionActivityIntent = new Intent(ConnectionsActivity.this, ConnectionEditActivity.class);

            startActivity(launchEditConnectionActivityIntent);
        });

        // No connection id is passed, only the barcode flag, so the editor starts a new connection
        // in barcode mode.
        addBarcodeConnectionContainerView.setOnClickListener(v -> {

            Intent launchEditConnectionActivityIntent = new Intent(ConnectionsActivity.this, ConnectionEditActivity.class);
            launchEditConnectionActivityIntent.putExtra("NEW_BARCODE_CONNECTION_LAUNCH", true);

            startActivity(launchEditConnectionActivityIntent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches again on every resume, so changes made while another activity was in front show
        // up on return.
        connectionServiceReactor.getConnections();

        connectionsListView.setLongClickable(true);

        // Long-pressing a row now opens the context menu built in onCreateContextMenu.
        registerForContextMenu(connectionsListView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Without edit rights no items are added, so duplicate, QR and delete cannot be chosen.
        if (connectionService.canEditConnections()) {
            menu.add(Menu.NONE, DUPLICATE_BUTTON_ID, DUPLICATE_BUTTON_ID, getString(R.string.duplicate));
            menu.add(Menu.NONE, QR_BUTTON_ID, QR_BUTTON_ID, getString(R.string.qr_code));
            menu.add(Menu.NONE, DELETE_BUTTON_ID, DELETE_BUTTON_ID, getString(R.string.delete));
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {

        final AlertDialog.Builder builder;
        final AlertDialog alert;

        // The menu info is an AdapterContextMenuInfo because the menu was registered on a
        // ListView; its position indexes into connections.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int listPos = info.position;
        final Connection connection = connections.get(listPos);

        // Ids other than the three handled here fall through to the superclass.
        switch (item.getItemId()) {

            case DELETE_BUTTON_ID:

                builder = new MaterialAlertDialogBuilder(this);

                builder.setTitle("Delete Connection: " + connection.getName() + "?");
                builder.setMessage("Are you sure you want to delete this connection?  This will also delete all validation files associated with this connection.");

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion happens only on the positive button; Cancel or touching outside
                        // the dialog leaves the connection untouched.
                        connectionServiceReactor.delete(connection);
                    }
                });

                alert = builder.create();
                alert.setCanceledOnTouchOutside(true);

                alert.show();

                return true;

            case DUPLICATE_BUTTON_ID:

                builder = new MaterialAlertDialogBuilder(this);

                builder.setTitle("Duplicate Connection: " + connection.getName() + "?");
                builder.setMessage("Do you want to create a copy of this connection?");

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("Duplicate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // A DuplicateConnectionNameException is only printed, and the dialog
                            // closes either way.
                            duplicateConnection(connection);
                        } catch (ConnectionDAO.DuplicateConnectionNameException e) {
                            e.printStackTrace();
                        }
                    }
                });

                alert = builder.create();
                alert.setCanceledOnTouchOutside(true);

                alert.show();

                return true;

            case QR_BUTTON_ID:

                builder = new MaterialAlertDialogBuilder(this);

                builder.setTitle("QR Code");

                // The QR payload is five colon-separated fields: host, port, SSL flag as 1 or 0,
                // endpoint and name; for example host example.org, port 443, SSL on, endpoint api
                // and name Main give "example.org:443:1:api:Main".
                Bitmap myBitmap = QRCode
                        .from(connection.getHost() + ":" + connection.getPort() + ":" + ((connection.getSsl()) ? "1" : "0") + ":" + connection.getEndpoint() + ":" + connection.getName())
                        .bitmap();

                ImageView img = new ImageView(this);
                // The 600 pixel minimum keeps the code large enough to scan inside the dialog.
                img.setMinimumHeight(600);
                img.setMinimumWidth(600);
                img.setImageBitmap(myBitmap);

                builder.setView(img);

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alert = builder.create();
                alert.setCanceledOnTouchOutside(true);

                alert.show();

                return true;
        }

        return super.onContextItemSelected(item);
    }

    /**
     * Called by the ViewBinder's item-click listener with the clicked position, used directly as
     * an index into connections.
     */
    public void onConnectionItemClick(int position) {

        // Set the clicked connection as the new current connection
        connectionServiceReactor.setCurrentConnection(connections.get(position));
    }

    /**
     * Any current-connection response finishes the activity, returning to the screen that launched
     * it.
     */
    @Subscribe(mode = 0)
    public void onCurrentConnectionResponse(CurrentConnectionResponse currentConnectionResponse) {

        // Close this activity since the current connection has been updated.
        finish();
    }
    //</editor-fold>

    //<editor-fold desc="Private Methods">
    private void duplicateConnection(Connection connection) throws ConnectionDAO.DuplicateConnectionNameException {

        // Duplicating does not copy anything here; it opens the editor on the source id with the
        // duplicate flag and a suggested name, so Main becomes "COPY of Main".
        Intent launchEditConnectionActivityIntent = new Intent(ConnectionsActivity.this, ConnectionEditActivity.class);
        launchEditConnectionActivityIntent.putExtra("CONNECTIONID", connection.getId());
        launchEditConnectionActivityIntent.putExtra("DUPLICATE_CONNECTIONID", true);
        launchEditConnectionActivityIntent.putExtra("SET_NAME", "COPY" + " of " + connection.getName());
        startActivity(launchEditConnectionActivityIntent);
    }
    //</editor-fold>

}
