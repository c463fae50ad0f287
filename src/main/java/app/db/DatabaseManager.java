/*
 * Wraps the SQLite database from the storage helper in AppState for insert, update, delete, raw
 * query and transaction calls, turning SQLite failures into coded exceptions that carry a string
 * resource id. Every method asks the helper for the database again rather than keeping it.
 * SQLiteOpenHelper caches its open database, so beginTransaction, commitTransaction and
 * endTransaction all act on the same connection. Grouped writes must run in the order begin, work,
 * commit, end.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.db.error.ProtocolException;

import app.messages.AppState;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    private SQLiteDatabase writeDb;
    /**
     * Taken from AppState when the manager is constructed, so storage must already be set up by
     * then.
     */
    private SQLiteOpenHelper openHelper = AppState.getStorage();

    private SQLiteDatabase getReadableDatabase() {
        return this.openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        return this.openHelper.getWritableDatabase();
    }

    /**
     * Turns the SQLException from insertOrThrow into a CodedException; on success it returns the
     * new row id.
     */
    private long insertRow(SQLiteDatabase db, String tableName, String nullColumnHack, ContentValues values) throws CodedException {
        try {
            return db.insertOrThrow(tableName, nullColumnHack, values);
        } catch (SQLException e) {
            throw new CodedException(R.string.create_exception, e);
        }
    }

    /**
     * This only marks the transaction successful. endTransaction must still run to commit, or the
     * transaction rolls back. Without an active transaction, SQLiteDatabase throws
     * IllegalStateException, which is reported here as ProtocolException.
     */
    public void commitTransaction() throws ProtocolException {
        try {
            getWritableDatabase().setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new ProtocolException(R.string.transaction_exception, e);
        }
    }

    public void deleteRows(String table_name, String where_phrase, String[] arg_values) throws ConnectionException {
        try {
            // Only a corrupt database is converted; other SQLExceptions propagate unchecked, and
            // the deleted-row count is discarded.
            getWritableDatabase().delete(table_name, where_phrase, arg_values);
        } catch (SQLiteDatabaseCorruptException e) {
            throw new ConnectionException(R.string.remove_exception, e);
        }
    }

    public void endTransaction() {
        // Commits if commitTransaction ran since beginTransaction, otherwise rolls the work back.
        getWritableDatabase().endTransaction();
    }

    public long insert(String tableName, String nullColumnHack, ContentValues values) throws CodedException {
        try {
            return getWritableDatabase().insertOrThrow(tableName, nullColumnHack, values);
        } catch (SQLException e) {
            throw new CodedException(R.string.create_exception, e);
        }
    }

    /**
     * No transaction is opened here. A failure midway leaves earlier rows inserted unless the
     * caller wrapped the call in beginTransaction. An empty list yields an empty result.
     */
    public List<Long> insertAll(String tableName, List<ContentValues> valuesList) throws CodedException {
        List<Long> results = new ArrayList<>();
        try {
            this.writeDb = getWritableDatabase();
            for (ContentValues values : valuesList) {
                // Ids are collected in list order, one per row.
                long result = insertRow(this.writeDb, tableName, null, values);
                results.add(Long.valueOf(result));
            }
            return results;
        } catch (Exception e) {
            // This also catches the CodedException from insertRow and wraps it again, so the
            // SQLException sits two causes deep.
            throw new CodedException(R.string.create_exception, e);
        }
    }

    public Cursor query(String sql, String[] args) {
        // The caller owns the returned Cursor and must close it.
        return getReadableDatabase().rawQuery(sql, args);
    }

    /**
     * Pair with commitTransaction and then endTransaction, usually in a finally block.
     */
    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public int updateRows(String tableName, ContentValues values, String whereClause, String[] whereArgs) throws CodedException {
        try {
            // Returns the number of rows changed; any exception, checked or not, becomes a
            // CodedException.
            return getWritableDatabase().update(tableName, values, whereClause, whereArgs);
        } catch (Exception e) {
            throw new CodedException(R.string.update_exception);
        }
    }
}
