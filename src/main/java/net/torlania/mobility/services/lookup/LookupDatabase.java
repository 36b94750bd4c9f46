/*
 * Maps a lookup to its files in the app cache, under one folder per connection name and then per
 * username from SessionService. From one base path it derives the SQLite file, a .downloading
 * temporary file and a .queryInfo JSON sidecar. It opens the SQLite file read-only and reads or
 * writes the sidecar with Gson. Every path method needs a session with a connection set.
 */
package net.torlania.mobility.services.lookup;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.models.IdentifiableLookup;
import net.torlania.mobility.models.Lookup;
import net.torlania.mobility.models.QueryInformation2;
import net.torlania.mobility.services.SessionService;

import org.sqlite.database.SQLException;
import org.sqlite.database.sqlite.SQLiteDatabase;

@Singleton
public class LookupDatabase {
    private final Context context;
    private final SessionService sessionService;
    private final Gson gson;

    @Inject
    public LookupDatabase(Context context, SessionService sessionService, Gson gson) {
        this.context = context;
        this.sessionService = sessionService;
        this.gson = gson;
    }

    /**
     * Example: connection name main, username u1 and query hash ab12 give
     * <cacheDir>/main/u1/ab12.sqlite3; a null connection throws NullPointerException.
     */
    public File getLookupDatabase(IdentifiableLookup lookup) {
        File cacheDirectory = context.getCacheDir();
        File connectionCacheFile = new File(cacheDirectory, sessionService.getConnection().getName());
        File userCacheFile = new File(connectionCacheFile, sessionService.getUsername());
        // Creates the per-user folder as a side effect, so later writes into it can succeed; the
        // result is not checked.
        userCacheFile.mkdirs();
        return new File(userCacheFile, getDatabaseFileName(lookup));
    }

    public File getTemporaryLookupDatabase(IdentifiableLookup lookup) {
        String file = getLookupDatabase(lookup).getPath();
        // Appending to the full path keeps the temporary file beside the final one, as
        // ab12.sqlite3.downloading.
        String extended = file + ".downloading";
        return new File(extended);
    }

    private String getDatabaseFileName(IdentifiableLookup lookup) {
        return lookup.getQueryHash() + ".sqlite3";
    }

    public SQLiteDatabase getConnection(IdentifiableLookup lookup) throws SQLException {
        String path = getLookupDatabase(lookup).getPath();
        // Throws SQLException when the file is missing or can't be opened.
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
    }

    public File getQueryInfoFile(IdentifiableLookup lookup) {
        String file = getLookupDatabase(lookup).getPath();
        String extended = file + ".queryInfo";
        return new File(extended);
    }

    public QueryInformation2 getQueryInfo(IdentifiableLookup lookup) {
        File file = getQueryInfoFile(lookup);

        // A missing sidecar yields null, as does a read error below; malformed JSON is not an
        // IOException and propagates from Gson.
        if (!file.exists())
            return null;

        FileReader reader = null;
        try {
            reader = new FileReader(file);
            return gson.fromJson(reader, QueryInformation2.class);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                //ignore
            }
        }
    }

    public void setQueryInfo(Lookup lookup, QueryInformation2 queryInformation) throws IOException {
        File file = getQueryInfoFile(lookup);
        // The old sidecar is removed first, so if the writer can't be opened no sidecar is left
        // and getQueryInfo returns null.
        file.delete();

        FileWriter writer = new FileWriter(file);
        try {
            gson.toJson(queryInformation, writer);
        } finally {
            writer.close();
        }
    }
}
