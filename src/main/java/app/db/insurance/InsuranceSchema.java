package app.db.insurance;

import android.database.sqlite.SQLiteDatabase;

public class InsuranceSchema {

    public static void createTable(SQLiteDatabase db) {
        // Saving a code that is already stored replaces its row.
        db.execSQL("CREATE TABLE insurance (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, UNIQUE (code) ON CONFLICT REPLACE);");
    }
}
