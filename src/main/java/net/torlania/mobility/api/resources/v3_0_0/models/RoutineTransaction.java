/*
 * Data model for one routine transaction as returned by the 3.0.0 session-log and
 * failed-transaction calls. It holds ids, status flags, routine and profile details, the payload,
 * GPS readings, counters and three timestamps kept as strings. Most members are plain accessors.
 * The timestamp getters reformat their stored ISO-8601 strings on API 26 and later, and
 * toCsvString flattens a transaction into one comma-separated row.
 */
package net.torlania.mobility.api.resources.v3_0_0.models;

import android.os.Build;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

public class RoutineTransaction {

    private Long routineTransactionId;
    private Long originalTrxId;
    private String status;
    private Boolean offline;
    private Boolean hasErrors;
    private Boolean hasWarnings;
    private Boolean outOfRange;
    private String routineName;
    private String routinePrompt;
    private Long routineId;
    private String routineVersion;
    private String payload;
    private String clientVersion;
    private String serverVersion;
    private Float latitude;
    private Float longitude;
    private Float gpsAccuracy;
    /**
     * The three timestamp fields are stored raw. Setters store them unchanged and only their
     * getters reformat, so on API 26+ the field value and the getter result differ.
     */
    private String addedAt;
    private String recordedAt;
    private String processedAt;
    private String addedBy;
    private Long contactId;
    private String display;
    private Long profileId;
    private String profileName;
    private String profilePrompt;
    private Long tokenId;
    private Long successfulTrxCount;
    private Long trxRetriesCount;
    private Integer daysAgo;
    private String errorMessage;

    public Long getRoutineTransactionId() {
        return routineTransactionId;
    }

    public void setRoutineTransactionId(Long routineTransactionId) {
        this.routineTransactionId = routineTransactionId;
    }

    public Long getOriginalTrxId() {
        return originalTrxId;
    }

    public void setOriginalTrxId(Long originalTrxId) {
        this.originalTrxId = originalTrxId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getOffline() {
        return offline;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }

    public Boolean getHasErrors() {
        return hasErrors;
    }

    public void setHasErrors(Boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    public Boolean getHasWarnings() {
        return hasWarnings;
    }

    public void setHasWarnings(Boolean hasWarnings) {
        this.hasWarnings = hasWarnings;
    }

    public Boolean getOutOfRange() {
        return outOfRange;
    }

    public void setOutOfRange(Boolean outOfRange) {
        this.outOfRange = outOfRange;
    }

    public String getRoutineName() {
        return routineName;
    }

    public void setRoutineName(String routineName) {
        this.routineName = routineName;
    }

    public String getRoutinePrompt() {
        return routinePrompt;
    }

    public void setRoutinePrompt(String routinePrompt) {
        this.routinePrompt = routinePrompt;
    }

    public Long getRoutineId() {
        return routineId;
    }

    public void setRoutineId(Long routineId) {
        this.routineId = routineId;
    }

    public String getRoutineVersion() {
        return routineVersion;
    }

    public void setRoutineVersion(String routineVersion) {
        this.routineVersion = routineVersion;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public Float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(Float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    /**
     * On API 26 and later the stored string must be an ISO-8601 date-time with an offset. It is
     * reprinted in its own offset, not the device zone, with a 12-hour hour and a locale-dependent
     * AM/PM marker, so 14:05:09 prints as 02:05:09 PM and 00:30:00 as 12:30:00 AM. A null or
     * unparseable value throws there, while below API 26 the raw string, null included, is
     * returned.
     */
    public String getAddedAt() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return OffsetDateTime.parse(addedAt).format(DateTimeFormatter.ofPattern("uuuu-MM-dd hh:mm:ss a"));
        } else {
            return addedAt;
        }
    }

    public void setAddedAt(String addedAt) {
        this.addedAt = addedAt;
    }

    /**
     * Same parsing and 12-hour format as getAddedAt, applied to recordedAt.
     */
    public String getRecordedAt() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return OffsetDateTime.parse(recordedAt).format(DateTimeFormatter.ofPattern("uuuu-MM-dd hh:mm:ss a"));
        } else {
            return recordedAt;
        }
    }

    public void setRecordedAt(String recordedAt) {
        this.recordedAt = recordedAt;
    }

    /**
     * Same as getAddedAt, applied to processedAt; a null processedAt throws on API 26+ and comes
     * back as null below it.
     */
    public String getProcessedAt() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return OffsetDateTime.parse(processedAt).format(DateTimeFormatter.ofPattern("uuuu-MM-dd hh:mm:ss a"));
        } else {
            return processedAt;
        }
    }

    public void setProcessedAt(String processedAt) {
        this.processedAt = processedAt;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getProfilePrompt() {
        return profilePrompt;
    }

    public void setProfilePrompt(String profilePrompt) {
        this.profilePrompt = profilePrompt;
    }

    public Long getTokenId() {
        return tokenId;
    }

    public void setTokenId(Long tokenId) {
        this.tokenId = tokenId;
    }

    public Long getSuccessfulTrxCount() {
        return successfulTrxCount;
    }

    public void setSuccessfulTrxCount(Long successfulTrxCount) {
        this.successfulTrxCount = successfulTrxCount;
    }

    public Long getTrxRetriesCount() {
        return trxRetriesCount;
    }

    public void setTrxRetriesCount(Long trxRetriesCount) {
        this.trxRetriesCount = trxRetriesCount;
    }

    public Integer getDaysAgo() {
        return daysAgo;
    }

    public void setDaysAgo(Integer daysAgo) {
        this.daysAgo = daysAgo;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Builds one row of eight positional fields in the order of the comment below, joined by
     * commas with no quoting or escaping. A comma inside payload or errorMessage therefore appears
     * as an extra separator. It reads the recordedAt field directly, so the row holds the raw
     * timestamp on every API level.
     */
    public String toCsvString() {
        // id, mode, result, profile, routine, payload, recorded at, error message
        String data = "%1$s,%2$s,%3$s,%4$s,%5$s,%6$s,%7$s,%8$s";
        // offline and hasErrors are unboxed, so a null in either throws NullPointerException,
        // while other null fields print as the text null. For example, offline false and hasErrors
        // true give Network,Error in the second and third columns.
        return String.format(data, routineTransactionId,
                offline ? "Batch" : "Network",
                hasErrors ? "Error" : "Success",
                profileName,
                routineName,
                payload,
                recordedAt,
                errorMessage);
    }
}
