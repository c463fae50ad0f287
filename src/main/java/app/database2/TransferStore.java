/*
 * Keeps one pending transfer or bill record per table in a local database, plus a list of inbox
 * messages. Each save method asks its has* query whether the table holds rows, wipes it with the
 * matching clear* delete, then inserts one row built from a positional String array, encrypting
 * account, card and identifier fields with StringCrypto. The matching get method reads the first
 * row, decrypts those same columns and copies the values into a model object, or throws
 * CodedException with the item-not-found resource when the table is empty. Inbox methods insert,
 * list newest-first, count and delete rows. Every method works through the db object inherited
 * from BaseDao.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.BaseDao;
import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.db.error.ConnectionException;
import app.messages.StringCrypto;
import app.model.AccountDetails;
import app.model.InboxMessage;
import app.model.PaymentInfo;
import app.model.PaymentRecord;

import com.valvirix.mobilebank.model.enums.AuthenticationType;
import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import errors.ServiceException;

/**
 * The db field used by every method is not declared here, so it comes from BaseDao, which the
 * constructor hands the DatabaseManager to. Each save method is paired with a get method for the
 * same table, and the pair must agree on which columns are encrypted.
 */
public class TransferStore extends BaseDao {
    public TransferStore(DatabaseManager manager) {
        super(manager);
    }

    /**
     * Reports whether transfer_mobile has any rows by fetching the whole table and checking the
     * cursor's row count. saveTransferMobile uses it to decide whether a clear is needed before
     * its insert.
     */
    private Boolean hasMobileTransfers() {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT * FROM transfer_mobile", null);
            // The count is read into the return value before the finally block closes the cursor,
            // so closing cannot affect the result.
            return cursor.getCount() != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same row-count check as hasMobileTransfers, applied to transfer_other. The Boolean result is
     * unboxed by the if in saveTransferOther.
     */
    private Boolean hasOtherTransfers() {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT * FROM transfer_other", null);
            return cursor.getCount() != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Calls deleteRows with no selection or arguments, so the delete is not limited to particular
     * rows. saveAccBill calls it before inserting, which is what keeps acc_bill to a single row.
     */
    private void clearAccBill() throws ConnectionException {
        db.deleteRows("acc_bill", null, null);
    }

    /**
     * Empties card_bill before saveCardBill inserts its replacement row.
     */
    private void clearCardBill() throws ConnectionException {
        db.deleteRows("card_bill", null, null);
    }

    /**
     * Empties interbank_loan before saveInterbankLoan inserts its replacement row.
     */
    private void clearInterbankLoan() throws ConnectionException {
        db.deleteRows("interbank_loan", null, null);
    }

    /**
     * Empties paya_transfer before savePayaTransfer inserts its replacement row.
     */
    private void clearPayaTransfer() throws ConnectionException {
        db.deleteRows("paya_transfer", null, null);
    }

    /**
     * Empties transfer_card_card before saveTransferCardCard inserts its replacement row.
     */
    private void clearTransferCardCard() throws ConnectionException {
        db.deleteRows("transfer_card_card", null, null);
    }

    /**
     * Empties transfer_card before saveTransferCard inserts its replacement row.
     */
    private void clearTransferCard() throws ConnectionException {
        db.deleteRows("transfer_card", null, null);
    }

    /**
     * Empties transfer_mobile before saveTransferMobile inserts its replacement row.
     */
    private void clearTransferMobile() throws ConnectionException {
        db.deleteRows("transfer_mobile", null, null);
    }

    /**
     * Empties transfer_other before saveTransferOther inserts its replacement row.
     */
    private void clearTransferOther() throws ConnectionException {
        db.deleteRows("transfer_other", null, null);
    }

    /**
     * Checks for rows by counting everything in acc_bill. This has* method and the others below
     * share the same cursor-closing pattern as hasMobileTransfers.
     */
    private Boolean hasAccBill() {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT * FROM acc_bill", null);
            return cursor.getCount() != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Row-count check for card_bill, used only by saveCardBill.
     */
    private Boolean hasCardBill() {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT * FROM card_bill", null);
            return cursor.getCount() != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Row-count check for interbank_loan, used only by saveInterbankLoan.
     */
    private Boolean hasInterbankLoan() {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT * FROM interbank_loan", null);
            return cursor.getCount() != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Row-count check for paya_transfer, used only by savePayaTransfer.
     */
    private Boolean hasPayaTransfer() {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT * FROM paya_transfer", null);
            return cursor.getCount() != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Row-count check for transfer_card_card, used only by saveTransferCardCard.
     */
    private Boolean hasTransferCardCard() {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT * FROM transfer_card_card", null);
            return cursor.getCount() != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Row-count check for transfer_card, used only by saveTransferCard.
     */
    private Boolean hasTransferCard() {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT * FROM transfer_card", null);
            return cursor.getCount() != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds the WHERE clause as text instead of bound arguments. For example, code a'b becomes
     * code='a''b'. String.valueOf turns a null code into the text null, so a null argument matches
     * only rows whose code is that literal text.
     */
    public void deleteInboxByCode(String code) throws ConnectionException {
        // single quotes are doubled so the value stays inside the SQL literal
        db.deleteRows("inbox", "code='" + String.valueOf(code).replace("'", "''") + "'", null);
    }

    /**
     * The id is put in quotes by String.format, so id 7 gives _id = '7'. That is joined with AND
     * to the escaped response test, so a row is deleted only when both the id and the response
     * match. getInboxMessages exposes this id as the message priority.
     */
    public void deleteInboxResponse(String response, int id) throws ConnectionException {
        String idValue = String.format("%s = '%s'", "_id", id);
        // single quotes are doubled so the value stays inside the SQL literal
        db.deleteRows("inbox", idValue + " AND response" + "='" + String.valueOf(response).replace("'", "''") + "'", null);
    }

    /**
     * The values array must be at least five long: [0] amount, [1] bill type code, [2] bill id,
     * [3] payment id, [4] account number. The first two are stored as given and the last three are
     * encrypted. The old row is cleared before encryption runs, so if encrypt throws, the table is
     * left empty with nothing inserted.
     */
    public void saveAccBill(String[] values) throws CodedException, ServiceException {
        if (hasAccBill()) {
            clearAccBill();
        }
        ContentValues cv = new ContentValues();
        cv.put("amount", values[0]);
        cv.put("bill_type", values[1]);
        // getAccBill decrypts exactly bill_id, payment_id and acc_no. Changing which columns are
        // encrypted here requires the same change there.
        cv.put("bill_id", StringCrypto.encrypt(values[2]));
        cv.put("payment_id", StringCrypto.encrypt(values[3]));
        cv.put("acc_no", StringCrypto.encrypt(values[4]));
        db.insert("acc_bill", null, cv);
    }

    /**
     * Same five-slot layout as saveAccBill, except slot [4] is a card number stored encrypted in
     * card_no. getCardBill reads it back.
     */
    public void saveCardBill(String[] values) throws CodedException, ServiceException {
        if (hasCardBill()) {
            clearCardBill();
        }
        ContentValues cv = new ContentValues();
        cv.put("amount", values[0]);
        cv.put("bill_type", values[1]);
        cv.put("bill_id", StringCrypto.encrypt(values[2]));
        cv.put("payment_id", StringCrypto.encrypt(values[3]));
        cv.put("card_no", StringCrypto.encrypt(values[4]));
        db.insert("card_bill", null, cv);
    }

    /**
     * Expects eight slots: [0] account code, [1] account number, [2] packed IBAN and [5] payment
     * id are encrypted; [3] amount, [4] destination name, [6] token flag and [7] comma-separated
     * token codes are stored as given. Unlike the transfer saves, token_list is written whatever
     * the flag holds.
     */
    public void saveInterbankLoan(String[] values) throws CodedException, ServiceException {
        if (hasInterbankLoan()) {
            clearInterbankLoan();
        }
        ContentValues cv = new ContentValues();
        cv.put("acc_Code", StringCrypto.encrypt(values[0]));
        cv.put("account_no", StringCrypto.encrypt(values[1]));
        cv.put("packed_iban", StringCrypto.encrypt(values[2]));
        cv.put("amount", values[3]);
        cv.put("destination_name", values[4]);
        cv.put("payment_id", StringCrypto.encrypt(values[5]));
        cv.put("token", values[6]);
        cv.put("token_list", values[7]);
        db.insert("interbank_loan", null, cv);
    }

    /**
     * Same slot layout as saveInterbankLoan, with [4] a customer name. values[6] must not be null
     * because equalsIgnoreCase is called on it.
     */
    public void savePayaTransfer(String[] values) throws CodedException, ServiceException {
        if (hasPayaTransfer()) {
            clearPayaTransfer();
        }
        ContentValues cv = new ContentValues();
        cv.put("acc_Code", StringCrypto.encrypt(values[0]));
        cv.put("account_no", StringCrypto.encrypt(values[1]));
        cv.put("packed_iban", StringCrypto.encrypt(values[2]));
        cv.put("amount", values[3]);
        cv.put("customer_name", values[4]);
        cv.put("payment_id", StringCrypto.encrypt(values[5]));
        cv.put("token", values[6]);
        // Slot [7] is read only when the token flag is 1 in any case. So a seven-element array
        // works when the flag is, for example, 0, and token_list is then left out of the insert.
        if (values[6].equalsIgnoreCase("1")) {
            cv.put("token_list", values[7]);
        }
        db.insert("paya_transfer", null, cv);
    }

    /**
     * Four slots: [0] source PAN token and [1] destination PAN are encrypted, while [2] amount and
     * [3] card owner are stored as given. There is no token data for this table.
     */
    public void saveTransferCardCard(String[] values) throws CodedException, ServiceException {
        if (hasTransferCardCard()) {
            clearTransferCardCard();
        }
        ContentValues cv = new ContentValues();
        cv.put("src_pan_token", StringCrypto.encrypt(values[0]));
        cv.put("dest_pan", StringCrypto.encrypt(values[1]));
        cv.put("amount", values[2]);
        cv.put("card_owner", values[3]);
        db.insert("transfer_card_card", null, cv);
    }

    /**
     * Slots: [0] source account, [1] source account key, [2] destination card and [3] destination
     * account are encrypted; [4] owner, [5] amount and [6] token_show flag are plain. Slot [7] is
     * needed only when the flag is 1.
     */
    public void saveTransferCard(String[] values) throws CodedException, ServiceException {
        if (hasTransferCard()) {
            clearTransferCard();
        }
        ContentValues cv = new ContentValues();
        cv.put("src_acc_no", StringCrypto.encrypt(values[0]));
        cv.put("src_acc_key", StringCrypto.encrypt(values[1]));
        cv.put("des_card_no", StringCrypto.encrypt(values[2]));
        cv.put("des_acc_no", StringCrypto.encrypt(values[3]));
        cv.put("des_acc_owner", values[4]);
        cv.put("amount", values[5]);
        cv.put("token_show", values[6]);
        if (values[6].equalsIgnoreCase("1")) {
            cv.put("token_list", values[7]);
        }
        db.insert("transfer_card", null, cv);
    }

    /**
     * Slots: [0] source account, [1] source key, [2] destination mobile number and [3] destination
     * account numbers are encrypted as single strings. [4] amount, [5] mobile owner and [6]
     * token_show are plain, and [7] token list is read only when the flag is 1.
     */
    public void saveTransferMobile(String[] values) throws CodedException, ServiceException {
        if (hasMobileTransfers()) {
            clearTransferMobile();
        }
        ContentValues cv = new ContentValues();
        cv.put("src_acc_no", StringCrypto.encrypt(values[0]));
        cv.put("src_acc_key", StringCrypto.encrypt(values[1]));
        cv.put("des_mobile_no", StringCrypto.encrypt(values[2]));
        cv.put("des_acc_nos", StringCrypto.encrypt(values[3]));
        cv.put("amount", values[4]);
        cv.put("des_mobile_owner", values[5]);
        cv.put("token_show", values[6]);
        if (values[6].equalsIgnoreCase("1")) {
            cv.put("token_list", values[7]);
        }
        db.insert("transfer_mobile", null, cv);
    }

    /**
     * Slots: [0] source account, [1] source key and [2] destination account are encrypted. [3]
     * owner, [4] amount, [5] amount currency and [6] token_show are plain, and [7] token list is
     * read only when the flag is 1.
     */
    public void saveTransferOther(String[] values) throws CodedException, ServiceException {
        if (hasOtherTransfers()) {
            clearTransferOther();
        }
        ContentValues cv = new ContentValues();
        cv.put("src_acc_no", StringCrypto.encrypt(values[0]));
        cv.put("src_acc_key", StringCrypto.encrypt(values[1]));
        cv.put("des_acc_no", StringCrypto.encrypt(values[2]));
        cv.put("des_acc_owner", values[3]);
        cv.put("amount", values[4]);
        cv.put("amount_cur", values[5]);
        cv.put("token_show", values[6]);
        if (values[6].equalsIgnoreCase("1")) {
            cv.put("token_list", values[7]);
        }
        db.insert("transfer_other", null, cv);
    }

    /**
     * Unlike the transfer saves, this appends without clearing, so messages accumulate until
     * clearInbox or a delete runs. Sender, title, date and content go to code, response, time and
     * encryptedResponse, and getInboxMessages maps them back the same way. Nothing is encrypted
     * here.
     */
    public void saveInbox(InboxMessage message) throws CodedException {
        ContentValues cv = new ContentValues();
        cv.put("code", message.getSender());
        cv.put("response", message.getTitle());
        cv.put("time", message.getDate());
        cv.put("encryptedResponse", message.getContent());
        db.insert("inbox", null, cv);
    }

    /**
     * Removes every inbox message; getInboxCount returns 0 afterwards.
     */
    public void clearInbox() throws ConnectionException {
        db.deleteRows("inbox", null, null);
    }

    /**
     * Reads only the first row, which is the single row saveAccBill leaves. The stored amount goes
     * to memo, the bill type code is turned into a BillType for state, the bill id goes to
     * reference, the payment id to date, and the account number to destinationAccount. An empty
     * table falls through to the CodedException. The cursor is still closed by finally when that
     * exception is thrown.
     */
    public PaymentRecord getAccBill() throws CodedException, ServiceException {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT amount,bill_type,bill_id,payment_id,acc_no FROM acc_bill", null);
            if (cursor.moveToFirst()) {
                String _amount = cursor.getString(cursor.getColumnIndex("amount"));
                String _bill_type = cursor.getString(cursor.getColumnIndex("bill_type"));
                String _bill_id = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("bill_id")));
                String _payment_id = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("payment_id")));
                String _acc_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("acc_no")));
                PaymentRecord paymentRecord = new PaymentRecord();
                paymentRecord.setMemo(_amount);
                paymentRecord.setState(BillType.getBillTypeByCode(_bill_type));
                paymentRecord.setReference(_bill_id);
                paymentRecord.setDate(_payment_id);
                paymentRecord.setDestinationAccount(_acc_no);
                return paymentRecord;
            }
            throw new CodedException(R.string.item_not_found_exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns every inbox row, ordered by time with the largest first. On an empty table
     * moveToFirst fails and isAfterLast is already true, so the loop never runs and an empty list
     * is returned rather than an exception.
     */
    public List<InboxMessage> getInboxMessages() {
        List<InboxMessage> messageList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT code,response,time,encryptedResponse,_id FROM inbox order by time DESC", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String _code = cursor.getString(cursor.getColumnIndex("code"));
                String _response = cursor.getString(cursor.getColumnIndex("response"));
                String _time = cursor.getString(cursor.getColumnIndex("time"));
                String _encryptedResponse = cursor.getString(cursor.getColumnIndex("encryptedResponse"));
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                InboxMessage inboxMessage = new InboxMessage();
                inboxMessage.setDate(_time);
                inboxMessage.setSender(_code);
                inboxMessage.setTitle(_response);
                inboxMessage.setContent(_encryptedResponse);
                // The row _id is carried in priority; callers need that value to pass to
                // deleteInboxResponse.
                inboxMessage.setPriority(_id);
                messageList.add(inboxMessage);
                // Advancing at the end of each pass lets isAfterLast end the loop once the last
                // row has been read.
                cursor.moveToNext();
            }
            return messageList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Mirrors getAccBill for card_bill, except the decrypted card number is placed in the amount
     * property and the stored amount goes to memo.
     */
    public PaymentRecord getCardBill() throws CodedException, ServiceException {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT amount,bill_type,bill_id,payment_id,card_no FROM card_bill", null);
            if (cursor.moveToFirst()) {
                String _amount = cursor.getString(cursor.getColumnIndex("amount"));
                String _bill_type = cursor.getString(cursor.getColumnIndex("bill_type"));
                String _bill_id = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("bill_id")));
                String _payment_id = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("payment_id")));
                String _card_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("card_no")));
                PaymentRecord paymentRecord = new PaymentRecord();
                paymentRecord.setMemo(_amount);
                paymentRecord.setState(BillType.getBillTypeByCode(_bill_type));
                paymentRecord.setReference(_bill_id);
                paymentRecord.setDate(_payment_id);
                paymentRecord.setAmount(_card_no);
                return paymentRecord;
            }
            throw new CodedException(R.string.item_not_found_exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decrypts the four columns saveInterbankLoan encrypted and stores the rest as read. The
     * values fill AccountDetails in order: account code to name, account number to number, packed
     * IBAN to branch, amount to openDate, destination name to currency and payment id to status.
     */
    public AccountDetails getInterbankLoan() throws CodedException, ServiceException {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT acc_Code,account_no,packed_iban,amount,destination_name,payment_id,token,token_list FROM interbank_loan", null);
            if (cursor.moveToFirst()) {
                String _acc_Code = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("acc_Code")));
                String _account_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("account_no")));
                String _packed_iban = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("packed_iban")));
                String _amount = cursor.getString(cursor.getColumnIndex("amount"));
                String _destination_name = cursor.getString(cursor.getColumnIndex("destination_name"));
                String _payment_id = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("payment_id")));
                String _token = cursor.getString(cursor.getColumnIndex("token"));
                String _token_list = cursor.getString(cursor.getColumnIndex("token_list"));
                AccountDetails accountDetails = new AccountDetails();
                accountDetails.setName(_acc_Code);
                accountDetails.setNumber(_account_no);
                accountDetails.setBranch(_packed_iban);
                accountDetails.setOpenDate(_amount);
                accountDetails.setCurrency(_destination_name);
                accountDetails.setStatus(_payment_id);
                // isEmpty is checked first because it treats null as empty, so a missing token
                // yields false instead of failing on equalsIgnoreCase.
                accountDetails.setActive(!android.text.TextUtils.isEmpty(_token) && _token.equalsIgnoreCase("1"));
                // A stored list such as 1,3 is split into the codes 1 and 3, and those are handed
                // to AuthenticationType for conversion. A null or empty column yields null options
                // instead of an empty list.
                accountDetails.setOptions(android.text.TextUtils.isEmpty(_token_list) ? null : AuthenticationType.getAuthTypeListByCodeList(Arrays.asList(_token_list.split(","))));
                return accountDetails;
            }
            throw new CodedException(R.string.item_not_found_exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same decryption and token handling as getInterbankLoan, written into PaymentInfo: account
     * code to ownerId, account number to email, IBAN to issuer, amount to paymentId, customer name
     * to phoneNumber and payment id to placeholder. A row saved with a non-1 flag has no
     * token_list written, and in that case the fee list is null when the column reads empty.
     */
    public PaymentInfo getPayaTransfer() throws CodedException, ServiceException {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT acc_Code,account_no,packed_iban,amount,customer_name,payment_id,token,token_list FROM paya_transfer", null);
            if (cursor.moveToFirst()) {
                String _acc_Code = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("acc_Code")));
                String _account_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("account_no")));
                String _packed_iban = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("packed_iban")));
                String _amount = cursor.getString(cursor.getColumnIndex("amount"));
                String _customer_name = cursor.getString(cursor.getColumnIndex("customer_name"));
                String _payment_id = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("payment_id")));
                String _token = cursor.getString(cursor.getColumnIndex("token"));
                String _token_list = cursor.getString(cursor.getColumnIndex("token_list"));
                PaymentInfo paymentInfo = new PaymentInfo();
                paymentInfo.setOwnerId(_acc_Code);
                paymentInfo.setEmail(_account_no);
                paymentInfo.setIssuer(_packed_iban);
                paymentInfo.setPaymentId(_amount);
                paymentInfo.setPhoneNumber(_customer_name);
                paymentInfo.setPlaceholder(_payment_id);
                paymentInfo.setActive(!android.text.TextUtils.isEmpty(_token) && _token.equalsIgnoreCase("1"));
                paymentInfo.setFeeList(android.text.TextUtils.isEmpty(_token_list) ? null : AuthenticationType.getAuthTypeListByCodeList(Arrays.asList(_token_list.split(","))));
                return paymentInfo;
            }
            throw new CodedException(R.string.item_not_found_exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decrypts the two PAN columns into serviceCode and billId and copies amount and owner as
     * read. No active flag or fee list is set because saveTransferCardCard stores none.
     */
    public PaymentInfo getTransferCardCard() throws CodedException, ServiceException {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT src_pan_token, dest_pan , amount ,  card_owner FROM transfer_card_card", null);
            if (cursor.moveToFirst()) {
                String _src_pan_token = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("src_pan_token")));
                String _dest_pan = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("dest_pan")));
                String _amount = cursor.getString(cursor.getColumnIndex("amount"));
                String _card_owner = cursor.getString(cursor.getColumnIndex("card_owner"));
                PaymentInfo paymentInfo = new PaymentInfo();
                paymentInfo.setServiceCode(_src_pan_token);
                paymentInfo.setBillId(_dest_pan);
                paymentInfo.setPaymentId(_amount);
                paymentInfo.setPhoneNumber(_card_owner);
                return paymentInfo;
            }
            throw new CodedException(R.string.item_not_found_exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decrypts the four account and card columns. Source account goes to email, key to ownerId,
     * destination card to billId and destination account to address. token_show drives active, and
     * the comma-split token_list drives the fee list, as in getInterbankLoan.
     */
    public PaymentInfo getTransferCard() throws CodedException, ServiceException {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT src_acc_no, src_acc_key , des_card_no ,  des_acc_no ,  des_acc_owner ,  amount ,  token_show ,  token_list FROM transfer_card", null);
            if (cursor.moveToFirst()) {
                String _src_acc_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("src_acc_no")));
                String _src_acc_key = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("src_acc_key")));
                String _des_card_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("des_card_no")));
                String _des_acc_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("des_acc_no")));
                String _des_acc_owner = cursor.getString(cursor.getColumnIndex("des_acc_owner"));
                String _amount = cursor.getString(cursor.getColumnIndex("amount"));
                String _token_show = cursor.getString(cursor.getColumnIndex("token_show"));
                String _token_list = cursor.getString(cursor.getColumnIndex("token_list"));
                PaymentInfo paymentInfo = new PaymentInfo();
                paymentInfo.setEmail(_src_acc_no);
                paymentInfo.setOwnerId(_src_acc_key);
                paymentInfo.setBillId(_des_card_no);
                paymentInfo.setAddress(_des_acc_no);
                paymentInfo.setPhoneNumber(_des_acc_owner);
                paymentInfo.setPaymentId(_amount);
                paymentInfo.setActive(!android.text.TextUtils.isEmpty(_token_show) && _token_show.equalsIgnoreCase("1"));
                paymentInfo.setFeeList(android.text.TextUtils.isEmpty(_token_list) ? null : AuthenticationType.getAuthTypeListByCodeList(Arrays.asList(_token_list.split(","))));
                return paymentInfo;
            }
            throw new CodedException(R.string.item_not_found_exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decrypts source account, key, destination mobile and destination account numbers. The
     * account numbers go to reason and the mobile number to iban, while owner and amount are
     * copied as read. active and feeList follow the same token rules as the other transfer reads.
     */
    public PaymentInfo getTransferMobile() throws CodedException, ServiceException {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT src_acc_no,src_acc_key,des_mobile_no,des_acc_nos,amount,des_mobile_owner,token_show,token_list FROM transfer_mobile", null);
            if (cursor.moveToFirst()) {
                String _src_acc_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("src_acc_no")));
                String _src_acc_key = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("src_acc_key")));
                String _des_mobile_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("des_mobile_no")));
                String _des_acc_nos = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("des_acc_nos")));
                String _des_mobile_owner = cursor.getString(cursor.getColumnIndex("des_mobile_owner"));
                String _amount = cursor.getString(cursor.getColumnIndex("amount"));
                String _token_show = cursor.getString(cursor.getColumnIndex("token_show"));
                String _token_list = cursor.getString(cursor.getColumnIndex("token_list"));
                PaymentInfo paymentInfo = new PaymentInfo();
                paymentInfo.setEmail(_src_acc_no);
                paymentInfo.setReason(_des_acc_nos);
                paymentInfo.setOwnerId(_src_acc_key);
                paymentInfo.setIban(_des_mobile_no);
                paymentInfo.setPhoneNumber(_des_mobile_owner);
                paymentInfo.setPaymentId(_amount);
                paymentInfo.setActive(!android.text.TextUtils.isEmpty(_token_show) && _token_show.equalsIgnoreCase("1"));
                paymentInfo.setFeeList(android.text.TextUtils.isEmpty(_token_list) ? null : AuthenticationType.getAuthTypeListByCodeList(Arrays.asList(_token_list.split(","))));
                return paymentInfo;
            }
            throw new CodedException(R.string.item_not_found_exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Decrypts source account, key and destination account into email, ownerId and address, and
     * copies the owner and amount as read. Active and fee list follow the shared token_show and
     * token_list rules.
     */
    public PaymentInfo getTransferOther() throws CodedException, ServiceException {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT src_acc_no,src_acc_key,des_acc_no,des_acc_owner,amount,amount_cur,token_show,token_list FROM transfer_other", null);
            if (cursor.moveToFirst()) {
                String _src_acc_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("src_acc_no")));
                String _src_acc_key = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("src_acc_key")));
                String _des_acc_no = StringCrypto.decrypt(cursor.getString(cursor.getColumnIndex("des_acc_no")));
                String _des_acc_owner = cursor.getString(cursor.getColumnIndex("des_acc_owner"));
                String _amount = cursor.getString(cursor.getColumnIndex("amount"));
                cursor.getString(cursor.getColumnIndex("amount_cur"));
                String _token_show = cursor.getString(cursor.getColumnIndex("token_show"));
                String _token_list = cursor.getString(cursor.getColumnIndex("token_list"));
                PaymentInfo paymentInfo = new PaymentInfo();
                paymentInfo.setEmail(_src_acc_no);
                paymentInfo.setOwnerId(_src_acc_key);
                paymentInfo.setAddress(_des_acc_no);
                paymentInfo.setPhoneNumber(_des_acc_owner);
                paymentInfo.setPaymentId(_amount);
                paymentInfo.setActive(!android.text.TextUtils.isEmpty(_token_show) && _token_show.equalsIgnoreCase("1"));
                paymentInfo.setFeeList(android.text.TextUtils.isEmpty(_token_list) ? null : AuthenticationType.getAuthTypeListByCodeList(Arrays.asList(_token_list.split(","))));
                return paymentInfo;
            }
            throw new CodedException(R.string.item_not_found_exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Counts inbox rows by fetching only the code column and reading the cursor's row count. It
     * returns 0 on an empty table and does not throw.
     */
    public int getInboxCount() {
        Cursor cursor = null;
        try {
            cursor = db.query("SELECT code FROM inbox", null);
            return cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
