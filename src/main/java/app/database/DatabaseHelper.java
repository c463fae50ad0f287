/*
 * Adds nothing to BaseDao beyond passing the DatabaseManager to its constructor.
 */
package app.database;

import app.db.BaseDao;
import app.db.DatabaseManager;

public class DatabaseHelper extends BaseDao {
  public DatabaseHelper(DatabaseManager databaseManager) {
    super(databaseManager);
  }
}
