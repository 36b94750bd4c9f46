/*
 * Tracks two kinds of SQL. Dynamic queries may be grouped several to a title. Offline queries map
 * each title to exactly one query, and a hardcoded query uses itself as its title. Entries arrive
 * one at a time or in bulk through mergeInto. The getters return the live collections, so changes
 * made through them change this configuration.
 */
package net.torlania.mobility.logic.models;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.torlania.mobility.logic.exceptions.InvalidQueryConfigurationException;

public class QueryConfiguration {

    /**
     * Filled only by addTitle and mergeInto; addQueryByTitle does not record its title here.
     */
    private Set<String> titles;
    private Set<String> queries;
    private Map<String, Set<String>> queriesByTitle;
    
    private Map<String, String> offlineQueriesByTitle;
    private Set<String> offlineQueries;

    public QueryConfiguration() {
        this.titles = new HashSet<>();
        this.queries = new HashSet<>();
        this.queriesByTitle = new HashMap<>();
        this.offlineQueriesByTitle = new HashMap<>();
        this.offlineQueries = new HashSet<>();
    }

    public Set<String> getTitles() {
        return titles;
    }

    public Set<String> getQueries() {
        return queries;
    }

    public Map<String, Set<String>> getQueriesByTitle() {
        return queriesByTitle;
    }
    
    public Map<String, String> getOfflineQueriesByTitle() {
        return offlineQueriesByTitle;
    }

    public Set<String> getOfflineQueries() {
        return offlineQueries;
    }
    
    public void addTitle(String title) {
        titles.add(title);
    }

    public void addQuery(String query) {
        queries.add(query);
    }

    public void removeQuery(String query) {
        queries.remove(query);
    }
    
    /**
     * Removes the query from both the offline set and the dynamic set, but leaves any mapping in
     * offlineQueriesByTitle in place.
     */
    public void removeOfflineQuery(String query) {
        offlineQueries.remove(query);
        removeQuery(query);
    }

    // the user had a hardcoded query.  Title = Query
    public void addOfflineQuery(String query) {
        try {
            addOfflineQueryByTitle(query, query);
        } catch (InvalidQueryConfigurationException ex) {
            // The checked exception is wrapped so that callers need not declare it.
            throw new RuntimeException(ex);
        }
    }
    
    public void addQueryByTitle(String title, String query) {
        addQuery(query);
        Set<String> set = queriesByTitle.get(title);
        if (set==null) {
            set = new HashSet<>();
            queriesByTitle.put(title, set);
        }
        set.add(query);
    }

    /**
     * When the title already exists, there are three cases. Re-adding the same query does nothing.
     * A query equal to its title leaves the existing entry alone. A title that was stored mapped
     * to itself is upgraded to the new query. Any other clash throws.
     */
    public void addOfflineQueryByTitle(String title, String query) throws InvalidQueryConfigurationException {
        // ignore if we have a duplicate                        
        if (offlineQueriesByTitle.containsKey(title)) {
            if (query.equals(offlineQueriesByTitle.get(title))) {
                return;
            }
            
            boolean queryIsTitle = query.equals(title);
            boolean queryIsDuplicatedKey = title.equals(offlineQueriesByTitle.get(title));
            
            // our title arguments already exist, and this isn't just a duplicate
            // hardcoded query reference that we already have
            if (!(queryIsTitle || queryIsDuplicatedKey)) {
                String otherQuery = offlineQueriesByTitle.get(title);
                throw new InvalidQueryConfigurationException("Duplicate title: " + title + " for query previous:"+otherQuery+" new:"+query);
            }
            
            // the title was stored as a hardcoded query; replace it with the titled query
            if (!queryIsTitle) {
                removeOfflineQuery(title);
                addOfflineQuery(query);
                offlineQueriesByTitle.put(title, query);
            }
        } else {
            offlineQueries.add(query);
            offlineQueriesByTitle.put(title, query);
        }
    }

    /**
     * Copies this configuration into the given one. If an offline title clash throws part-way,
     * whatever was already copied stays in the target.
     */
    public void mergeInto(QueryConfiguration existingConfiguration) throws InvalidQueryConfigurationException {
        existingConfiguration.titles.addAll(this.titles);
        existingConfiguration.queries.addAll(this.queries);
        for (Map.Entry<String, Set<String>> entry : this.queriesByTitle.entrySet()) {
            for (String qry : entry.getValue()) {
                existingConfiguration.addQueryByTitle(entry.getKey(), qry);
            }
        }
        for (Map.Entry<String, String> entry : this.offlineQueriesByTitle.entrySet()) {
            existingConfiguration.addOfflineQueryByTitle(entry.getKey(), entry.getValue());
        }
    }
    
    // no internal consistency checks to make at the moment
    public void validate() {
        
    }

}
