/*
 * Stores and reads the charge amounts offered per mobile operator in the chargeAmount table. Each
 * row holds an operator code, an amount string and a topUp flag of "0" or "1", and only MCI rows
 * ever get "1". A MessageLists carries four groups in a fixed order: first MCI charge, second MCI
 * top-up, third MTN, fourth RTL; saving and loading keep that mapping. Every method synchronizes
 * on the interned "lock" string literal, so all of them share one monitor.
 */
package topup.cache;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.model.MessageLists;

import com.valvirix.mobilebank.model.enums.OperatorType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChargeAmountDao extends BaseDao {

	public ChargeAmountDao(DatabaseManager databaseManager) {
		super(databaseManager);
	}

	/*
	 * since sorting the amounts as string is not usefull we convert the string
	 * to integer, sort them and then return them back as string
	 */
	private List<String> sortNumerically(List<String> amounts) {

		int arrySize = amounts.size();
		Integer intAmounts[] = new Integer[arrySize];
		int i;
		for (i = 0; i < amounts.size(); i++) {
			// Throws NumberFormatException for an amount that is not an integer or exceeds the int
			// range; the column is text, so such values can reach this point.
			intAmounts[i] = Integer.parseInt(amounts.get(i));
		}
		// Arrays.asList is backed by intAmounts, so sorting the list sorts the array in place,
		// ascending; an empty input yields an empty result.
		Collections.sort(Arrays.asList(intAmounts));
		List<String> result = new ArrayList<String>();
		for (i = 0; i < arrySize; i++) {
			result.add(intAmounts[i].toString());
		}
		return result;
	}

	/**
	 * Adds one row per amount in each of the four lists without deleting existing rows, so
	 * replacing the stored amounts needs clearChargeAmounts first, as saveDefaultChargeAmounts
	 * does. Each list must be non-null.
	 */
	public void saveChargeAmounts(MessageLists amounts)
			throws CodedException {

		synchronized ("lock") {
			List<String> mciAmounts = amounts.getFirst();// mci charge
			List<String> mtnAmounts = amounts.getThird();
			List<String> rtlAmounts = amounts.getFourth();
			List<String> mciTopUpAmounts = amounts.getSecond();
			List<ContentValues> chargeAmountsContentValues = new ArrayList<ContentValues>();

			for (int i = 0; i < mciAmounts.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("operator", OperatorType.MCI.getCode());
				values.put("amount", mciAmounts.get(i));
				values.put("topUp", "0");
				chargeAmountsContentValues.add(values);
			}

			for (int i = 0; i < mciTopUpAmounts.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("operator", OperatorType.MCI.getCode());
				values.put("amount", mciTopUpAmounts.get(i));
				values.put("topUp", "1");
				chargeAmountsContentValues.add(values);
			}

			for (int i = 0; i < mtnAmounts.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("operator", OperatorType.MTN.getCode());
				values.put("amount", mtnAmounts.get(i));
				values.put("topUp", "0");
				chargeAmountsContentValues.add(values);
			}

			for (int i = 0; i < rtlAmounts.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("operator", OperatorType.RTL.getCode());
				values.put("amount", rtlAmounts.get(i));
				values.put("topUp", "0");
				chargeAmountsContentValues.add(values);
			}
			// The rows from all four lists are built first and handed to insertAll in a single
			// call.
			db.insertAll("chargeAmount", chargeAmountsContentValues);
		}
	}

	public void clearChargeAmounts() throws ConnectionException {
		synchronized ("lock") {
			db.deleteRows("chargeAmount", null, null);
		}

	}

	public MessageLists loadChargeAmounts() {

		MessageLists results = new MessageLists();
		synchronized ("lock") {
			Cursor cursor = null;
			List<String> mciChargeAmounts = new ArrayList<String>();
			List<String> mciTopUpAmounts = new ArrayList<String>();
			List<String> mtnChargeAmounts = new ArrayList<String>();
			List<String> rtlChargeAmounts = new ArrayList<String>();
			try {
				// Amount is a text column, so DESC orders as strings: "50000", "200000", "20000",
				// "100000", "10000". sortNumerically later turns each list into 10000, 20000,
				// 50000, 100000, 200000.
				cursor = db
						.query("select * from chargeAmount order by amount  DESC",
								null);

				// On an empty table isAfterLast is already true after moveToFirst, so the loop is
				// skipped and every list comes back empty.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String operator = cursor.getString(cursor
							.getColumnIndex("operator"));
					String chargeAmount = cursor.getString(cursor
							.getColumnIndex("amount"));
					String mciTopUp = cursor.getString(cursor
							.getColumnIndex("topUp"));

					// Operator codes match case-insensitively and rows with any other operator are
					// skipped. Only MCI rows consult topUp, where "1" routes the amount to the
					// top-up list.
					if (OperatorType.MCI.getCode().equalsIgnoreCase(operator))
						if (mciTopUp.equalsIgnoreCase("1"))
							mciTopUpAmounts.add(chargeAmount);
						else
							mciChargeAmounts.add(chargeAmount);
					else if (OperatorType.MTN.getCode()
							.equalsIgnoreCase(operator))

						mtnChargeAmounts.add(chargeAmount);
					else if (OperatorType.RTL.getCode()
							.equalsIgnoreCase(operator))
						rtlChargeAmounts.add(chargeAmount);
					cursor.moveToNext();
				}
				results.setFirst(sortNumerically(mciChargeAmounts));
				results.setSecond(sortNumerically(mciTopUpAmounts));
				results.setThird(sortNumerically(mtnChargeAmounts));
				results.setFourth(sortNumerically(rtlChargeAmounts));

			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}// synchronized end
		return results;
	}

	/**
	 * Replaces the stored amounts with the default charge and top up amounts.
	 * 
	 * @throws CodedException
	 */
	public void saveDefaultChargeAmounts() throws CodedException {

		// clearChargeAmounts takes and releases the lock on its own, so the delete and the insert
		// below run under two separate holds of it.
		clearChargeAmounts();

		List<String> mciChargeAmounts = Arrays.asList("10000", "20000",
				"50000", "100000", "200000");
		List<String> mciTopUpAmounts = Arrays.asList("10000", "20000", "50000",
				"100000", "200000", "500000", "1000000");
		List<String> mtnChargeAmounts = Arrays.asList("20000", "50000", "100000", "200000");
		List<String> rtlChargeAmounts = Arrays.asList("20000", "50000", "100000", "200000" ,"500000");

		synchronized ("lock") {

			List<ContentValues> chargeAmountsContentValues = new ArrayList<ContentValues>();

			for (String amount : mciChargeAmounts) {
				ContentValues values = new ContentValues();
				values.put("operator", OperatorType.MCI.getCode());
				values.put("amount", amount);
				values.put("topUp", "0");
				chargeAmountsContentValues.add(values);
			}

			for (String amount : mciTopUpAmounts) {
				ContentValues values = new ContentValues();
				values.put("operator", OperatorType.MCI.getCode());
				values.put("amount", amount);
				values.put("topUp", "1");
				chargeAmountsContentValues.add(values);
			}

			for (String amount : mtnChargeAmounts) {
				ContentValues values = new ContentValues();
				values.put("operator", OperatorType.MTN.getCode());
				values.put("amount", amount);
				values.put("topUp", "0");
				chargeAmountsContentValues.add(values);
			}

			for (String amount : rtlChargeAmounts) {
				ContentValues values = new ContentValues();
				values.put("operator", OperatorType.RTL.getCode());
				values.put("amount", amount);
				values.put("topUp", "0");
				chargeAmountsContentValues.add(values);
			}
			db.insertAll("chargeAmount", chargeAmountsContentValues);
		}// synchronized end

	}

}
