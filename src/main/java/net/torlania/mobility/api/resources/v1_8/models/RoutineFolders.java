/*
 * Holds routine folders grouped into lists under string keys, readable through a single getter and
 * with no setter.
 */
package net.torlania.mobility.api.resources.v1_8.models;

import java.util.List;
import java.util.Map;

public class RoutineFolders {

    public Map<String, List<RoutineFolder>> getProfileFolders() {
        return profileFolders;
    }

    private Map<String, List<RoutineFolder>> profileFolders;

}
