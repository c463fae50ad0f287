/*
 * Stores and reads bank accounts in the Account table through the DatabaseManager that BaseDao
 * holds. saveAccount turns an Account into column values and encrypts the number and status with
 * StringCrypto. getAccounts reverses that mapping row by row. Both run inside a block synchronized
 * on the same string literal, so a save and a read never interleave. The primary and selected
 * flags are stored as "1"/"0" text, and the joint flag as an integer.
 */
package app.db.account;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.messages.StringCrypto;
import app.model.Account;
import errors.ServiceException;

import com.valvirix.mobilebank.model.enums.AccountStatus;

import java.util.ArrayList;

public class AccountDao extends BaseDao {

    public AccountDao(DatabaseManager db) {
        super(db);
    }

    /**
     * Counts every row, without the id>0 filter that getAccounts uses; the cursor is closed in
     * finally even if the query throws.
     */
    public Boolean hasAccounts() {
        Cursor c = null;
        boolean result;
        try {
            c = db.query("SELECT * FROM Account", null);
            result = c.getCount() != 0;
        } finally {
            if (c != null)
                c.close();
        }

        return result;
    }

    public void saveAccount(Account account) throws CodedException, ServiceException {
        // The "lock" literal is interned, so this is the same object getAccounts locks on and the
        // two methods exclude each other.
        synchronized ("lock") {
            ContentValues values = new ContentValues();
            String isDefault = account.isPrimary() ? "1" : "0";
            String isSelect = account.isSelected() ? "1" : "0";
            values.put("indexs", account.getName());
            values.put("def", isDefault);
            values.put("isVisible", isSelect);
            // When the account has no group, the status column is left out and stays null in the
            // row.
            if (account.getGroup() != null)
                values.put("status", account.getGroup().getCode());

            values.put("number", StringCrypto.encrypt(account.getAccountNo()));
            // The iban column holds the encrypted getStatus value; getAccounts decrypts it back
            // into setStatus.
            values.put("iban", StringCrypto.encrypt(account.getStatus()));
            values.put("isPermitted", account.isJoint() ? 1 : 0);

            db.insert("Account", null, values);
        }
    }

    public void deleteAllAccounts() throws ConnectionException {
        db.deleteRows("Account", null, null);
    }

    public ArrayList<Account> getAccounts() throws ServiceException {
        synchronized ("lock") {
            ArrayList<Account> accounts = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = db.query("select * from Account where id>0 ", null);
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop is skipped and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Account account = new Account(StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("number"))));
                    // Each row needs non-null def and isVisible values or equalsIgnoreCase throws;
                    // saveAccount always writes both.
                    account.setPrimary(cursor.getString(cursor.getColumnIndex("def")).equalsIgnoreCase("1"));
                    account.setSelected(cursor.getString(cursor.getColumnIndex("isVisible")).equalsIgnoreCase("1"));
                    account.setName(cursor.getString(cursor.getColumnIndex("indexs")));
                    account.setGroup(AccountStatus.getAccountStatusByCode(cursor.getString(cursor.getColumnIndex("status"))));
                    account.setStatus(StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("iban"))));
                    account.setJoint(cursor.getInt(cursor.getColumnIndex("isPermitted")) == 1);
                    accounts.add(account);
                    cursor.moveToNext();
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return accounts;
        }
    }
}
