/*
 * Brings an SQLite database up to date by running an ordered list of migrations. The database's
 * stored version is the number of migrations already applied. upgrade runs the remaining ones in
 * list order and writes the new version after each one, so a later run starts at the first
 * migration not yet applied. The JSON DAOs given to the constructor are passed only to the
 * migration that clears JSON storage. A migration's position in the list is its version, so new
 * migrations belong at the end.
 */
package net.torlania.mobility.db;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import net.torlania.mobility.db.daos.JsonDao;
import net.torlania.mobility.db.migrations.M0001CreateConnections;
import net.torlania.mobility.db.migrations.M0002AddServerVersionToConnections;
import net.torlania.mobility.db.migrations.M0003AddIdToConnection;
import net.torlania.mobility.db.migrations.M0004AddConnectionIdToAuthorizations;
import net.torlania.mobility.db.migrations.M0005AddLastContactCodeToConnections;
import net.torlania.mobility.db.migrations.M0006AddAuthorizationMethodToConnections;
import net.torlania.mobility.db.migrations.M0007AddServerConfigurationToConnections;
import net.torlania.mobility.db.migrations.M0008RemovePasswordFromAuthentication;
import net.torlania.mobility.db.migrations.M0009AddPasswordHashToAuthentication;
import net.torlania.mobility.db.migrations.M0010RemoveTokenFromAuthentication;
import net.torlania.mobility.db.migrations.M0011ClearJsonStorage;
import net.torlania.mobility.db.migrations.M0012AddIgnoreSslToConnection;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class DatabaseUpgrader {
    private static final String TAG = "DatabaseUpgrader";
    private final List<JsonDao> jsonDaos;

    public DatabaseUpgrader(final List<JsonDao> jsonDaos) {
        this.jsonDaos = jsonDaos;
    }

    public void upgrade(SQLiteDatabase sqLiteDatabase) {
        List<Migration> migrations = getVersions();
        // The latest version is the count of migrations, and version 0 means none have run. For
        // example, a database at version 10 with 12 migrations runs indexes 10 and 11 and ends at
        // version 12.
        int latestVersion = migrations.size();
        int currentVersion = sqLiteDatabase.getVersion();
        Log.i(TAG, "Current|Latest: " + currentVersion + "|" + latestVersion);
        while (currentVersion < latestVersion) {
            // The logged number is the zero-based index of the migration about to run.
            int migrationNumber = currentVersion;
            Log.i(TAG, "Migration " + migrationNumber + " starting");
            // The post-increment runs the migration at the current index and then advances. The
            // version is written only after up returns, so if a migration throws, the stored
            // version stays at the last one that completed.
            migrations.get(currentVersion++).up(sqLiteDatabase);
            sqLiteDatabase.setVersion(currentVersion);
            Log.i(TAG, "Migration " + migrationNumber + " has been completed");
        }
    }

    /**
     * List order defines the version numbers. Reordering or removing entries would change which
     * migrations an existing database skips.
     */
    public List<Migration> getVersions() {
        return Arrays.asList(
                // @formatter:off
                new M0001CreateConnections(),
                new M0002AddServerVersionToConnections(),
                new M0003AddIdToConnection(),
                new M0004AddConnectionIdToAuthorizations(),
                new M0005AddLastContactCodeToConnections(),
                new M0006AddAuthorizationMethodToConnections(),
                new M0007AddServerConfigurationToConnections(),
                new M0008RemovePasswordFromAuthentication(),
                new M0009AddPasswordHashToAuthentication(),
                new M0010RemoveTokenFromAuthentication(),
                new M0011ClearJsonStorage(jsonDaos),
                new M0012AddIgnoreSslToConnection()
                // @formatter:on
        );
    }

    /**
     * One schema step, which applies its change to the given database.
     */
    public interface Migration {
        void up(SQLiteDatabase sqLiteDatabase);
    }
}
