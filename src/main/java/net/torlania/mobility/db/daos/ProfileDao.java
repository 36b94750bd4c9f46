/*
 * Caches the profile index as JSON and exposes its profile list, turning a null index or a read
 * failure into an empty list.
 */
package net.torlania.mobility.db.daos;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.models.Profile;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;
import net.torlania.mobility.services.SessionService;

@Singleton
public class ProfileDao extends JsonDao<ProfileIndex> {
    private static final String TAG = ProfileDao.class.getName();

    @Inject
    public ProfileDao(Context context, Gson gson, SessionService sessionService) {
        super(sessionService, context, gson, ProfileIndex.class);
    }

    @Override
    protected String getCacheFileName() {
        // Fixed name, but JsonDao still places it under the connection, user and, when set,
        // profile directories.
        return "profiles.json";
    }

    public List<Profile> getProfiles() {
        // Must not run on the main thread, because get reads from disk on first use.
        try {
            ProfileIndex index = get();
            if (index == null) {
                // A fresh list each time, so callers may modify it without touching other results.
                return new ArrayList<Profile>();
            }
            return index.getProfiles();
        }
        catch (UnableToAccessDataException e) {
            // The failure is logged and swallowed, so callers cannot tell it apart from having no
            // profiles.
            Log.e(TAG, "error getting profiles", e);
            return new ArrayList<Profile>();
        }
    }

    // alias for get
    public ProfileIndex getIndex() throws UnableToAccessDataException {
        return get();
    }
}
