/*
 * Creates the userInfo table that UserInfoDao reads and writes: an autoincrement id plus nine text
 * columns, some of which hold StringCrypto output rather than plain values.
 */
package userinfo;

import android.database.sqlite.SQLiteDatabase;

public class UserInfoSchema {

	public UserInfoSchema() {}

	public static void createTable(SQLiteDatabase db) 
	{
		db.execSQL(""
	    + "create table userInfo("
        + "id integer primary key autoincrement, "
        + "username text, "
        + "customerNo text, "
        + "mobileNo text,"
        + "lang text, "
        + "emailAddress text, "
        + "customerName text, "
        + "isTotalBalanceVisible text, "
        + "defaultAccountCode text, "
        + "defaultAccountNo text);");
	}
}
