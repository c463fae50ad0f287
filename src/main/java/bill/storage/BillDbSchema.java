/*
 * Builds the bill tables in the given SQLite database: a sender table seeded with default names
 * and numbers, and an unpaid-bill table keyed by payment id. Both tables declare UNIQUE with ON
 * CONFLICT REPLACE, so inserting an existing key replaces the old row instead of failing. BillDao
 * depends on these table and column names for every read and write.
 */
package bill.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.config.AppConfig;

public class BillDbSchema {

    /**
     * Creates tables for bill payment.
     *
     * @param db Database instance.
     */
    public static void onCreate(SQLiteDatabase db) {
        // The sender table must exist before insertDefaultSenders runs, because the seed rows go
        // into it. The unpaid-bill table is created afterwards and is left empty.
        db.execSQL("CREATE TABLE bill_sender_number (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "bill_sender_name TEXT," +
                "bill_sender_number TEXT," +
                "UNIQUE (bill_sender_number) ON CONFLICT REPLACE);");

        // Insert default bill senders
        insertDefaultSenders(db);

        // Here _id is a plain INTEGER, not an autoincrement key, and payment_id carries the
        // uniqueness. A later insert with the same payment id replaces the existing row.
        db.execSQL("CREATE TABLE unpaid_bill (" +
                "_id INTEGER," +
                "payment_id TEXT," +
                "bill_id TEXT," +
                "bill_type TEXT," +
                "amount TEXT," +
                "UNIQUE (payment_id) ON CONFLICT REPLACE)");
    }

    private static void insertDefaultSenders(SQLiteDatabase db) {
        // One ContentValues object is reused. Each pair of puts overwrites both keys, so every
        // insert carries only the current name and number. Twelve rows are always inserted, plus
        // two more when special payment is enabled, for fourteen in all. Numbers are stored as
        // TEXT, so a leading zero such as the one in 0211818 is kept. insertOrThrow raises an
        // SQLException when a row cannot be inserted, which stops the rest of onCreate.
        ContentValues cv = new ContentValues();
        cv.put("bill_sender_name", "همراه اول");
        cv.put("bill_sender_number", "990009");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "همراه اول");
        cv.put("bill_sender_number", "HAMRAHAVAL");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "برق");
        cv.put("bill_sender_number", "10001521");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "برق");
        cv.put("bill_sender_number", "9810001521");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "گاز");
        cv.put("bill_sender_number", "20001701");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "گاز");
        cv.put("bill_sender_number", "9820001701");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "آب");
        cv.put("bill_sender_number", "10001522");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "آب");
        cv.put("bill_sender_number", "9810001522");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "آب");
        cv.put("bill_sender_number", "200000122");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "آب");
        cv.put("bill_sender_number", "98200000122");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "تلفن");
        cv.put("bill_sender_number", "0211818");
        db.insertOrThrow("bill_sender_number", null, cv);

        cv.put("bill_sender_name", "تلفن");
        cv.put("bill_sender_number", "980211818");
        db.insertOrThrow("bill_sender_number", null, cv);
        // The flag is read only while the tables are being created; enabling special payment later
        // adds no rows through this code.
        if (AppConfig.isSpecialPaymentEnabled()) {
            cv.put("bill_sender_name", "پرداخت خاص");
            cv.put("bill_sender_number", "10006002");
            db.insertOrThrow("bill_sender_number", null, cv);

            cv.put("bill_sender_name", "پرداخت خاص");
            cv.put("bill_sender_number", "9810006002");
            db.insertOrThrow("bill_sender_number", null, cv);
        }

    }
}
