/*
 * Creates the chargeAmount SQLite table, storing operator, topUp and amount as text.
 */
package topup.cache;

import android.database.sqlite.SQLiteDatabase;

public class ChargeAmountTable {

	public static void createTable(SQLiteDatabase db) {
		db.execSQL("create table chargeAmount(chargeAmountID integer primary key autoincrement, operator text, topUp text, amount text );");
	}

}
