/*
 * Keeps a list of frequently used accounts in the SQLite table frequent, mapping each AccountInfo
 * to one row through BaseDao's db helper. Every write builds the same ContentValues from the
 * account, storing the encrypted branch name in frequentNumber. Every read passes its cursor to
 * readRows, which decrypts that column back. Rows carry two string flags: frequentIsDeleted hides
 * a row from getFrequent, getFrequentByNumber and getFrequents, and frequentIsOffline selects rows
 * for getOfflineFrequents and deleteOfflineFrequents. deleteFrequent either removes a row or, when
 * AppState.isSmsMode() is set, only flags it deleted and offline. The delete, update and list
 * methods all synchronize on the literal "lock".
 */
package app.frequent;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import errors.ServiceException;
import app.messages.AppState;
import app.messages.StringCrypto;
import app.model.AccountInfo;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;

import java.util.ArrayList;
import java.util.List;

public class FrequentDao extends BaseDao {
    public FrequentDao(DatabaseManager context) {
        super(context);
    }

    /**
     * Reads all rows of the cursor; the number column is stored encrypted.
     */
    private List<AccountInfo> readRows(Cursor cursor) throws ServiceException {
        List<AccountInfo> accounts = new ArrayList<>();


        // Walks the cursor from the first row until it is past the last; an empty cursor ends the
        // loop at once and yields an empty list, never null.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Columns are looked up by name, so callers may select them in any order, as
            // getFrequentByNumber does. A flag is true only when its text equals "1" ignoring
            // case, so "0" or null gives false.
            AccountInfo account = new AccountInfo(
                    cursor.getString(cursor.getColumnIndex("frequentID")),
                    cursor.getString(cursor.getColumnIndex("frequentName")),
                    FrequentlyUsedType.getFrequentlyUsedTypeByCode(cursor.getString(cursor.getColumnIndex("frequentNumberType"))),
                    StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("frequentNumber"))),
                    "1".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("frequentIsOffline"))),
                    "1".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("frequentIsDeleted")))
            );
            accounts.add(account);
        }

        return accounts;
    }

    /**
     * Mark an account as deleted and offline in the database
     */
    private void markDeleted(AccountInfo account) throws CodedException, ServiceException {
        // Rewrites every column from the account, not only the flags. Setting both flags to "1"
        // keeps the row out of getFrequents, yet getOfflineFrequents still returns it and
        // deleteOfflineFrequents removes it.
        ContentValues values = new ContentValues();
        values.put("frequentNumber", StringCrypto.encrypt(account.getBranchName()));
        values.put("frequentNumberType", account.getAccountTypeCode().getCode());
        values.put("frequentName", account.getHolder());
        values.put("frequentID", account.getAccountNo());

        values.put("frequentIsOffline", "1");
        values.put("frequentIsDeleted", "1");

        // Matches on frequentID, so every row sharing that id is rewritten.
        db.updateRows(
                "frequent",
                values,
                "frequentID=?",
                new String[]{account.getAccountNo()}
        );
    }

    /**
     * Inserts without checking for an existing row. The table has no unique key, so saving the
     * same id twice leaves two rows, and getFrequent returns whichever the cursor yields first.
     */
    public void saveFrequent(AccountInfo account) throws CodedException, ServiceException {
        ContentValues values = new ContentValues();
        values.put("frequentNumber", StringCrypto.encrypt(account.getBranchName()));
        values.put("frequentNumberType", account.getAccountTypeCode().getCode());
        values.put("frequentName", account.getHolder());
        values.put("frequentID", account.getAccountNo());

        // The offline flag is "1" exactly when isActive() returns true.
        values.put("frequentIsOffline", (account.isActive() ? "1" : "0"));
        values.put("frequentIsDeleted", "0");

        db.insert("frequent", null, values);
    }

    /**
     * Builds one ContentValues per account and hands the whole list to insertAll in one call.
     * Unlike saveFrequent, every row gets both flags "0" whatever isActive() returns.
     */
    public void saveFrequents(List<AccountInfo> accounts) throws CodedException, ServiceException {
        List<ContentValues> rowsList = new ArrayList<>();

        for (AccountInfo account : accounts) {
            ContentValues values = new ContentValues();
            values.put("frequentNumber", StringCrypto.encrypt(account.getBranchName()));
            values.put("frequentNumberType", account.getAccountTypeCode().getCode());
            values.put("frequentName", account.getHolder());
            values.put("frequentID", account.getAccountNo());

            values.put("frequentIsOffline", "0");
            values.put("frequentIsDeleted", "0");

            rowsList.add(values);
        }

        db.insertAll("frequent", rowsList);
    }

    /**
     * Passes no where clause and no arguments, so rows flagged deleted or offline are removed
     * along with the rest.
     */
    public void deleteAllFrequents() throws ConnectionException {
        // String literals are interned, so every synchronized ("lock") block in the process shares
        // one monitor, including blocks outside this class.
        synchronized ("lock") {
            db.deleteRows("frequent", null, null);
        }
    }

    /**
     * Rows that markDeleted flagged are also offline, so they are removed here too.
     */
    public void deleteOfflineFrequents() throws ConnectionException {
        synchronized ("lock") {
            db.deleteRows("frequent", "frequentIsOffline='1'", null);
        }
    }

    /**
     * Removes the account with the given id, or only marks it as deleted when {@link AppState#isSmsMode()} is set.
     */
    public void deleteFrequent(String accountId) throws CodedException, ServiceException {
        synchronized ("lock") {
            // The lookup and the delete or mark run under one lock, so no other locked method can
            // change the row between them.
            Cursor cursor = null;
            AccountInfo account;
            try {
                // This query does not filter on frequentIsDeleted, so a row already marked is
                // found again and marked again, or removed.
                cursor = db.query(
                        "SELECT frequentID, frequentNumber, frequentNumberType, frequentName, frequentPaymentCount, frequentIsOffline, frequentIsDeleted FROM frequent where frequentID =?",
                        new String[]{accountId}
                );

                List<AccountInfo> accounts = readRows(cursor);
                // Only the first matching row reaches markDeleted, while the plain delete removes
                // every row with the id.
                account = accounts.size() > 0 ? accounts.get(0) : null;
            } finally {
                if (cursor != null)
                    cursor.close();
            }

            // An unknown id does nothing and raises no error.
            if (account != null) {
                if (AppState.isSmsMode())
                    markDeleted(account);
                else
                    db.deleteRows(
                            "frequent",
                            "frequentID=?",
                            new String[]{accountId}
                    );
            }
        }
    }

    /**
     * Clears the deleted flag, so updating a row that deleteFrequent only marked makes it visible
     * again. An id with no row changes nothing, because no insert follows.
     */
    public void updateFrequent(AccountInfo account) throws CodedException, ServiceException {
        synchronized ("lock") {
            ContentValues values = new ContentValues();

            values.put("frequentNumber", StringCrypto.encrypt(account.getBranchName()));
            values.put("frequentNumberType", account.getAccountTypeCode().getCode());
            values.put("frequentName", account.getHolder());
            values.put("frequentID", account.getAccountNo());

            values.put("frequentIsOffline", (account.isActive() ? "1" : "0"));
            values.put("frequentIsDeleted", "0");

            db.updateRows(
                    "frequent",
                    values,
                    "frequentID=?",
                    new String[]{account.getAccountNo()}
            );
        }
    }

    /**
     * Finds rows by the encrypted branch name rather than by id, so frequentID itself can be
     * rewritten here. Matching on ciphertext needs StringCrypto.encrypt to return the same output
     * for the same input on every call; getFrequentByNumber depends on the same.
     */
    public void updateFrequentByNumber(AccountInfo account) throws CodedException, ServiceException {
        synchronized ("lock") {
            ContentValues values = new ContentValues();

            values.put("frequentNumber", StringCrypto.encrypt(account.getBranchName()));
            values.put("frequentNumberType", account.getAccountTypeCode().getCode());
            values.put("frequentName", account.getHolder());
            values.put("frequentID", account.getAccountNo());

            values.put("frequentIsOffline", (account.isActive() ? "1" : "0"));
            values.put("frequentIsDeleted", "0");

            db.updateRows(
                    "frequent",
                    values,
                    "frequentNumber=?",
                    new String[]{StringCrypto.encrypt(account.getBranchName())}
            );
        }
    }

    /**
     * Runs without the lock, unlike the list and write methods. Rows flagged deleted are skipped,
     * and the first match or null is returned.
     */
    public AccountInfo getFrequent(String accountId) throws ServiceException {
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "SELECT frequentID, frequentNumber, frequentNumberType, frequentName, frequentPaymentCount, frequentIsOffline, frequentIsDeleted FROM frequent where frequentID =? and frequentIsDeleted=?",
                    new String[]{accountId, "0"}
            );


            List<AccountInfo> accounts = readRows(cursor);

            return accounts.size() > 0 ? accounts.get(0) : null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public AccountInfo getFrequentByNumber(String accountNo) throws ServiceException {
        // Encrypted before the query because frequentNumber holds ciphertext. The parameter is
        // reassigned, so the lines below see only the encrypted form.
        accountNo = StringCrypto.encrypt(accountNo);
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "SELECT frequentID, frequentNumber, frequentNumberType, frequentName, frequentIsOffline, frequentIsDeleted, frequentPaymentCount FROM frequent where frequentNumber =? and frequentIsDeleted=?",
                    new String[]{accountNo, "0"}
            );


            List<AccountInfo> accounts = readRows(cursor);

            return accounts.size() > 0 ? accounts.get(0) : null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns all rows not flagged deleted, offline ones included.
     */
    public List<AccountInfo> getFrequents() throws ServiceException {
        synchronized ("lock") {
            Cursor cursor = null;
            try {
                cursor = db.query(
                        "SELECT frequentID, frequentNumber, frequentNumberType, frequentName, frequentPaymentCount, frequentIsMine, frequentIsOffline, frequentIsDeleted FROM frequent where frequentIsDeleted =?",
                        new String[]{"0"}
                );

                return readRows(cursor);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
    }

    /**
     * Selects on the offline flag alone, so rows that markDeleted flagged come back too, with
     * their deleted flag set.
     */
    public List<AccountInfo> getOfflineFrequents() throws ServiceException {
        synchronized ("lock") {
            Cursor cursor = null;
            try {
                cursor = db.query(
                        "SELECT frequentID, frequentNumber, frequentNumberType, frequentName, frequentPaymentCount, frequentIsMine, frequentIsOffline, frequentIsDeleted FROM frequent where frequentIsOffline =?",
                        new String[]{"1"}
                );

                return readRows(cursor);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
    }
}
