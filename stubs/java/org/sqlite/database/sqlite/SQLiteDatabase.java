// Stand-in for the SQLite Android bindings' SQLiteDatabase: hands each call on to the platform's
// android.database.sqlite.SQLiteDatabase and turns its SQL exceptions into SQLiteException.
package org.sqlite.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import java.io.File;
import java.util.function.Supplier;

public final class SQLiteDatabase {
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, CursorFactory factory) {
        return new SQLiteDatabase(handOn(() -> android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, factory)));
    }

    public static SQLiteDatabase openDatabase(String path, CursorFactory factory, int flags) {
        return new SQLiteDatabase(handOn(() -> android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags)));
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
        db.close();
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
