package local;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.model.SessionKey;

/**
 * The SMS session key in the single-row session_key table (LocalTables).
 */
public class SessionKeyDao extends BaseDao {

    public SessionKeyDao(DatabaseManager db) {
        super(db);
    }

    /**
     * Replaces the stored key.
     */
    public void save(boolean encrypted, String value) throws CodedException {
        clear();
        ContentValues values = new ContentValues();
        values.put("encrypted", encrypted ? "1" : "0");
        values.put("value", value);
        db.insert("session_key", null, values);
    }

    /**
     * The stored key, or null when there is none.
     */
    public SessionKey load() {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT encrypted, value FROM session_key", null);
            if (cursor.moveToFirst()) {
                return new SessionKey("1".equals(cursor.getString(0)), cursor.getString(1));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void clear() throws ConnectionException {
        db.deleteRows("session_key", null, null);
    }
}
