package extra;

import android.database.sqlite.SQLiteDatabase;

public class ExtraTables {

    public static void createTables(SQLiteDatabase db) {
        // The transfer history kept on the phone, read by extra.TransferHistoryDao: one row a
        // transaction id, a record saved again replaces its row. record holds the record as JSON
        // passed through StringCrypto; connection_type the ConnectionType code it was made over.
        db.execSQL("CREATE TABLE transfer_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, transaction_id TEXT, connection_type INTEGER, record TEXT, UNIQUE (transaction_id) ON CONFLICT REPLACE);");
    }
}
