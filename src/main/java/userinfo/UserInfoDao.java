/*
 * Persists a customer profile in the userInfo table, encrypting selected columns with StringCrypto
 * on write and decrypting them on read. saveUserInfo deletes every existing row before inserting,
 * so afterwards the table holds that single row. The update methods change a column only when at
 * least one row exists, and they update every row because no where clause is given. getUserInfo
 * maps columns onto CustomerAccounts fields whose names differ from the column names, so
 * saveUserInfo and getUserInfo must change together.
 */
package userinfo;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.messages.AppState;
import app.messages.StringCrypto;
import app.model.Account;
import app.model.CustomerAccounts;

import com.valvirix.mobilebank.model.enums.Language;

import errors.ServiceException;

public class UserInfoDao extends BaseDao {

	public UserInfoDao(DatabaseManager db) {
		super(db);
	}

	public void clearUserInfo() throws CodedException {
		// A null where clause deletes every row.
		db.deleteRows("userInfo", null, null);
	}

	public CustomerAccounts getUserInfo() throws ServiceException 
	{
		CustomerAccounts bean = new CustomerAccounts();
		Cursor cursor = null;
		try {
			String[] columns = { "username", "customerNo", "mobileNo", "lang", "customerName", "isTotalBalanceVisible", "emailAddress", "defaultAccountNo", "defaultAccountCode" };
			String query = "SELECT ";
			// Produces "SELECT username, customerNo, ..., defaultAccountCode FROM userInfo"; the
			// last column gets a space instead of a comma.
			for (int i = 0; i < columns.length; i++)
				query += columns[i] + (i == columns.length - 1 ? " " : ", ");
			query = query + "FROM userInfo";
			cursor = db.query(query, null);
			// Only the first row is read. An empty table yields a CustomerAccounts with nothing
			// set.
			if (cursor.moveToFirst()) 
			{
				// The username column holds the encrypted PIN, which is decrypted and returned as
				// a char array.
				bean.setPin(StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("username"))).toCharArray());
				// Mapping used by saveUserInfo as well: customerNo holds the customer name,
				// mobileNo the customer code, lang the customer type code, emailAddress the last
				// login and customerName the branch code. Only the first three are encrypted.
				bean.setCustomerName(StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("customerNo"))));
				bean.setCustomerCode(StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("mobileNo"))));
				bean.setCustomerType(Language.getLanguageByCode(cursor.getString(cursor.getColumnIndex("lang"))));
				bean.setLastLogin(cursor.getString(cursor.getColumnIndex("emailAddress")));
				bean.setBranchCode(cursor.getString(cursor.getColumnIndex("customerName")));

				// Any value other than "1", in any letter case, reads as inactive, matching the
				// "1"/"0" that saveUserInfo writes.
				if(cursor.getString(cursor.getColumnIndex("isTotalBalanceVisible")).equalsIgnoreCase("1"))
					bean.setActive(true);
				else
					bean.setActive(false);
				
				String defaultAccountNo = cursor.getString(cursor.getColumnIndex("defaultAccountNo"));
				String defaultAccountName = cursor.getString(cursor.getColumnIndex("defaultAccountCode"));
				
				// The decrypted number is looked up in the repository with findAccountByName. Only
				// when that finds nothing is a new Account built, taking its name from the stored
				// encrypted name if present.
				if(TextUtils.isEmpty(defaultAccountNo) == false)
				{
					String accountNo = StringCrypto.decrypt(defaultAccountNo);
					Account account = AppState.getRepository().findAccountByName(accountNo);
					
					if(account == null)
					{
						account = new Account(accountNo);
						if(TextUtils.isEmpty(defaultAccountName) == false)
							account.setName(StringCrypto.decrypt(defaultAccountName));
					}
					bean.setDefaultAccount(account);
				}
			}
		}
		finally 
		{
			if (cursor != null) { cursor.close(); }
		}
		return bean;
	}
	
	public Boolean hasUserInfo() 
	{
		Cursor cursor = null;
		try 
		{
			String query = "SELECT * FROM userInfo";
			cursor = db.query(query, null);
			// True when the table has any row, whatever its contents.
			return (cursor.getCount() != 0);
		} 
		finally 
		{
			if (cursor != null) { cursor.close(); }
		}
	}

	public void saveUserInfo(CustomerAccounts customerAccounts) throws CodedException, ServiceException {
		if (hasUserInfo())
			clearUserInfo();

		ContentValues cv = new ContentValues();
		// With a null PIN string the username column is left unset in the new row.
		if (customerAccounts.getPinString() != null)
			cv.put("username", StringCrypto.encrypt(String.valueOf(customerAccounts.getPinString())));
		
		cv.put("customerNo", StringCrypto.encrypt(customerAccounts.getCustomerName()));
		cv.put("mobileNo", StringCrypto.encrypt(customerAccounts.getCustomerCode()));
		cv.put("lang", customerAccounts.getCustomerType().getCode());
		cv.put("emailAddress", customerAccounts.getLastLogin());
		cv.put("customerName", customerAccounts.getBranchCode());
		cv.put("isTotalBalanceVisible", customerAccounts.isActive() ? "1" : "0");
		
		// Default account fields are written only when present and non-empty, so getUserInfo skips
		// the account when the number is missing.
		if(customerAccounts.getDefaultAccount() != null)
		{
			if(TextUtils.isEmpty(customerAccounts.getDefaultAccount().getAccountNo()) == false)
				cv.put("defaultAccountNo", StringCrypto.encrypt(customerAccounts.getDefaultAccount().getAccountNo()));
			if(TextUtils.isEmpty(customerAccounts.getDefaultAccount().getName()) == false)
				cv.put("defaultAccountCode", StringCrypto.encrypt(customerAccounts.getDefaultAccount().getName()));
		}
			
		db.insert("userInfo", null, cv);
	}
	
	public void updateDefaultAccount(Account account) throws CodedException, ServiceException 
	{
		if (TextUtils.isEmpty(account.getAccountNo()))
			return;
		
		Cursor cursor = null;
		try
		{
			// The query only checks that a row exists. The update then applies to every row.
			cursor = db.query("SELECT * FROM userInfo", null);
			if (cursor.moveToFirst())
			{
				ContentValues cv = new ContentValues();
				cv.put("defaultAccountNo", StringCrypto.encrypt(account.getAccountNo()));
				
				// An empty new name leaves the previously stored name unchanged.
				if(TextUtils.isEmpty(account.getName()) == false)
					cv.put("defaultAccountCode", StringCrypto.encrypt(account.getName()));
				
				db.updateRows("userInfo", cv, null, null);
			}
		} 
		finally 
		{
			if (cursor != null) { cursor.close(); }
		}
	}

	public void updateEmail(String email) throws CodedException {
		if (TextUtils.isEmpty(email))
			return;

		Cursor cursor = null;
		try {
			cursor = db.query("SELECT * FROM userInfo", null);
			if (cursor.moveToFirst()) {
				ContentValues cv = new ContentValues();
				// The email is stored unencrypted, unlike the mobile number below.
				cv.put("emailAddress", email);
				db.updateRows("userInfo", cv, null, null);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public void updateMobileNo(String mobileNumber) throws CodedException, ServiceException {
		if (TextUtils.isEmpty(mobileNumber))
			return;

		Cursor cursor = null;
		try {
			cursor = db.query("SELECT * FROM userInfo", null);
			if (cursor.moveToFirst()) {
				ContentValues cv = new ContentValues();
				cv.put("mobileNo", StringCrypto.encrypt(mobileNumber));
				db.updateRows("userInfo", cv, null, null);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
