/*
 * Creates the Account table that AccountDao reads and writes, with an autoincrement id and a joint
 * flag that defaults to 0.
 */
package app.db.account;

import android.database.sqlite.SQLiteDatabase;

public class AccountSchema {

    public static void createTable(SQLiteDatabase db) {
        String sql = "create table Account(id integer primary key autoincrement, indexs text, def text, isVisible text, number text, status text, iban text, isPermitted integer default 0);";
        db.execSQL(sql);
    }
}
