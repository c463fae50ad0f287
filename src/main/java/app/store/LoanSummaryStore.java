package app.store;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.messages.StringCrypto;
import app.model.LoanSummaryItem;

import com.valvirix.mobilebank.model.enums.CustomerRole;

import java.util.ArrayList;

import errors.ServiceException;

/**
 * The loan summary holders in the loan_summary table (misc.MiscTables), in the order saved. The
 * holder id passes through StringCrypto.
 */
public class LoanSummaryStore extends BaseDao {

    public LoanSummaryStore(DatabaseManager db) {
        super(db);
    }

    public void clear() throws ConnectionException {
        db.deleteRows("loan_summary", null, null);
    }

    public void insert(LoanSummaryItem item) throws CodedException, ServiceException {
        ContentValues values = new ContentValues();
        values.put("holder_name", item.getHolderName());
        values.put("holder_id", StringCrypto.encrypt(item.getHolderId()));
        if (item.getRole() != null) {
            values.put("role", item.getRole().getCode());
        }
        db.insert("loan_summary", null, values);
    }

    public ArrayList<LoanSummaryItem> getAll() throws ServiceException {
        ArrayList<LoanSummaryItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT holder_name, holder_id, role FROM loan_summary ORDER BY _id", null);
            while (cursor.moveToNext()) {
                LoanSummaryItem item = new LoanSummaryItem();
                item.setHolderName(cursor.getString(0));
                item.setHolderId(StringCrypto.decrypt(cursor.getString(1)));
                if (!cursor.isNull(2)) {
                    item.setRole(CustomerRole.getCustomerRoleByCode(cursor.getString(2)));
                }
                items.add(item);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }
}
