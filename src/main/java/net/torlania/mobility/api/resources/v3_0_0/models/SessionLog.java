/*
 * Data model for one session log entry: who added it, a display string, a token and its id, start
 * and end timestamps as strings, and a transaction count. Besides plain accessors, it has
 * formatted start and end getters. On API 26 and later they parse the stored ISO-8601 offset
 * date-time and print it as a 24-hour yyyy/MM/dd HH:mm:ss string.
 */
package net.torlania.mobility.api.resources.v3_0_0.models;

import android.os.Build;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

public class SessionLog {

    private String addedBy;
    private String display;
    private Long tokenId;
    private String token;
    private String sessionStart;
    private String sessionEnd;
    private Long trxCount;

    /**
     * Leaves every field null, so the formatted getters throw on API 26+ until setSessionStart and
     * setSessionEnd are called.
     */
    public SessionLog() {
    }

    public SessionLog(String addedBy, String display, Long tokenId, String token, String sessionStart, String sessionEnd, Long trxCount) {
        this.addedBy = addedBy;
        this.display = display;
        this.tokenId = tokenId;
        this.token = token;
        this.sessionStart = sessionStart;
        this.sessionEnd = sessionEnd;
        this.trxCount = trxCount;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public Long getTokenId() {
        return tokenId;
    }

    public void setTokenId(Long tokenId) {
        this.tokenId = tokenId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Raw stored value on every API level, unlike getFormattedSessionStart.
     */
    public String getSessionStart() {
        return sessionStart;
    }

    /**
     * On API 26 and later, HH is the 24-hour field, so 14:05:09 prints as 14:05:09. A null or
     * non-ISO sessionStart throws there. Below API 26 the raw string is returned.
     */
    public String getFormattedSessionStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // yyyy is year-of-era and HH is a 24-hour field, unlike the uuuu and 12-hour hh a
            // pattern in RoutineTransaction. The value is printed in its own offset, not converted
            // to the device zone.
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
            return OffsetDateTime.parse(sessionStart).format(dateFormatter);
        } else {
            return sessionStart;
        }
    }

    /**
     * Same format and failure cases as getFormattedSessionStart, applied to sessionEnd: a null
     * sessionEnd throws on API 26+ and comes back as null below it.
     */
    public String getFormattedSessionEnd() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
            return OffsetDateTime.parse(sessionEnd).format(dateFormatter);
        } else {
            return sessionEnd;
        }
    }

    public void setSessionStart(String sessionStart) {
        this.sessionStart = sessionStart;
    }

    public String getSessionEnd() {
        return sessionEnd;
    }

    public void setSessionEnd(String sessionEnd) {
        this.sessionEnd = sessionEnd;
    }

    public Long getTrxCount() {
        return trxCount;
    }

    public void setTrxCount(Long trxCount) {
        this.trxCount = trxCount;
    }
}
