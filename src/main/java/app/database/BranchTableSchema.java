/*
 * Defines two SQLite tables with every branch column as TEXT. Both unique keys use ON CONFLICT
 * REPLACE, so inserting an existing branch_code or _id replaces that row instead of failing.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the branches and branches_vrs tables.
 */
public class BranchTableSchema {
  public static void createTables(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE branches (branch_code TEXT,branch_name TEXT,branch_deg TEXT,"
        + "branch_lc TEXT,branch_addr TEXT,branch_fax TEXT," + "branch_lat TEXT,branch_long TEXT,branch_tel TEXT,"
        + "branch_prov TEXT,branch_city TEXT,branch_pcode TEXT,"
        + "branch_auto_center TEXT,branch_atm_count TEXT,branch_extra TEXT,UNIQUE (branch_code) ON CONFLICT REPLACE);");
    db.execSQL("CREATE TABLE branches_vrs (_id INTEGER,branch_info_vrs TEXT,UNIQUE (_id) ON CONFLICT REPLACE);");
  }
}
