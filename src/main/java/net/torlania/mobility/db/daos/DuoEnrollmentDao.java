/*
 * Caches the Duo enrollment result as JSON in a per-user file, relying on JsonDao for loading,
 * saving and clearing on login.
 */
package net.torlania.mobility.db.daos;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.duo.client.models.DuoEnrollResult;
import net.torlania.mobility.services.SessionService;

@Singleton
public class DuoEnrollmentDao extends JsonDao<DuoEnrollResult> {

    @Inject
    SessionService sessionService;

    @Inject
    public DuoEnrollmentDao(SessionService sessionService, Context context, Gson gson) {
        super(sessionService, context, gson, DuoEnrollResult.class);
    }

    @Override
    protected String getCacheFileName() {
        // For user "user1" this gives "user1-duo-enrollment.json".
        return sessionService.getUsername() + "-duo-enrollment.json";
    }
}
