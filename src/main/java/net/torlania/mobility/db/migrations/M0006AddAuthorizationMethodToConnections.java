/*
 * Adds an authentication_method column to connections, which stays NULL for rows that exist when
 * this runs.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0006AddAuthorizationMethodToConnections implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE connections add column authentication_method");
    }
}
