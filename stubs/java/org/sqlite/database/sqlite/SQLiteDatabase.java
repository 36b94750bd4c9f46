// Stand-in for the SQLite Android bindings' SQLiteDatabase: hands each call on to the platform's
// android.database.sqlite.SQLiteDatabase and turns its SQL exceptions into SQLiteException.
// The bindings' SQLite also has split(text, separator, index), which lookup filters call and which
// the platform's public API cannot register (it takes one-argument functions only). So databases
// opened with openDatabase, which the app uses only to read downloaded lookups (rawQuery, close),
// are opened through sqlite-jdbc instead, with split registered there.
package org.sqlite.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import org.sqlite.Function;
import org.sqlite.SQLiteConfig;

public final class SQLiteDatabase {
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    private final android.database.sqlite.SQLiteDatabase db;
    private final Connection connection;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db, Connection connection) {
        this.db = db;
        this.connection = connection;
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, CursorFactory factory) {
        return new SQLiteDatabase(handOn(() -> android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, factory)), null);
    }

    public static SQLiteDatabase openDatabase(String path, CursorFactory factory, int flags) {
        SQLiteConfig config = new SQLiteConfig();
        config.setReadOnly((flags & OPEN_READONLY) != 0);
        try {
            Connection connection = new org.sqlite.JDBC().connect("jdbc:sqlite:" + path, config.toProperties());
            createSplit(connection);
            return new SQLiteDatabase(null, connection);
        } catch (java.sql.SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    /**
     * split(text, separator, index): the index-th (from 1) non-empty piece of the text split on the
     * separator, NULL when there is none. The stand-in server registers it on its database too.
     */
    public static void createSplit(Connection connection) throws java.sql.SQLException {
        Function.create(connection, "split", new Function() {
            @Override
            protected void xFunc() throws java.sql.SQLException {
                String text = value_text(0);
                List<String> pieces = new ArrayList<>();
                for (String piece : text == null ? new String[0] : text.split(Pattern.quote(value_text(1)))) {
                    if (!piece.isEmpty()) {
                        pieces.add(piece);
                    }
                }
                int index = value_int(2);
                if (index >= 1 && index <= pieces.size()) {
                    result(pieces.get(index - 1));
                } else {
                    result();
                }
            }
        }, 3, 0);
    }

    public int getVersion() {
        return handOn(db::getVersion);
    }

    public void setVersion(int version) {
        handOn(() -> {
            db.setVersion(version);
            return null;
        });
    }

    public void execSQL(String sql) {
        handOn(() -> {
            db.execSQL(sql);
            return null;
        });
    }

    public void execSQL(String sql, Object[] bindArgs) {
        handOn(() -> {
            db.execSQL(sql, bindArgs);
            return null;
        });
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        if (connection != null) {
            return query(sql, selectionArgs);
        }
        return new HandOnCursor(handOn(() -> db.rawQuery(sql, selectionArgs)));
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return new HandOnCursor(handOn(() -> db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)));
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return handOn(() -> db.insert(table, nullColumnHack, values));
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return handOn(() -> db.update(table, values, whereClause, whereArgs));
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return handOn(() -> db.delete(table, whereClause, whereArgs));
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(handOn(() -> db.compileStatement(sql)));
    }

    public void disableWriteAheadLogging() {
        handOn(() -> {
            db.disableWriteAheadLogging();
            return null;
        });
    }

    public void beginTransaction() {
        handOn(() -> {
            db.beginTransaction();
            return null;
        });
    }

    public void setTransactionSuccessful() {
        handOn(() -> {
            db.setTransactionSuccessful();
            return null;
        });
    }

    public void endTransaction() {
        handOn(() -> {
            db.endTransaction();
            return null;
        });
    }

    public void close() {
        if (connection == null) {
            db.close();
            return;
        }
        try {
            connection.close();
        } catch (java.sql.SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    /** Runs the query through sqlite-jdbc and hands back its rows in a cursor. */
    private Cursor query(String sql, String[] selectionArgs) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; selectionArgs != null && i < selectionArgs.length; i++) {
                statement.setString(i + 1, selectionArgs[i]);
            }
            ResultSet rows = statement.executeQuery();
            String[] columns = new String[rows.getMetaData().getColumnCount()];
            for (int i = 0; i < columns.length; i++) {
                columns[i] = rows.getMetaData().getColumnLabel(i + 1);
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            while (rows.next()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rows.getObject(i + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        } catch (java.sql.SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    static <T> T handOn(Supplier<T> call) {
        try {
            return call.get();
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    /** The platform runs a query when the cursor first moves, so its failures surface there. */
    private static final class HandOnCursor extends CursorWrapper {
        HandOnCursor(Cursor cursor) {
            super(cursor);
        }

        @Override
        public boolean moveToNext() {
            return handOn(super::moveToNext);
        }
    }
}
