/*
 * Rebuilds authorizations without its token column and keeps connection_id, username and
 * password_hash for each existing row.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0010RemoveTokenFromAuthentication implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE authorizations RENAME TO authorizations_backup");
        db.execSQL("CREATE TABLE authorizations(connection_id, username, password_hash)");
        // There is no filter, so rows whose password_hash is NULL are carried over as well.
        db.execSQL("INSERT INTO authorizations(connection_id, username, password_hash) SELECT a.connection_id, a.username, a.password_hash FROM authorizations_backup a");
        db.execSQL("DROP TABLE authorizations_backup");
    }
}
