/*
 * Creates the first schema: a connections table and an authorizations table that points to it by
 * connection name, both with untyped SQLite columns.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0001CreateConnections implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE connections (name,host,endpoint,port,ssl,remember_me)");
        db.execSQL("CREATE TABLE authorizations (connection_name,username,password,token)");
    }
}
