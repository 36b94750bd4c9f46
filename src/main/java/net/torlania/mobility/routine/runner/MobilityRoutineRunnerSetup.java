/*
 * Holds the values a routine run needs: server version and configuration, contact and location
 * codes, changed fields, runtime variables and date format. These are set once through the
 * constructor, which SetupBuilder calls. The fields are final, but the list and map are stored as
 * the references passed in, so later changes to them by the caller show up through the getters.
 */
package net.torlania.mobility.routine.runner;

import java.util.List;
import java.util.Map;

import net.torlania.mobility.api.models.RoutineField;
import net.torlania.mobility.api.resources.v2_3_1.models.ServerConfiguration;

public class MobilityRoutineRunnerSetup {

    private final String serverVersion;
    private final Long contactId;
    private final String contactCode;
    private final String locationDetailCode;
    /**
     * The same list the caller passed, and null when SetupBuilder was never given one.
     */
    private final List<RoutineField> changeFields;
    /**
     * An empty map when built by SetupBuilder without setRuntimeVariables, and null only if null
     * was passed in explicitly.
     */
    private final Map<String, String> runtimeVariables;
    private final String dateFormat;
    private final ServerConfiguration serverConfiguration;

    public MobilityRoutineRunnerSetup(String serverVersion, Long contactId, String contactCode, String locationDetailCode, List<RoutineField> changeFields, Map<String, String> runtimeVariables, String dateFormat, ServerConfiguration serverConfiguration) {
        this.serverVersion = serverVersion;
        this.contactId = contactId;
        this.contactCode = contactCode;
        this.locationDetailCode = locationDetailCode;
        this.changeFields = changeFields;
        this.runtimeVariables = runtimeVariables;
        this.dateFormat = dateFormat;
        this.serverConfiguration = serverConfiguration;
    }

    public ServerConfiguration getServerConfiguration() {
        return serverConfiguration;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public Map<String, String> getRuntimeVariables() {
        return runtimeVariables;
    }

    public List<RoutineField> getChangeFields() {
        return changeFields;
    }

    public String getContactCode() {
        return contactCode;
    }

    public Long getContactId() {
        return contactId;
    }

    public String getLocationDetailCode() {
        return locationDetailCode;
    }

    public String getDateFormat() {
        return dateFormat;
    }

}
