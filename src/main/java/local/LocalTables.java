package local;

import android.database.sqlite.SQLiteDatabase;

public class LocalTables {

    public static void createTables(SQLiteDatabase db) {
        // The SMS session key, read by local.SessionKeyDao: a single row; encrypted is "1" when
        // the value was stored through StringCrypto.
        db.execSQL("CREATE TABLE session_key (_id INTEGER PRIMARY KEY AUTOINCREMENT, encrypted TEXT, value TEXT);");
    }
}
