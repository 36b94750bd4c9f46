/*
 * Drives the connection screens under Robolectric: the login screen's label, the connection list,
 * and the edit form with its scanner hook. Tests run against the base's test server, plus a second
 * local server in one test. Each test opens ConnectionsActivity from the intent started by the
 * login button, then ConnectionEditActivity from the list. Results are checked through row texts,
 * toasts, dialogs and a read-only look at the app's SQLite database. Scans are simulated by
 * posting ScannedDataEvent on the injected Bus. Presets are supplied through an added asset path
 * holding configuration.json. The last tests check the scanned-code format and Connection.getUrl
 * directly.
 */
package net.torlania.mobility.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import de.halfbit.tinybus.Bus;

import dagger.ObjectGraph;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.torlania.mobility.AppTestBase;
import net.torlania.mobility.MainModule;
import net.torlania.mobility.R;
import net.torlania.mobility.models.Connection;
import net.torlania.mobility.scanner.events.ScannedDataEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Connections: chosen, added, edited, duplicated, deleted, shown and scanned from the login screen on. */
public class ConnectionsTest extends AppTestBase {

    /**
     * Endpoint given to every connection added here, and expected back inside the QR text.
     */
    private static final String ENDPOINT = "/catsmob/rest/api/1.0/";

    @Test
    public void choosingAConnectionShowsItOnTheLoginScreen() {
        addConnection("First", ENDPOINT);
        addConnection("Second", ENDPOINT);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // With two connections added and none chosen, the login screen shows the first.
        waitFor(() -> label(login.get()).equals("First"));

        ConnectionsActivity list = openConnections(login.get()).get();
        waitFor(() -> names(list).equals(List.of("First", "Second")));
        ListView rows = list.findViewById(R.id.connections_list);
        // Clicking position 1 picks Second; the list finishes once a connection is chosen.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        waitFor(list::isFinishing);

        // The label is read again only after a pause and resume of the login screen.
        login.pause().resume();
        waitFor(() -> label(login.get()).equals("Second"));
    }

    @Test
    public void addingAndEditingChecksTheServerFirst() throws Exception {
        LoginActivity login = launch();
        waitFor(() -> label(login).equals("Add Connection"));
        ActivityController<ConnectionsActivity> list = openConnections(login);
        // With no connections, the empty-list placeholder is visible.
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.connections_list_is_empty).getVisibility());

        list.get().findViewById(R.id.connections_add).performClick();
        ConnectionEditActivity add = (ConnectionEditActivity) next(list.get());
        // An empty form is refused with a toast, and the screen stays open.
        add.findViewById(R.id.save_button).performClick();
        assertEquals("Host is required", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        type(add, R.id.connection_edit_name, "Mine");
        type(add, R.id.connection_edit_host, "127.0.0.1");
        // closedPort returns a port nobody listens on, so the save's server check fails and the
        // form stays open.
        type(add, R.id.connection_edit_port, String.valueOf(closedPort()));
        add.findViewById(R.id.save_button).performClick();
        waitFor(() -> "Could not connect to: 127.0.0.1".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        // With the running server's port the check passes and the screen finishes.
        type(add, R.id.connection_edit_port, String.valueOf(server.port()));
        add.findViewById(R.id.save_button).performClick();
        waitFor(add::isFinishing);
        list.pause().resume();
        waitFor(() -> names(list.get()).equals(List.of("Mine")));

        ListView rows = list.get().findViewById(R.id.connections_list);
        // The right-hand icon of a row opens that connection in the edit screen.
        rows.getChildAt(0).findViewById(R.id.right_icon_container).performClick();
        ConnectionEditActivity edit = (ConnectionEditActivity) next(list.get());
        waitFor(() -> text(edit, R.id.connection_edit_name).equals("Mine"));
        assertEquals(String.valueOf(server.port()), text(edit, R.id.connection_edit_port));
        type(edit, R.id.connection_edit_name, "Renamed");
        edit.findViewById(R.id.save_button).performClick();
        waitFor(edit::isFinishing);
        list.pause().resume();
        waitFor(() -> names(list.get()).equals(List.of("Renamed")));
    }

    @Test
    public void editingTheCurrentConnectionMovesTheLoginToIt() throws Exception {
        addConnection("Main", ENDPOINT);
        // A second server whose port replaces the first one's; the finally block stops it even
        // when an assertion fails.
        StubServer second = StubServer.start(0);
        try {
            ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
            ActivityController<ConnectionsActivity> list = openConnections(login.get());
            ((ListView) list.get().findViewById(R.id.connections_list)).getChildAt(0)
                    .findViewById(R.id.right_icon_container).performClick();
            ConnectionEditActivity edit = (ConnectionEditActivity) next(list.get());
            waitFor(() -> text(edit, R.id.connection_edit_name).equals("Main"));
            type(edit, R.id.connection_edit_name, "Moved");
            type(edit, R.id.connection_edit_port, String.valueOf(second.port()));
            edit.findViewById(R.id.save_button).performClick();
            waitFor(edit::isFinishing);

            login.pause().resume();
            waitFor(() -> label(login.get()).equals("Moved"));
            // The database is read after logging in on the edited connection.
            login(login.get(), "alice", "alice1");
            try (SQLiteDatabase db = database()) {
                // The query joins name and port with a colon, for example Moved followed by the
                // second server's port.
                assertEquals("Moved:" + second.port(), DatabaseUtils.stringForQuery(db, "SELECT name || ':' || port FROM connections", null));
            }
        } finally {
            second.stop();
        }
    }

    @Test
    public void duplicatingAndDeletingFromTheLongPressMenu() {
        addConnection("Main", ENDPOINT);
        login(launch(), "alice", "alice1");
        // Logging in leaves a cache directory named after the connection and one saved login.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Main");
        assertTrue(cache.isDirectory());
        assertEquals(1, savedLogins());

        ActivityController<ConnectionsActivity> list = openConnections(launch());
        // Duplicate first asks for confirmation, then opens the edit screen with the name prefixed
        // by COPY of.
        longPress(list.get(), 0, "Duplicate");
        assertEquals("Duplicate Connection: Main?", title(ShadowDialog.getLatestDialog()));
        confirm();
        ConnectionEditActivity copy = (ConnectionEditActivity) next(list.get());
        waitFor(() -> text(copy, R.id.connection_edit_name).equals("COPY of Main"));
        copy.findViewById(R.id.save_button).performClick();
        waitFor(copy::isFinishing);
        list.pause().resume();
        // The copy is listed after the original.
        waitFor(() -> names(list.get()).equals(List.of("Main", "COPY of Main")));

        // Deleting row 0 removes Main's saved login. cache.list() would be null if the directory
        // were gone, so the last check needs the directory kept but emptied.
        longPress(list.get(), 0, "Delete");
        confirm();
        waitFor(() -> names(list.get()).equals(List.of("COPY of Main")));
        assertEquals(0, savedLogins());
        assertEquals("its cached files are gone", 0, cache.list().length);
    }

    @Test
    public void aConnectionShowsAsAQrCode() throws Exception {
        addConnection("Main", ENDPOINT);
        ActivityController<ConnectionsActivity> list = openConnections(launch());
        longPress(list.get(), 0, "QR Code");

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The bitmap comes from the first ImageView in the dialog that holds a BitmapDrawable.
        Bitmap code = ((BitmapDrawable) findImage(dialog.getWindow().getDecorView()).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // ZXing decodes the pixels read from the shown bitmap.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // Colon-separated fields: host, port, 0 for SSL off, endpoint, name.
        assertEquals("127.0.0.1:" + server.port() + ":0:" + ENDPOINT + ":Main", text);
    }

    @Test
    public void aScannedBarcodeAddsAConnection() {
        ActivityController<ConnectionsActivity> list = openConnections(launch());
        // Nothing has been added, so the lookup finds the screen's own icon, not a row's; it opens
        // an edit screen that starts the scanner at once.
        list.get().findViewById(R.id.right_icon_container).performClick();
        ConnectionEditActivity scan = (ConnectionEditActivity) next(list.get());
        assertEquals(ZXingActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());

        scanned("127.0.0.1:" + server.port());
        // Only two fields, so the code is refused with a toast naming it.
        waitFor(() -> ("Invalid configuration format: 127.0.0.1:" + server.port()).equals(ShadowToast.getTextOfLatestToast()));
        // Five fields fill the form; the name field is checked last, after the host.
        scanned("127.0.0.1:" + server.port() + ":0:" + ENDPOINT + ":Scanned");
        waitFor(() -> text(scan, R.id.connection_edit_name).equals("Scanned"));
        assertEquals("127.0.0.1", text(scan, R.id.connection_edit_host));
        scan.findViewById(R.id.save_button).performClick();
        waitFor(scan::isFinishing);
        list.pause().resume();
        waitFor(() -> names(list.get()).equals(List.of("Scanned")));
    }

    /**
     * Presets come from assets/configuration.json, which MainModule reads when the first screen
     * needs the graph's configuration. Robolectric has no public way to swap an asset (assetDir is
     * for its legacy resources mode only), so {@link #configure} adds an asset path whose
     * configuration.json comes first, before that read.
     */
    @Test
    public void presetConnectionsAreReadOnly() throws Exception {
        // A preset server allowing management; the preset is listed before the user's own
        // connection and is shown first on the login screen.
        configure("{\"allowManageConnections\": true, \"connections\": ["
                + "{\"name\": \"Preset\", \"host\": \"127.0.0.1\", \"port\": " + server.port() + "}]}");
        addConnection("Mine", ENDPOINT);
        LoginActivity login = launch();
        waitFor(() -> label(login).equals("Preset"));

        ActivityController<ConnectionsActivity> list = openConnections(login);
        waitFor(() -> names(list.get()).equals(List.of("Preset", "Mine")));
        ListView rows = list.get().findViewById(R.id.connections_list);
        rows.getChildAt(0).findViewById(R.id.right_icon_container).performClick();
        ConnectionEditActivity edit = (ConnectionEditActivity) next(list.get());
        waitFor(() -> text(edit, R.id.connection_edit_name).equals("Preset"));
        // Preset fields are disabled, and a later scan leaves the form as it was.
        assertFalse(edit.findViewById(R.id.connection_edit_name).isEnabled());
        assertFalse(edit.findViewById(R.id.connection_edit_host).isEnabled());
        assertFalse(edit.findViewById(R.id.connection_edit_port).isEnabled());
        scanned("10.0.0.1:80:0::Other");
        assertEquals("Preset", text(edit, R.id.connection_edit_name));
    }

    @Test
    public void presetsWithoutManagementOfferNoEditing() throws Exception {
        ConnectionsActivity list = twoPresets(false);
        ListView rows = list.findViewById(R.id.connections_list);
        // Without management, a row's divider is hidden and a long press shows no menu.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.right_icon_divider).getVisibility());
        rows.showContextMenuForChild(rows.getChildAt(0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aChosenPresetIsStillChosenAfterARestart() throws Exception {
        ConnectionsActivity list = twoPresets(true);
        ListView rows = list.findViewById(R.id.connections_list);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        waitFor(list::isFinishing);

        // a restart: a new graph over the same preferences and database
        LoginActivity fresh = new LoginActivity();
        // A fresh, unstarted LoginActivity gets a new graph injected, and its connectionService
        // field is read directly.
        ObjectGraph.create(new MainModule(RuntimeEnvironment.getApplication())).inject(fresh);
        // The preset chosen before is still current.
        assertEquals("Two", fresh.connectionService.getCurrentConnection().getName());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void scannedCodesFillTheFormByTheirFormat() {
        ConnectionEditActivity edit = Robolectric.buildActivity(ConnectionEditActivity.class).setup().get();
        // Six fields: 1 in the third turns SSL on, and the header constant in the sixth turns SSO
        // on.
        scanned("h:8443:1::Main:" + Connection.SSO_PRINCIPAL_HEADER);
        assertEquals("h", text(edit, R.id.connection_edit_host));
        assertEquals("8443", text(edit, R.id.connection_edit_port));
        assertEquals("Main", text(edit, R.id.connection_edit_name));
        assertTrue(checked(edit, R.id.enable_ssl));
        assertTrue(checked(edit, R.id.enable_sso));

        // The third field here is not 1, so SSL stays off, and with five fields SSO is off too.
        scanned("h:80:true::Plain");
        assertEquals("Plain", text(edit, R.id.connection_edit_name));
        assertFalse("only \"1\" turns SSL on", checked(edit, R.id.enable_ssl));
        assertFalse(checked(edit, R.id.enable_sso));

        // Four fields, seven fields and a non-numeric port are each refused with a toast, and the
        // name stays Plain.
        for (String malformed : new String[]{"h:80:0:/e", "h:80:0:/e:N:SSO:x", "h:port:0:/e:N"}) {
            scanned(malformed);
            assertEquals("Invalid configuration format: " + malformed, ShadowToast.getTextOfLatestToast());
            assertEquals("Plain", text(edit, R.id.connection_edit_name));
        }
    }

    @Test
    public void aTakenNameIsRefused() {
        addConnection("Main", ENDPOINT);
        ConnectionEditActivity add = Robolectric.buildActivity(ConnectionEditActivity.class).setup().get();
        // A scan naming an existing connection fills the form, and saving it is refused.
        scanned("127.0.0.1:" + server.port() + ":0:" + ENDPOINT + ":Main");
        add.findViewById(R.id.save_button).performClick();
        waitFor(() -> "Connection with this name exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // a port too large for a number is refused, not a crash
        type(add, R.id.connection_edit_port, "99999999999");
        // 99999999999 exceeds the largest int, 2147483647. The toast is asserted right after the
        // click without waiting, and the screen stays open.
        add.findViewById(R.id.save_button).performClick();
        assertEquals("Invalid port", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void connectionUrlsLeaveOutTheSchemesDefaultPort() {
        // Port 443 with SSL is left out of the URL; 60420 is kept. Port 80 with SSL is also kept,
        // since only the scheme's own default port is dropped. Without SSL, port 80 is dropped
        // again. The endpoint defaults to the one in ENDPOINT until set.
        Connection connection = new Connection();
        connection.setHost("server.example");
        connection.setSsl(true);
        connection.setPort(443);
        assertEquals("https://server.example/catsmob/rest/api/1.0/", connection.getUrl());
        connection.setPort(60420);
        assertEquals("https://server.example:60420/catsmob/rest/api/1.0/", connection.getUrl());
        connection.setPort(80);
        assertEquals("https://server.example:80/catsmob/rest/api/1.0/", connection.getUrl());
        connection.setSsl(false);
        connection.setEndpoint("/radius/catsmob/rest/api/1.0/");
        assertEquals("http://server.example/radius/catsmob/rest/api/1.0/", connection.getUrl());
    }

    // ------------------------------------------------------------------ helpers

    /** Adds an asset path (the platform's AssetManager.addAssetPath) whose configuration.json comes before the app's own. */
    private static void configure(String json) throws Exception {
        // A temporary zip whose only entry is assets/configuration.json, deleted when the JVM
        // exits.
        File apk = File.createTempFile("configuration", ".zip");
        apk.deleteOnExit();
        // try-with-resources closes the zip before its path is added, so the archive is complete
        // when the asset manager reads it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("assets/configuration.json"));
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        RuntimeEnvironment.getApplication().getAssets().addAssetPath(apk.getPath());
    }

    /**
     * Configures the presets One and Two on the stand-in server, launches the app on One and
     * opens the connections list once it shows both.
     */
    private ConnectionsActivity twoPresets(boolean allowManageConnections) throws Exception {
        // Two presets on the same host and port that differ only in name.
        configure("{\"allowManageConnections\": " + allowManageConnections + ", \"connections\": ["
                + "{\"name\": \"One\", \"host\": \"127.0.0.1\", \"port\": " + server.port() + "},"
                + "{\"name\": \"Two\", \"host\": \"127.0.0.1\", \"port\": " + server.port() + "}]}");
        LoginActivity login = launch();
        waitFor(() -> label(login).equals("One"));
        ConnectionsActivity list = openConnections(login).get();
        waitFor(() -> names(list).equals(List.of("One", "Two")));
        return list;
    }

    private ActivityController<ConnectionsActivity> openConnections(Activity login) {
        // Clicking the login screen's connection label only starts an intent; the list is built
        // from it.
        login.findViewById(R.id.my_connections).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ConnectionsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ConnectionsActivity> list = Robolectric.buildActivity(ConnectionsActivity.class, started).setup();
        // Waits until the list has its connections field set before the test reads rows.
        waitFor(() -> list.get().connections != null);
        return list;
    }

    private void scanned(String code) {
        get(Bus.class).post(new ScannedDataEvent(code, "QR_CODE"));
        // The condition is always true, so the call only lets the event's subscribers run before
        // the test goes on.
        waitFor(() -> true);
    }

    /** Long-presses the row and picks the item from its context menu. */
    private static void longPress(ConnectionsActivity list, int row, String item) {
        ListView rows = list.findViewById(R.id.connections_list);
        // Robolectric shows the context menu as an AlertDialog, so its items are matched by
        // toString; the helper fails when the item is absent.
        rows.showContextMenuForChild(rows.getChildAt(row));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(items.getChildAt(i), i, i);
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no " + item + " in the menu");
    }

    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    private static String title(android.app.Dialog dialog) {
        // Reads the title through the appcompat title id.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static long savedLogins() {
        try (SQLiteDatabase db = database()) {
            // Counts the saved logins in the authorizations table.
            return DatabaseUtils.longForQuery(db, "SELECT count(*) FROM authorizations", null);
        }
    }

    private static SQLiteDatabase database() {
        Application app = RuntimeEnvironment.getApplication();
        // Opens mobility.db read-only; callers close it with try-with-resources.
        return SQLiteDatabase.openDatabase(app.getDatabasePath("mobility.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** The names the list shows. */
    private static List<String> names(ConnectionsActivity list) {
        ListView rows = list.findViewById(R.id.connections_list);
        List<String> names = new ArrayList<>();
        // No names are collected while the list view is not shown, as when the empty placeholder
        // is up.
        for (int i = 0; rows.isShown() && i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.main_text)).getText().toString());
        }
        return names;
    }

    /**
     * Depth-first search: a nested ImageView counts only when it holds a BitmapDrawable, while the
     * view passed in is returned as soon as it is an ImageView.
     */
    private static ImageView findImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null && found.getDrawable() instanceof BitmapDrawable) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int closedPort() throws Exception {
        // Binding port 0 lets the system pick a free port; the socket is closed on return, so
        // nothing listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String label(LoginActivity login) {
        // The login screen names the current connection on its connections button.
        return text(login, R.id.my_connections);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static boolean checked(Activity activity, int id) {
        // Reads a checkbox or switch state by id.
        return ((android.widget.CompoundButton) activity.findViewById(id)).isChecked();
    }
}
