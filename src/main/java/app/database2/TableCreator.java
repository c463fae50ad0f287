/*
 * Creates the app's local SQLite tables in one pass: an inbox of received messages plus one table
 * per kind of pending transfer, bill, loan or card request. Each statement runs separately through
 * execSQL, and every table keeps `_id` unique with ON CONFLICT REPLACE.
 */
package app.database2;

import android.database.sqlite.SQLiteDatabase;

public class TableCreator
{
	public static void createTables(SQLiteDatabase db)
	{
		// AUTOINCREMENT gives rows inserted without `_id` a number never used before. An insert
		// that repeats an existing `_id` replaces that row because of the UNIQUE ... ON CONFLICT
		// REPLACE clause.
		db.execSQL("CREATE TABLE inbox " +
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"code TEXT," +
				"response TEXT," +
				"time TEXT," +
				"encryptedResponse TEXT," +
				
				"UNIQUE (_id) ON CONFLICT REPLACE" +
				");");
		// Here `_id` is plain INTEGER, so callers choose it. Inserting the same `_id` again
		// overwrites the earlier row, which keeps at most one row per id. An insert that leaves
		// out `token_list` stores an empty string rather than NULL.
		db.execSQL("CREATE TABLE transfer_other " +
				"(_id INTEGER," +
				"src_acc_no TEXT," +
				"src_acc_key TEXT," +
				"des_acc_no TEXT," +
				"des_acc_owner TEXT," +
				"amount TEXT," +
				"amount_cur TEXT," +
				"token_show TEXT," +
				"token_list TEXT DEFAULT ''," +

				"UNIQUE (_id) ON CONFLICT REPLACE" +
				");");
		db.execSQL("CREATE TABLE transfer_mobile " +
				"(_id INTEGER," +
				"src_acc_no TEXT," +
				"src_acc_key TEXT," +
				"des_mobile_no TEXT," +
				"des_acc_nos TEXT," +
				"amount TEXT," +
				"des_mobile_owner TEXT," +
				"amount_cur TEXT," +
				"token_show TEXT," +
				"token_list TEXT DEFAULT ''," +

				"UNIQUE (_id) ON CONFLICT REPLACE" +
				");");

		db.execSQL("CREATE TABLE transfer_card " +
				"(_id INTEGER," +
				"src_acc_no TEXT," +
				"src_acc_key TEXT," +
				"des_card_no TEXT," +
				"des_acc_no TEXT," +
				"des_acc_owner TEXT," +
				"amount TEXT," +
				"token_show TEXT," +
				"token_list TEXT DEFAULT ''," +
				
				"UNIQUE (_id) ON CONFLICT REPLACE" +
				");");
		db.execSQL("CREATE TABLE transfer_card_card " +
				"(_id INTEGER," +
				"src_pan_token TEXT," +
				"dest_pan TEXT," +
				"amount TEXT," +
				"card_owner TEXT," +

				"UNIQUE (_id) ON CONFLICT REPLACE" +
				");");
		// Amounts are TEXT in every table, so any ORDER BY or comparison on them in SQL is by
		// string, not by number.
		db.execSQL("CREATE TABLE paya_transfer " +
				"(_id INTEGER," +
				"acc_Code TEXT," +
				"account_no TEXT," +
				"packed_iban TEXT," +
				"amount TEXT," +
				"customer_name TEXT," +
				"payment_id TEXT," +
				"token_list TEXT DEFAULT ''," +
				"token TEXT," +
				
				"UNIQUE (_id) ON CONFLICT REPLACE" +
				");");
		db.execSQL("CREATE TABLE card_bill " +
				"(_id INTEGER," +
				"amount TEXT," +
				"bill_type TEXT," +
				"bill_id TEXT," +
				"payment_id TEXT," +
				"card_no TEXT," +
				
				"UNIQUE (_id) ON CONFLICT REPLACE" +
				");");
		db.execSQL("CREATE TABLE acc_bill " +
				"(_id INTEGER," +
				"amount TEXT," +
				"bill_type TEXT," +
				"bill_id TEXT," +
				"payment_id TEXT," +
				"acc_no TEXT," +
				
				"UNIQUE (_id) ON CONFLICT REPLACE" +
				");");

		db.execSQL("CREATE TABLE interbank_loan " +
				"(_id INTEGER," +
				"acc_Code TEXT," +
				"account_no TEXT," +
				"packed_iban TEXT," +
				"amount TEXT," +
				"destination_name TEXT," +
				"payment_id TEXT," +
				"token TEXT," +
				"token_list TEXT DEFAULT ''," +

				"UNIQUE (_id) ON CONFLICT REPLACE" +
				")");
		
		// Holds only a card number per `_id`, with the same replace-on-duplicate rule as the other
		// tables.
		db.execSQL("CREATE TABLE lca " +
				"(_id INTEGER," +
				"card_no TEXT," +
				
				"UNIQUE (_id) ON CONFLICT REPLACE" +
				");");
	}
	
}
