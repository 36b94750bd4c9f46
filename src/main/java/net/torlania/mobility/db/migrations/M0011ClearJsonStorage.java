/*
 * Empties the cache of every JsonDao passed to the constructor instead of changing the schema; the
 * database handle given to up is not used.
 */
package net.torlania.mobility.db.migrations;

import java.util.List;

import net.torlania.mobility.db.DatabaseUpgrader;
import net.torlania.mobility.db.daos.JsonDao;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class M0011ClearJsonStorage implements DatabaseUpgrader.Migration {
    private List<JsonDao> jsonDaos;

    public M0011ClearJsonStorage(List<JsonDao> jsonDaos) {
        this.jsonDaos = jsonDaos;
    }

    @Override
    public void up(SQLiteDatabase db) {
        for (JsonDao dao : jsonDaos) {
            dao.forceTruncateCache();
        }
    }
}
