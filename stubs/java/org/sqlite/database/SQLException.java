// Stand-in for the SQLite Android bindings' SQLException: an unchecked SQL failure.
package org.sqlite.database;

public class SQLException extends RuntimeException {
    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
