/*
 * Supplies the profile index, which holds profiles and routines, from the local ProfileDao cache
 * or from the API. In batch mode, or when the cache is asked for, it reads only the DAO. Otherwise
 * it asks the server whether anything has changed since the newest cached lastModified. If
 * something has changed, or the caller forces it, it replaces the cache and refreshes the routine
 * folders, then returns the stored index. The network work runs inside Io.loopNetworkIssues, and
 * failures become UnableToAccessDataException, except NoInternetConnectionException, which keeps
 * its type. On login both DAOs are reset.
 */
package net.torlania.mobility.services;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.models.Profile;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;
import net.torlania.mobility.api.resources.v1_12.ProfileResource;
import net.torlania.mobility.api.resources.v1_8.RoutineFoldersResource;
import net.torlania.mobility.db.daos.ProfileDao;
import net.torlania.mobility.db.daos.RoutineFoldersDao;
import net.torlania.mobility.util.Io;

import org.joda.time.DateTime;

import retrofit.RetrofitError;

@Singleton
public class ProfileService implements SessionService.LoginListener {
  private static final String TAG = ProfileService.class.getName();

  private final ProfileDao profileDao;
  private final RoutineFoldersDao routineFoldersDao;
  private final ApiService apiService;
  private final BatchModeService batchModeService;
  private final Io io;

  @Inject public ProfileService(ApiService apiService,
                                ProfileDao profileDao,
                                BatchModeService batchModeService,
                                RoutineFoldersDao routineFoldersDao,
                                SessionService sessionService,
                                Io io) {
    this.apiService = apiService;
    this.profileDao = profileDao;
    this.batchModeService = batchModeService;
    this.routineFoldersDao = routineFoldersDao;
    this.io = io;

    // Registering here makes onLogin run for every later login.
    sessionService.addLoginListener(this);
  }

  public List<Profile> getProfiles() throws UnableToAccessDataException {
    return getProfileIndex(false, false ).getProfiles();
  }

  public ProfileIndex getCachedProfiles() throws UnableToAccessDataException {
    return getProfileIndex(true, false );
  }

  /**
   * shouldUseCache skips the network entirely. force only matters when a cache exists, because an
   * empty cache is downloaded in any case.
   */
  public ProfileIndex getProfileIndex(boolean shouldUseCache, boolean force) throws UnableToAccessDataException {
    ProfileIndex profileIndex;
    if (batchModeService.isBatchMode() || shouldUseCache) {
      profileIndex = profileDao.getIndex();
    } else {
      try {
        profileIndex = io.loopNetworkIssues(() -> {
          ProfileResource profileResource = apiService.profileResource();

          if (profileDao.hasCache()) {
            List<Profile> profiles = profileDao.getProfiles();
            List<String> names = new ArrayList<>();

            // The scan starts at the epoch and keeps the latest lastModified, so profiles modified
            // at 10:00 and 12:00 yield 12:00. That time is sent with all profile names as the
            // update check.
            DateTime date = new DateTime(0L);
            for (Profile p : profiles) {
              if (p.getLastModified().isAfter(date)) {
                date = p.getLastModified();
              }

              names.add(p.getName());
            }

            try {
              if (profileResource.hasUpdates(date, names) || force) {
                profileDao.save(profileResource.index());
                tryLoadRoutineFolders();
              }
            } catch (ApiAdapter.ApiResourceUnavailableException e) {
              // When offline with a cache, the cached index is returned unchanged.
              Log.w(TAG, "Tried to check for updates, however we seem to not be online, but we do have a cache, continuing...");
            }
          } else {
            profileDao.save(profileResource.index());
            tryLoadRoutineFolders();
          }

          // The index is read back from the DAO, so the caller gets what was saved rather than the
          // raw response.
          return profileDao.getIndex();
        });
      } catch (RetrofitError e) {
        try {
          // checkError reports the RetrofitError by throwing a typed exception. If it returns
          // instead, the IllegalStateException below is caught by the Exception branch and wrapped
          // in UnableToAccessDataException.
          apiService.checkError(e);
          throw new IllegalStateException("This should not happen");
        } catch (NoInternetConnectionException noInternetConnectionException) {
          // A missing connection keeps its own type so callers can tell it apart, while any other
          // error becomes UnableToAccessDataException.
          throw noInternetConnectionException;
        } catch (Exception e2) {
          throw new UnableToAccessDataException(e2);
        }
      } catch (Exception e) {
        throw new UnableToAccessDataException(e);
      }
    }

    return profileIndex;
  }

  private void tryLoadRoutineFolders() throws UnableToAccessDataException {
    try {
      RoutineFoldersResource resource = apiService.getResource(RoutineFoldersResource.class);
      routineFoldersDao.save(resource.get());
    } catch (ApiAdapter.ApiResourceUnavailableException e) {
      Log.i(TAG, "Resource folders not available", e);
    }
  }

  @Override public void onLogin() {
    profileDao.reset();
    routineFoldersDao.reset();
  }

  public ProfileIndex getProfileIndex() throws UnableToAccessDataException {
    return getProfileIndex(false, false);
  }
}
