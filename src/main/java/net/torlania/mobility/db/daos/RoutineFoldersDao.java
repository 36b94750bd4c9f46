/*
 * Caches the routine folders as JSON in "routineFolders.json" under JsonDao's per-session
 * directory.
 */
package net.torlania.mobility.db.daos;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.resources.v1_8.models.RoutineFolders;
import net.torlania.mobility.services.SessionService;

@Singleton
public class RoutineFoldersDao extends JsonDao<RoutineFolders> {

    @Inject
    public RoutineFoldersDao(Context context, Gson gson, SessionService sessionService) {
        // The class token lets Gson build the right type, since T is erased at runtime.
        super(sessionService, context, gson, RoutineFolders.class);
    }

    @Override
    protected String getCacheFileName() {
        return "routineFolders.json";
    }
}
