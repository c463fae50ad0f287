/*
 * Creates the frequent table; frequentID has no unique constraint, and the flag columns are
 * declared INTEGER while FrequentDao writes them as the strings "1" and "0".
 */
package app.frequent;

import android.database.sqlite.SQLiteDatabase;

public class FrequentSchema {

    public static void createTable(SQLiteDatabase db) {
        // Create Frequently Used Table
        String createFrequentlyUsedTableSQL = "CREATE TABLE frequent (_id INTEGER,frequentID TEXT,frequentNumber TEXT ,frequentNumberType TEXT,frequentName TEXT,frequentIsMine INTEGER,frequentIsOffline INTEGER,frequentIsDeleted INTEGER,frequentPaymentCount INTEGER);";
        // Execute CREATE TABLE statement
        db.execSQL(createFrequentlyUsedTableSQL);
    }
}
