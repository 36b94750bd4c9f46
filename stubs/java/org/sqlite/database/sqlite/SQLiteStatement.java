// Stand-in for the SQLite Android bindings' SQLiteStatement: hands each call on to the platform's
// android.database.sqlite.SQLiteStatement.
package org.sqlite.database.sqlite;

public final class SQLiteStatement {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindAllArgsAsStrings(String[] bindArgs) {
        statement.bindAllArgsAsStrings(bindArgs);
    }

    public long executeInsert() {
        return SQLiteDatabase.handOn(statement::executeInsert);
    }

    public void close() {
        statement.close();
    }
}
