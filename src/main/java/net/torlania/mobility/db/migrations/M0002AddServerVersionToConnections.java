/*
 * Adds a server_version column to connections; rows that already exist hold NULL there, since no
 * default is given.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0002AddServerVersionToConnections implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("alter TABLE connections add column server_version");
    }
}
