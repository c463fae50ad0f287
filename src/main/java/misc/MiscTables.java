package misc;

import android.database.sqlite.SQLiteDatabase;

public class MiscTables {

    public static void createTables(SQLiteDatabase db) {
        // The holders of the loan summary, read by app.store.LoanSummaryStore. holder_id holds the
        // id passed through StringCrypto; role holds the CustomerRole code.
        db.execSQL("CREATE TABLE loan_summary (_id INTEGER PRIMARY KEY AUTOINCREMENT, holder_name TEXT, holder_id TEXT, role TEXT);");
    }
}
