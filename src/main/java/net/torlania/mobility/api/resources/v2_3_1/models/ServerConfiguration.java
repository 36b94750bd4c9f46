/*
 * Holds server settings the client reads: batch mode, a GPS requirement, a backend name,
 * two-factor settings with Duo-specific values, OTP prompt options and three value-clearing flags.
 * Nearly every member is a plain getter. Only batchModeEnabled and populateSqlClearOnEmptyResults
 * have setters, and the five-argument constructor fills five of the flags, so within this class
 * the other fields keep their initializer or null. isRadius is the one derived value, and it
 * combines three two-factor fields.
 */
package net.torlania.mobility.api.resources.v2_3_1.models;

/**
 * Represents a piece of information about the rest server which are of importance
 */
public class ServerConfiguration {


    /**
     * The initializers give a default instance batch mode on, with GPS, two-factor and both Duo
     * RADIUS flags off. Fields without an initializer start as null, so getters such as
     * getAllowClearOnNumberFields or showOtpOnLogin can return null.
     */
    Boolean batchModeEnabled = true;
    Boolean requireGPS = false;
    String backend;
    Boolean twoFactorEnabled = false;
    String twoFactorProvider;
    String duoApiIntegrationKey;
    String duoApiSecretKey;
    String duoApiHostName;
    String twoFactorDuoType;
    Boolean requireOtpOnLogin;
    Boolean showOtpOnLogin;
    String duoOtpPlaceholder;
    String duoOtpTooltip;
    Boolean duoRadiusPrimaryAuth = false;
    Boolean duoRadiusSplitPrimaryAndSecondary = false;
    Boolean populateSqlClearOnEmptyResults;
    Boolean allowClearOnNumberFields;
    Boolean clearValuesOnBack;


    public ServerConfiguration() {
    }

    /**
     * A null argument here replaces the batchModeEnabled or requireGPS initializer with null.
     */
    public ServerConfiguration(Boolean populateSqlClearOnEmptyResults, Boolean allowClearOnNumberFields, Boolean clearValuesOnBack, Boolean batchModeEnabled, Boolean requireGPS) {
        this.populateSqlClearOnEmptyResults = populateSqlClearOnEmptyResults;
        this.allowClearOnNumberFields = allowClearOnNumberFields;
        this.clearValuesOnBack = clearValuesOnBack;
        this.batchModeEnabled = batchModeEnabled;
        this.requireGPS = requireGPS;
    }

    public Boolean getRequireGPS() {
        return this.requireGPS;
    }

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

    public Boolean getTwoFactorEnabled() {
        return twoFactorEnabled;
    }

    public String getTwoFactorProvider() {
        return twoFactorProvider;
    }

    public String getDuoApiIntegrationKey() {
        return duoApiIntegrationKey;
    }

    public String getDuoApiSecretKey() {
        return duoApiSecretKey;
    }

    public String getDuoApiHostName() {
        return duoApiHostName;
    }

    public String getTwoFactorDuoType() {
        return twoFactorDuoType;
    }

    public Boolean isDuoRadiusPrimaryAuth() {
        return duoRadiusPrimaryAuth;
    }

    public Boolean showOtpOnLogin() {
        return showOtpOnLogin;
    }

    public Boolean isOtpOnLogonRequired() {
        return requireOtpOnLogin;
    }

    public String getDuoOtpPlaceholder() {
        return duoOtpPlaceholder;
    }

    public String getDuoOtpTooltip() {
        return duoOtpTooltip;
    }

    public Boolean getDuoRadiusSplitPrimaryAndSecondary() {
        return duoRadiusSplitPrimaryAndSecondary;
    }

    public String getBackend() {
        return backend;
    }


    /**
     * True only when two-factor is enabled, the provider equals duo and the Duo type equals
     * radius, both compared ignoring case, so DUO with Radius counts. The && chain short-circuits,
     * so when twoFactorEnabled is false the string fields are never read. A null twoFactorEnabled
     * throws NullPointerException, and so does a null provider or type that is reached because the
     * earlier checks passed.
     */
    public Boolean isRadius() {
        return this.getTwoFactorEnabled() && this.getTwoFactorProvider().equalsIgnoreCase("duo") && this.getTwoFactorDuoType().equalsIgnoreCase("radius");
    }

}
