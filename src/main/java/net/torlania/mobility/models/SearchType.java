/*
 * Lists the supported search modes and parses comma-separated mode names into them.
 */
package net.torlania.mobility.models;

import java.util.ArrayList;
import java.util.List;

public enum SearchType {
    FULLTEXT, STARTSWITH, CONTAINS;

    //Case agnostic string parser.
    //Separator is a comma.
    public static List<SearchType> parse(String str) {
        final List<SearchType> types = new ArrayList<>();
        for (String part : str.split(",")) {
            // For example, "fulltext, Contains" gives FULLTEXT then CONTAINS; an empty or unknown
            // part makes valueOf throw IllegalArgumentException.
            types.add(SearchType.valueOf(part.toUpperCase().trim()));
        }

        return types;
    }
}
