/*
 * Collects the values for a MobilityRoutineRunnerSetup through chained setters, each returning
 * this, and createSetup builds a setup from the current values. Values that are not set stay null,
 * except runtimeVariables, which defaults to an empty HashMap. createSetup can be called more than
 * once, and every setup built from one builder shares the same list and map references.
 */
package net.torlania.mobility.routine.runner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.torlania.mobility.api.models.RoutineField;
import net.torlania.mobility.api.resources.v2_3_1.models.ServerConfiguration;

@SuppressWarnings("WeakerAccess")
public class SetupBuilder {

    private String serverVersion;
    private Long contactId;
    private String contactCode;
    private String locationDetailCode;
    private List<RoutineField> changeFields;
    /**
     * Default so that a setup always has a map, unless setRuntimeVariables is passed null.
     */
    private Map<String, String> runtimeVariables = new HashMap<>();
    private String dateFormat;
    private ServerConfiguration serverConfiguration;

    public SetupBuilder setRuntimeVariables(Map<String, String> runtimeVariables) {
        this.runtimeVariables = runtimeVariables;
        return this;
    }

    /**
     * Takes the values as they are now; setters called later do not change the fields of a setup
     * already created.
     */
    public MobilityRoutineRunnerSetup createSetup() {
        return new MobilityRoutineRunnerSetup(serverVersion, contactId, contactCode, locationDetailCode, changeFields, runtimeVariables, dateFormat, serverConfiguration);
    }

    public SetupBuilder setChangeFields(List<RoutineField> changeFields) {
        this.changeFields = changeFields;
        return this;
    }

    public SetupBuilder setContactId(Long contactId) {
        this.contactId = contactId;
        return this;
    }

    public SetupBuilder setContactCode(String contactCode) {
        this.contactCode = contactCode;
        return this;
    }

    public SetupBuilder setLocationDetailCode(String locationDetailCode) {
        this.locationDetailCode = locationDetailCode;
        return this;
    }

    public SetupBuilder setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
        return this;
    }

    public SetupBuilder setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    public SetupBuilder setServerConfiguration(ServerConfiguration serverConfiguration) {
        this.serverConfiguration = serverConfiguration;
        return this;
    }

}
