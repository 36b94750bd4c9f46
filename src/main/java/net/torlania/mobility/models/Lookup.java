/*
 * Holds one lookup query and its state: query text, title, query hash, owning routine and contact
 * ids, a row count, a status and a last-modified value. Contact id and query hash getters override
 * the IdentifiableLookup parent.
 */
package net.torlania.mobility.models;

import net.torlania.mobility.api.models.IdentifiableLookup;

public class Lookup extends IdentifiableLookup {

    /**
     * Public as well as exposed through getCount and setCount, so it can be written directly.
     */
    public Long count;
    private String query;
    private String title;
    private String queryHash;
    private Status status;
    private Long   routineId;
    private Long   contactId;
    /**
     * Primitive long, so an unset value reads as 0 rather than null.
     */
    private long lastModified;

    /**
     * Lifecycle states a lookup can be in; nothing in this class enforces an order between them.
     */
    public enum Status {
        PRESENT,
        MISSING,
        QUEUED,
        DELETING,
        DOWNLOADING,
        DOWNLOADED,
        DOWNLOAD_ERRORED,
        ERRORED
    }

    public void setContactId(Long contactId) { this.contactId = contactId;}

    public void setQuery(String query) {
        this.query = query;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQueryHash(String queryHash) {
        this.queryHash = queryHash;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setRoutineId(Long routineId) {
        this.routineId = routineId;
    }

    public String getQuery() {
        return query;
    }

    public Long getRoutineId() {
        return routineId;
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    /**
     * Overrides of IdentifiableLookup, answered from this class's own fields.
     */
    @Override
    public Long getContactId() {
        return contactId;
    }

    @Override
    public String getQueryHash() {
        return queryHash;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getLastModified() {
        return lastModified;
    }
}
