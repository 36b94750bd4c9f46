/*
 * Looks up routines and permissions for the signed-in user. The id lookup reads the profile index
 * through SessionService. The name lookup goes through ProfileService, which may contact the
 * server unless batch mode is on.
 */
package net.torlania.mobility.services;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.models.Routine;
import net.torlania.mobility.api.models.RoutinePermission;
import net.torlania.mobility.api.models.RoutinesWithChangeFields;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;

@Singleton
public class RoutineService {
  private final ProfileService profileService;
  private final SessionService sessionService;

  @Inject public RoutineService(
      ProfileService profileService,
      SessionService sessionService) {
    this.profileService = profileService;
    this.sessionService = sessionService;
  }

  public RoutinesWithChangeFields getRoutines() throws UnableToAccessDataException {
    ProfileIndex index = sessionService.getProfileIndex();
    return new RoutinesWithChangeFields(index.getRoutines(), index.getChangeFields());
  }

  /**
   * This is a linear scan. It returns null both when no routine has the id and when the index
   * cannot be read; in the second case the error is only printed.
   */
  public Routine getRoutine(Long id) {
    try {
      for (Routine routine : getRoutines().getRoutines()) {
        if (routine.getId().equals(id)) {
          return routine;
        }
      }
    } catch (UnableToAccessDataException e) {
      e.printStackTrace();
    }

    return null;
  }

  public RoutinePermission getPermissionForRoutine(Routine routine) {
    for (RoutinePermission permission : sessionService.getProfile().getRoutinePermissions()) {
      // A null routine matches no permission, so it always ends in the exception below.
      if (routine != null && permission.getRoutineId().equals(routine.getId())) {
        return permission;
      }
    }

    throw new IllegalArgumentException("User does not have access to routine");
  }

  /**
   * Unlike the id lookup, a name that matches nothing throws instead of returning null.
   */
  public Routine getRoutine(String name) throws UnableToAccessDataException  {
    List<Routine> routines = profileService.getProfileIndex().getRoutines();
    for (Routine routine : routines) {
      if (routine.getName().equals(name)) {
        return routine;
      }
    }

    throw new IllegalArgumentException("User does not have access to routine");
  }
}
