// Stand-in for the SQLite Android bindings' SQLiteException: a failure reported by SQLite itself.
package org.sqlite.database.sqlite;

import org.sqlite.database.SQLException;

public class SQLiteException extends SQLException {
    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
