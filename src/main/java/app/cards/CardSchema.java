/*
 * Creates the Cards table that CardRepository fills, keyed by an autoincrement id.
 */
package app.cards;

import android.database.sqlite.SQLiteDatabase;

public class CardSchema {

    public static void createCardsTable(SQLiteDatabase db) {
        db.execSQL("create table Cards(id integer primary key autoincrement, card_no text, card_type text, card_status text, number text);");
    }
}
