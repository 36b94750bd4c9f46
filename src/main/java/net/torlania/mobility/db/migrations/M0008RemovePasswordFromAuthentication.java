/*
 * Removes the password column from authorizations by rebuilding the table, and then deletes the
 * authorization rows that have no token.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0008RemovePasswordFromAuthentication implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE authorizations RENAME TO authorizations_backup");
        db.execSQL("CREATE TABLE authorizations(connection_id, username, token)");
        db.execSQL("INSERT INTO authorizations(connection_id, username, token) SELECT a.connection_id, a.username, a.token FROM authorizations_backup a");
        db.execSQL("DROP TABLE authorizations_backup");
        // This runs after the copy, so a row that held only a password and no token is discarded.
        db.execSQL("DELETE FROM authorizations WHERE token IS NULL");
    }
}
