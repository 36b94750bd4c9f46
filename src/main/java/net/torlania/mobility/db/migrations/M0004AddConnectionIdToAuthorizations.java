/*
 * Replaces authorizations.connection_name with connection_id by rebuilding the table and looking
 * up each name against the ids added in the previous step.
 */
package net.torlania.mobility.db.migrations;

import net.torlania.mobility.db.DatabaseUpgrader;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0004AddConnectionIdToAuthorizations implements DatabaseUpgrader.Migration {
    @Override
    public void up(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE authorizations RENAME TO authorizations_backup");
        db.execSQL("CREATE TABLE authorizations(connection_id, username, password, token)");
        // The inner join drops any authorization whose name matches no connection, and it copies a
        // row once for each connection that shares its name.
        db.execSQL("INSERT INTO authorizations(connection_id, username, password, token) SELECT c.id, a.username, a.password, a.token FROM authorizations_backup a, connections c WHERE c.name = a.connection_name");
        db.execSQL("DROP TABLE authorizations_backup");
    }
}
