package app.db.insurance;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.model.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the insurance codes (key) and their names (value) in the insurance table.
 */
public class InsuranceDao extends BaseDao {

    public InsuranceDao(DatabaseManager db) {
        super(db);
    }

    public void saveAll(List<KeyValuePair> items) throws CodedException {
        List<ContentValues> rows = new ArrayList<>();
        for (KeyValuePair item : items) {
            ContentValues values = new ContentValues();
            values.put("code", item.getKey());
            values.put("name", item.getValue());
            rows.add(values);
        }
        db.insertAll("insurance", rows);
    }

    public List<KeyValuePair> getAll() {
        List<KeyValuePair> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT code, name FROM insurance ORDER BY _id", null);
            while (cursor.moveToNext()) {
                KeyValuePair item = new KeyValuePair();
                item.setKey(cursor.getString(0));
                item.setValue(cursor.getString(1));
                items.add(item);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    public void clear() throws ConnectionException {
        db.deleteRows("insurance", null, null);
    }
}
