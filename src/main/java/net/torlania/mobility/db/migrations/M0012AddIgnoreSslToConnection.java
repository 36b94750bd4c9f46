/*
 * Adds an ignore_ssl column to connections; existing rows hold NULL there until it is set.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0012AddIgnoreSslToConnection implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE connections add column ignore_ssl");
    }
}
