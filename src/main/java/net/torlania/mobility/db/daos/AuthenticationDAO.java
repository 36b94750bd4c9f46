/*
 * Stores login records per connection in the authorizations table: connection id, username and
 * password hash. A record is identified by its connection id plus its username, compared without
 * regard to case. save tries an update first and inserts only when no row matched. All reads go
 * through query, which maps each row with fromCursor. getAuthentication returns an unsaved record
 * when nothing matches, and createOrUpdate stores that record through save.
 */
package net.torlania.mobility.db.daos;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.models.Authentication;
import net.torlania.mobility.models.Connection;

import org.sqlite.database.sqlite.SQLiteDatabase;

@Singleton
public class AuthenticationDAO {
    private static final String TABLE = "authorizations";
    private static final String FIELD_CONNECTION_ID = "connection_id";
    private static final String FIELD_USERNAME = "username";
    private static final String FIELD_PASSWORD_HASH = "password_hash";
    /**
     * These are the columns query reads. fromCursor looks each one up by name, so every column it
     * reads must be listed here.
     */
    private static final String[] FIELDS = new String[]{
            FIELD_CONNECTION_ID,
            FIELD_USERNAME,
            FIELD_PASSWORD_HASH
    };
    private final SQLiteDatabase sqLiteDatabase;

    @Inject
    public AuthenticationDAO(SQLiteDatabase sqLiteDatabase) {
        this.sqLiteDatabase = sqLiteDatabase;
    }

    /**
     * Returns the new row id from insert, which save does not use.
     */
    private long create(Authentication authentication) {
        return sqLiteDatabase.insert(TABLE, null, contentValuesFor(authentication));
    }

    /**
     * Matches on the connection id and the username, ignoring case. It returns the number of rows changed,
     * and save treats 0 as "not stored yet". Selection args are bound as text, so the cast makes
     * the id compare as a number.
     */
    private int update(Authentication authentication) {
        return sqLiteDatabase.update(TABLE,
                contentValuesFor(authentication),
                FIELD_CONNECTION_ID + " = cast(? as integer) AND lower(" + FIELD_USERNAME + ") = lower(?)",
                new String[]{
                        String.valueOf(authentication.getConnectionId()),
                        authentication.getUsername()
                });
    }

    /**
     * A null selection returns every row, and no match gives an empty list. The cursor is closed
     * after all rows are read.
     */
    public List<Authentication> query(String selection, String... selectionArgs) {
        Cursor cursor = sqLiteDatabase.query(
                TABLE, FIELDS,
                selection,
                selectionArgs,
                null, null, null, null
        );

        List<Authentication> authentications = new ArrayList<>();

        while (cursor.moveToNext()) {
            authentications.add(fromCursor(cursor));
        }

        cursor.close();
        return authentications;
    }

    private ContentValues contentValuesFor(Authentication authentication) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(FIELD_CONNECTION_ID, authentication.getConnectionId());
        contentValues.put(FIELD_USERNAME, authentication.getUsername());
        contentValues.put(FIELD_PASSWORD_HASH, authentication.getPasswordHash());

        return contentValues;
    }

    /**
     * The cursor must be positioned on a row that includes the three columns in FIELDS.
     */
    public Authentication fromCursor(Cursor cursor) {
        Authentication authentication = new Authentication();
        authentication.setConnectionId(cursor.getInt(cursor.getColumnIndex(FIELD_CONNECTION_ID)));
        authentication.setUsername(cursor.getString(cursor.getColumnIndex(FIELD_USERNAME)));
        authentication.setPasswordHash(cursor.getString(cursor.getColumnIndex(FIELD_PASSWORD_HASH)));
        return authentication;
    }

    public List<Authentication> query() {
        return query(null);
    }

    public void save(Authentication authentication) {
        // update returns the number of rows changed, and 0 means no row matched the connection id
        // and username, so the record is inserted instead.
        if (update(authentication) == 0) create(authentication);
    }

    /**
     * Returns null when the connection has no records. With no ordering given, "first" is
     * whichever row SQLite returns first.
     */
    public Authentication firstAuthenticationFromConnection(Connection connection) {
        List<Authentication> authentications = query(
                FIELD_CONNECTION_ID + " = CAST(? AS INTEGER)",
                connection.getId().toString()
        );

        return authentications.size() > 0 ? authentications.get(0) : null;
    }

    /**
     * A null username is bound as an empty string because the selection argument must be a string.
     * That argument only matches rows whose username is empty.
     */
    public Authentication getAuthentication(Connection connection, String username) {
        List<Authentication> authentications = query(
                FIELD_CONNECTION_ID + " = CAST(? AS INTEGER)" +
                        " AND lower(" + FIELD_USERNAME + ") = lower(?)",
                connection.getId().toString(),
                username == null ? "" : username
        );

        if (authentications.size() > 0) {
            return authentications.get(0);
        }

        // With no match, this returns a new record holding only the connection id and the
        // username. It has no password hash and is not yet stored.
        Authentication authentication = new Authentication();
        authentication.setConnectionId(connection.getId());
        authentication.setUsername(username);
        return authentication;
    }

    /**
     * Removes every login record for the connection, whatever the username.
     */
    public void delete(Connection connection) {
        sqLiteDatabase.delete(
                TABLE,
                FIELD_CONNECTION_ID + " = CAST(? AS INTEGER)",
                new String[]{
                        connection.getId().toString()
                }
        );
    }

    public void createOrUpdate(Connection connection, String username) {
        Authentication authentication = getAuthentication(
                connection,
                username
        );
        // Setting the username again makes the stored value take the given casing. For example, an
        // existing row "Alice" looked up with "alice" matches through lower() and is saved as
        // "alice".
        authentication.setUsername(username);
        save(authentication);
    }


}
