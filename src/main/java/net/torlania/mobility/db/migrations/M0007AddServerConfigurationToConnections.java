/*
 * Adds a serverConfiguration column to connections, which holds NULL for existing rows until they
 * are updated.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0007AddServerConfigurationToConnections implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE connections add column serverConfiguration");
    }
}
