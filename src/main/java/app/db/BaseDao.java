/*
 * Holds the DatabaseManager that data access subclasses receive through the constructor.
 */
package app.db;

public class BaseDao {
    protected DatabaseManager db;

    protected BaseDao(DatabaseManager db) {
        this.db = db;
    }
}
