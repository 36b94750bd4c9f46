/*
 * Stores server connections in the connections table, with the server configuration kept as a JSON
 * string through Gson. Writes go through save, which updates by id and inserts when no row
 * changed. create and update both first check that no other row has the same name, and throw
 * DuplicateConnectionNameException if one does. Reads go through query and fromCursor, which turn
 * integer flag columns back into booleans and parse the stored JSON.
 */
package net.torlania.mobility.db.daos;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.resources.v2_3_1.models.ServerConfiguration;
import net.torlania.mobility.models.Connection;

import org.sqlite.database.sqlite.SQLiteDatabase;

@Singleton
public class ConnectionDAO {
    private static final String TABLE = "connections";
    private static final String FIELD_ID = "id";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_HOST = "host";
    private static final String FIELD_ENDPOINT = "endpoint";
    private static final String FIELD_PORT = "port";
    private static final String FIELD_SSL = "ssl";
    private static final String FIELD_IGNORE_SSL = "ignore_ssl";
    private static final String FIELD_REMEBER_ME = "remember_me";
    private static final String FIELD_SERVER_CONFIGURATION = "serverConfiguration";
    private static final String FIELD_AUTHENTICATION_METHOD = "authentication_method";
    private static final String FIELD_SERVER_VERSION = "server_version";
    private static final String FIELD_LAST_CONTACT_CODE = "last_contact_code";
    /**
     * These are the columns query reads. fromCursor looks each one up by name, so every column it
     * reads must be listed here.
     */
    private static final String[] FIELDS = new String[]{
            FIELD_ID,
            FIELD_NAME,
            FIELD_HOST,
            FIELD_ENDPOINT,
            FIELD_PORT,
            FIELD_SSL,
            FIELD_IGNORE_SSL,
            FIELD_REMEBER_ME,
            FIELD_SERVER_VERSION,
            FIELD_LAST_CONTACT_CODE,
            FIELD_AUTHENTICATION_METHOD,
            FIELD_SERVER_CONFIGURATION
    };
    private final SQLiteDatabase sqLiteDatabase;
    private final Gson gson;

    @Inject
    public ConnectionDAO(final SQLiteDatabase sqLiteDatabase, final Gson gson) {
        this.sqLiteDatabase = sqLiteDatabase;
        this.gson = gson;
    }

    public ContentValues fromConnection(Connection connection) {
        ContentValues contentValues = new ContentValues();

        // The id is written on both insert and update, so a connection inserted with an id keeps
        // that id.
        contentValues.put(FIELD_ID, connection.getId());
        contentValues.put(FIELD_NAME, connection.getName());
        contentValues.put(FIELD_HOST, connection.getHost());
        contentValues.put(FIELD_ENDPOINT, connection.getEndpoint());
        contentValues.put(FIELD_PORT, connection.getPort());
        contentValues.put(FIELD_SSL, connection.getSsl());
        contentValues.put(FIELD_IGNORE_SSL, connection.getIgnoreSsl());
        contentValues.put(FIELD_REMEBER_ME, connection.getRememberMe());
        contentValues.put(FIELD_SERVER_VERSION, connection.getServerVersion());
        contentValues.put(FIELD_LAST_CONTACT_CODE, connection.getLastContactCode());
        contentValues.put(FIELD_AUTHENTICATION_METHOD, connection.getAuthenticationMethod());
        // Gson writes a null configuration as the text "null", which fromCursor reads back as
        // null.
        contentValues.put(FIELD_SERVER_CONFIGURATION, gson.toJson(connection.getServerConfiguration()));

        return contentValues;
    }

    /**
     * The name check runs before the insert, so a duplicate name throws and nothing is written.
     * Returns the new row id from insert.
     */
    public long create(Connection connection) throws DuplicateConnectionNameException {
        ensureUniqueConnectionName(connection);
        return sqLiteDatabase.insert(TABLE, null, fromConnection(connection));
    }

    public void delete(Connection connection) {
        // The connection must have an id, because it is turned into the selection argument.
        sqLiteDatabase.delete(TABLE, "id=?", new String[]{connection.getId().toString()});
    }

    public int update(Connection connection) throws DuplicateConnectionNameException {
        // A null id means the connection has never been stored, so 0 is returned and save creates
        // it.
        if (connection.getId() == null) {
            return 0;
        }

        ensureUniqueConnectionName(connection);

        // Returns the number of rows changed. 0 means no row has this id, and save treats that as
        // a new connection.
        return sqLiteDatabase.update(
                TABLE,
                fromConnection(connection),
                FIELD_ID + " = ?",
                new String[]{connection.getId().toString()}
        );
    }

    /**
     * The connection's own row is excluded by id, and a null id is replaced by 0. For example,
     * renaming connection 3 to "Work" fails only if a row with a different id is already named
     * "Work".
     */
    private void ensureUniqueConnectionName(Connection connection) throws DuplicateConnectionNameException {
        List<Connection> connectionsWithName = query(
                FIELD_NAME + "=? AND " + FIELD_ID + "!=?",
                connection.getName(),
                String.valueOf(connection.getId() != null ? connection.getId() : 0)
        );

        if (connectionsWithName.size() > 0) {
            throw new DuplicateConnectionNameException("Connection with this name exists");
        }
    }

    public List<Connection> query(String selection, String... selectionArgs) {
        Cursor cursor = sqLiteDatabase.query(
                TABLE,
                FIELDS,
                selection,
                selectionArgs,
                null,
                null,
                null,
                null
        );

        List<Connection> connections = new ArrayList<>();

        while (cursor.moveToNext()) {
            connections.add(fromCursor(cursor));
        }

        cursor.close();

        return connections;
    }

    public Connection fromCursor(Cursor cursor) {
        Connection connection = new Connection();
        // getInt on a null column returns 0, and the same holds for the flag columns below, which
        // become false.
        connection.setId(cursor.getInt(cursor.getColumnIndex(FIELD_ID)));
        connection.setName(cursor.getString(cursor.getColumnIndex(FIELD_NAME)));
        connection.setHost(cursor.getString(cursor.getColumnIndex(FIELD_HOST)));
        connection.setEndpoint(cursor.getString(cursor.getColumnIndex(FIELD_ENDPOINT)));
        connection.setPort(cursor.getInt(cursor.getColumnIndex(FIELD_PORT)));
        // Flags are stored as integers, and any nonzero value reads as true.
        connection.setSsl(cursor.getInt(cursor.getColumnIndex(FIELD_SSL)) != 0);
        connection.setIgnoreSsl(cursor.getInt(cursor.getColumnIndex(FIELD_IGNORE_SSL)) != 0);
        connection.setRememberMe(cursor.getInt(cursor.getColumnIndex(FIELD_REMEBER_ME)) != 0);
        connection.setServerVersion(cursor.getString(cursor.getColumnIndex(FIELD_SERVER_VERSION)));
        connection.setLastContactCode(cursor.getString(cursor.getColumnIndex(FIELD_LAST_CONTACT_CODE)));
        connection.setAuthenticationMethod(cursor.getString(cursor.getColumnIndex(FIELD_AUTHENTICATION_METHOD)));
        // Parses the JSON text back into a ServerConfiguration. A null column or the text "null"
        // gives a null configuration.
        connection.setServerConfiguration(gson.fromJson(
                cursor.getString(cursor.getColumnIndex(FIELD_SERVER_CONFIGURATION)),
                ServerConfiguration.class
        ));
        return connection;
    }

    public List<Connection> query() {
        return query(null);
    }

    /**
     * Update runs first, so a duplicate name throws before any insert. A connection with an id but
     * no matching row is inserted with that id, because fromConnection includes it.
     */
    public void save(Connection connection) throws DuplicateConnectionNameException {
        if (update(connection) == 0) create(connection);
    }

    /**
     * A checked exception, so every caller of create, update or save must handle a duplicate name.
     */
    public static class DuplicateConnectionNameException extends Exception {
        public DuplicateConnectionNameException(String message) {
            super(message);
        }
    }
}
