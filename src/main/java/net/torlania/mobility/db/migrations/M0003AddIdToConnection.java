/*
 * Gives connections an integer primary key id by rebuilding the table, because SQLite's ADD COLUMN
 * cannot add a primary key column.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0003AddIdToConnection implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE connections RENAME TO connections_backup");
        db.execSQL("CREATE TABLE connections (id integer primary key, name, host, endpoint, port, ssl, remember_me, server_version)");
        // The id is left out of the column list, so SQLite assigns a rowid to each copied
        // connection.
        db.execSQL("INSERT INTO connections (name, host, endpoint, port, ssl, remember_me, server_version) SELECT name, host, endpoint, port, ssl, remember_me, server_version FROM connections_backup");
        db.execSQL("DROP TABLE connections_backup");
    }
}
