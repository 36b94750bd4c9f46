/*
 * Adds a password_hash column to authorizations; existing rows hold NULL there until a hash is
 * stored.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0009AddPasswordHashToAuthentication implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE authorizations ADD COLUMN password_hash");
    }
}
