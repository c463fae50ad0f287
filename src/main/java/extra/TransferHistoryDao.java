package extra;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.messages.StringCrypto;
import app.model.TransferRecord;

import com.google.gson.Gson;
import com.valvirix.mobilebank.model.enums.ConnectionType;

import java.util.ArrayList;
import java.util.List;

import errors.ServiceException;

/**
 * The transfer records kept on the phone, in the transfer_history table (ExtraTables).
 */
public class TransferHistoryDao extends BaseDao {
    private final Gson gson = new Gson();

    public TransferHistoryDao(DatabaseManager db) {
        super(db);
    }

    public void save(TransferRecord record, ConnectionType connectionType) throws CodedException, ServiceException {
        ContentValues values = new ContentValues();
        values.put("transaction_id", record.getTransactionId());
        if (connectionType != null) {
            values.put("connection_type", connectionType.getCode());
        }
        values.put("record", StringCrypto.encrypt(gson.toJson(record)));
        db.insert("transfer_history", null, values);
    }

    public void saveAll(List<TransferRecord> records) throws CodedException, ServiceException {
        for (TransferRecord record : records) {
            save(record, null);
        }
    }

    public List<TransferRecord> getAll() throws ServiceException {
        List<TransferRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT record FROM transfer_history ORDER BY _id", null);
            while (cursor.moveToNext()) {
                records.add(gson.fromJson(StringCrypto.decrypt(cursor.getString(0)), TransferRecord.class));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    public void clear() throws ConnectionException {
        db.deleteRows("transfer_history", null, null);
    }
}
