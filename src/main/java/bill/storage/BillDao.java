/*
 * Reads and writes the two local bill tables through the db handle inherited from BaseDao: bill
 * sender names and numbers, and cached unpaid bills. Writes map model getters onto column names.
 * Reads run select * queries and map the same columns back through cursor column lookups, so these
 * names must match the ones BillDbSchema creates. Every read closes its cursor in a finally block,
 * including when mapping throws.
 */
package bill.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.model.BillDetails;
import app.model.GalneRoNumber;

import com.valvirix.mobilebank.model.enums.BillType;

import java.util.ArrayList;

public class BillDao extends BaseDao {

    public BillDao(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    /**
     * Saves bill sender name and number.
     *
     * @param galneRoNumber Bill sender name and number.
     */
    public void saveGalneRo(GalneRoNumber galneRoNumber) throws CodedException {
        ContentValues cv = new ContentValues();
        cv.put("bill_sender_name", galneRoNumber.getName());
        cv.put("bill_sender_number", galneRoNumber.getNumber());
        // The schema declares UNIQUE (bill_sender_number) ON CONFLICT REPLACE. Saving a number
        // that is already stored therefore replaces that row, updating the name instead of adding
        // a duplicate.
        db.insert("bill_sender_number", null, cv);
    }

    /**
     * Save unpaid bill details.
     *
     * @param details Unpaid bill details.
     */
    public void saveUnpaidBill(BillDetails details) throws CodedException {
        ContentValues cv = new ContentValues();
        // bill_id is filled from getAmountText and payment_id from getDescription. getUnpaidBills
        // reverses exactly this mapping, so a change on one side needs the same change on the
        // other. Because payment_id is unique with REPLACE, saving the same description again
        // overwrites the earlier row.
        cv.put("bill_id", details.getAmountText());
        cv.put("payment_id", details.getDescription());
        cv.put("bill_type", details.getStatus().getCode());
        cv.put("amount", details.getAmount());
        db.insert("unpaid_bill", null, cv);
    }

    public void clearUnpaidBills() throws ConnectionException {
        // The monitor is the interned string literal "lock". This block therefore excludes any
        // other code in the process that synchronizes on that same literal.
        synchronized ("lock") {
            db.deleteRows("unpaid_bill", null, null);
        }
    }

    public void deleteGalneRo(String senderNumber) throws ConnectionException {
        // sqlEscapeString wraps the value in single quotes and doubles any inner quote, so 98'1
        // becomes '98''1' and the concatenated where clause stays valid SQL. String.valueOf turns
        // a null number into the text null, which is then matched literally.
        db.deleteRows("bill_sender_number", "bill_sender_number=" + DatabaseUtils.sqlEscapeString(String.valueOf(senderNumber)), null);
    }

    public void deleteUnpaidBill(String paymentId) throws ConnectionException {
        // Uses the same escaping as deleteGalneRo. It matches payment_id, which holds the value
        // saved from getDescription.
        db.deleteRows("unpaid_bill", "payment_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(paymentId)), null);
    }

    /**
     * Returns bill sender numbers from local database.
     *
     * @return Bill sender name and numbers.
     */
    public ArrayList<GalneRoNumber> getBillSenders() {
        ArrayList<GalneRoNumber> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select * from bill_sender_number";
            cursor = db.query(query, null);

            while (cursor.moveToNext()) {
                GalneRoNumber galneRoNumber = new GalneRoNumber();
                galneRoNumber.setName(cursor.getString(cursor.getColumnIndex("bill_sender_name")));
                galneRoNumber.setNumber(cursor.getString(cursor.getColumnIndex("bill_sender_number")));
                resultList.add(galneRoNumber);
            }
        } catch (Throwable t) {
            throw t;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return resultList;
    }

    /**
     * Returns unpaid bills from local database.
     *
     * @return Unpaid bills.
     */
    public ArrayList<BillDetails> getUnpaidBills() {
        ArrayList<BillDetails> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select * from unpaid_bill";
            cursor = db.query(query, null);

            while (cursor.moveToNext()) {
                BillDetails details = new BillDetails();
                details.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
                details.setAmountText(cursor.getString(cursor.getColumnIndex("bill_id")));
                details.setDescription(cursor.getString(cursor.getColumnIndex("payment_id")));

                // bill_type holds the BillType code written by saveUnpaidBill. A null or empty
                // value leaves the status unset instead of being passed to getBillTypeByCode.
                String statusText = cursor.getString(cursor.getColumnIndex("bill_type"));
                if (!TextUtils.isEmpty(statusText)) {
                    details.setStatus(BillType.getBillTypeByCode(statusText));
                }

                resultList.add(details);
            }
        } catch (Throwable t) {
            throw t;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return resultList;
    }

    public int countUnpaidBills() {
        Cursor cursor = null;
        try {
            String query = "select * from unpaid_bill";
            cursor = db.query(query, null);

            // The count is the row count of the full select, so an empty table gives 0. It is read
            // before the finally block closes the cursor.
            return cursor.getCount();
        } catch (Throwable t) {
            throw t;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
