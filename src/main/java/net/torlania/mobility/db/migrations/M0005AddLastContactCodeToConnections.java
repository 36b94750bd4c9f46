/*
 * Adds a last_contact_code column to connections; rows that already exist hold NULL there until it
 * is written.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0005AddLastContactCodeToConnections implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("alter TABLE connections add column last_contact_code");
    }
}
