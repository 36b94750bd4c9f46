/*
 * Carries five nullable Boolean server settings for the 1.8 API. Batch mode starts as true and GPS
 * as false, while the other three flags start null unless assigned. Only
 * populateSqlClearOnEmptyResults and batchModeEnabled have setters.
 */
package net.torlania.mobility.api.resources.v1_8.models;

public class ServerConfiguration {
    Boolean populateSqlClearOnEmptyResults;
    Boolean allowClearOnNumberFields;
    Boolean clearValuesOnBack;
    /**
     * The true default holds only until a value is assigned; setting null makes the getter return
     * null rather than falling back to true.
     */
    Boolean batchModeEnabled = true;
    Boolean requireGPS = false;

    public Boolean getRequireGPS() { return requireGPS; }

    public Boolean getAllowClearOnNumberFields() {
        return allowClearOnNumberFields;
    }

    public Boolean getClearValuesOnBack() {
        return clearValuesOnBack;
    }

    public Boolean getPopulateSqlClearOnEmptyResults() {
        return populateSqlClearOnEmptyResults;
    }

    public void setPopulateSqlClearOnEmptyResults(Boolean populateSqlClearOnEmptyResults) {
        this.populateSqlClearOnEmptyResults = populateSqlClearOnEmptyResults;
    }

    public Boolean getBatchModeEnabled() {
        return batchModeEnabled;
    }

    public void setBatchModeEnabled(Boolean batchModeEnabled) {
        this.batchModeEnabled = batchModeEnabled;
    }
}
