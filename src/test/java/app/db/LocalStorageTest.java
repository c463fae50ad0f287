package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;

import com.valvirix.mobilebank.model.enums.AccountStatus;
import com.valvirix.mobilebank.model.enums.AuthenticationType;
import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.CardStatus;
import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.mobilebank.model.enums.ConnectionType;
import com.valvirix.mobilebank.model.enums.CustomerRole;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.cards.CardRepository;
import app.database2.TransferStore;
import app.db.account.AccountDao;
import app.db.error.CodedException;
import app.db.insurance.InsuranceDao;
import app.model.Account;
import app.model.BillDetails;
import app.model.CustomerAccounts;
import app.model.GalneRoNumber;
import app.model.InboxMessage;
import app.model.KeyValuePair;
import app.model.LoanSummaryItem;
import app.model.PaymentInfo;
import app.model.TransferRecord;
import app.model.TransferSource;
import app.store.LoanSummaryStore;
import bill.storage.BillDao;
import extra.TransferHistoryDao;
import local.SessionKeyDao;
import topup.cache.ChargeAmountDao;
import userinfo.UserInfoDao;

/**
 * Stores and reads back through the DAOs on the database that the application opens at start.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {
    private final DatabaseManager db = new DatabaseManager();

    private String raw(String sql) {
        Cursor cursor = db.query(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static KeyValuePair pair(String key, String value) {
        KeyValuePair pair = new KeyValuePair();
        pair.setKey(key);
        pair.setValue(value);
        return pair;
    }

    @Test
    public void accountsAndCardsReadBackWithTheirNumbersStoredEncrypted() throws Exception {
        Account account = new Account("0101234567001");
        account.setName("Salary");
        account.setPrimary(true);
        account.setGroup(AccountStatus.OPEN);
        new AccountDao(db).saveAccount(account);
        List<Account> accounts = new AccountDao(db).getAccounts();
        assertEquals("0101234567001", accounts.get(0).getAccountNo());
        assertEquals("Salary", accounts.get(0).getName());
        assertTrue(accounts.get(0).isPrimary());
        assertNotEquals("0101234567001", raw("SELECT number FROM Account"));

        CardRepository cards = new CardRepository(db);
        cards.saveCard(new TransferSource(account, CardStatus.ACTIVE, CardType.DEBIT, "6037991234567890"));
        TransferSource card = cards.loadCards().get(0);
        assertEquals("6037991234567890", card.getSourceId());
        assertEquals(CardType.DEBIT, card.getCardType());
        assertEquals("0101234567001", card.getDestinationAccount().getAccountNo());
        cards.deleteAllCards();
        assertTrue(cards.loadCards().isEmpty());
    }

    @Test
    public void aPendingTransferKeepsOnlyTheLastSaveAndItsTokenListOnlyWithTheFlag() throws Exception {
        TransferStore store = new TransferStore(db);
        try {
            store.getTransferOther();
            fail();
        } catch (CodedException e) {
            assertEquals(R.string.item_not_found_exception, e.getCode());
        }
        store.saveTransferOther(new String[] {"0101", "k1", "0202", "Ali", "1000", "IRR", "1", "01,08"});
        store.saveTransferOther(new String[] {"0303", "k2", "0404", "Reza", "2000", "IRR", "0", "01"});
        PaymentInfo info = store.getTransferOther();
        assertEquals("0303", info.getEmail());
        assertEquals("Reza", info.getPhoneNumber());
        assertFalse(info.isActive());
        assertNull(info.getFeeList());

        store.saveTransferCard(new String[] {"0101", "k1", "6037", "0202", "Ali", "1000", "1", "01,08"});
        assertEquals(Arrays.asList(AuthenticationType.VASCO, AuthenticationType.SMS), store.getTransferCard().getFeeList());
    }

    @Test
    public void aJointAccountIsStillJointWhenReadBack() throws Exception {
        Account account = new Account("0101234567001");
        account.setGroup(AccountStatus.OPEN);
        account.setJoint(true);
        new AccountDao(db).saveAccount(account);
        assertTrue(new AccountDao(db).getAccounts().get(0).isJoint());
    }

    @Test
    public void aPendingMobileTransferKeepsItsSourceAccount() throws Exception {
        TransferStore store = new TransferStore(db);
        store.saveTransferMobile(new String[] {"0101", "k1", "09121234567", "0202", "1000", "Ali", "0", ""});
        assertEquals("0101", store.getTransferMobile().getEmail());
    }

    @Test
    public void theInboxListsNewestFirstAndDeletesByCode() throws Exception {
        TransferStore store = new TransferStore(db);
        store.saveInbox(new InboxMessage("first", "1403/01/01 10:00", "tm1"));
        store.saveInbox(new InboxMessage("second", "1403/01/02 10:00", "ct'1"));
        List<InboxMessage> messages = store.getInboxMessages();
        assertEquals("second", messages.get(0).getTitle());
        assertEquals("tm1", messages.get(1).getSender());

        store.deleteInboxByCode("ct'1");
        assertEquals(1, store.getInboxCount());
        store.deleteInboxResponse("first", messages.get(1).getPriority());
        assertEquals(0, store.getInboxCount());
    }

    @Test
    public void userInfoKeepsOneRowThatTheUpdatesChange() throws Exception {
        UserInfoDao dao = new UserInfoDao(db);
        CustomerAccounts customer = new CustomerAccounts();
        customer.setPin("1234".toCharArray());
        customer.setCustomerName("Sara");
        customer.setCustomerCode("09121234567");
        customer.setCustomerType(Language.EN);
        dao.saveUserInfo(customer);
        customer.setCustomerName("Sara K");
        dao.saveUserInfo(customer);
        dao.updateMobileNo("09350000000");
        dao.updateEmail("1403/02/02");

        CustomerAccounts read = dao.getUserInfo();
        assertEquals("1", raw("SELECT count(*) FROM userInfo"));
        assertEquals("Sara K", read.getCustomerName());
        assertEquals("1234", read.getPinString());
        assertEquals("09350000000", read.getCustomerCode());
        assertEquals("1403/02/02", read.getLastLogin());
    }

    @Test
    public void billSendersAreSeededAndBillsReplaceBySenderNumberAndPaymentId() throws Exception {
        BillDao dao = new BillDao(db);
        // Twelve default senders and the two special payment ones.
        assertEquals(14, dao.getBillSenders().size());
        GalneRoNumber sender = new GalneRoNumber();
        sender.setName("Water");
        sender.setNumber("10001522");
        dao.saveGalneRo(sender);
        assertEquals(14, dao.getBillSenders().size());
        dao.deleteGalneRo("10001522");
        assertEquals(13, dao.getBillSenders().size());

        BillDetails bill = new BillDetails();
        bill.setAmountText("1234567");
        bill.setDescription("p1");
        bill.setStatus(BillType.bWA);
        bill.setAmount("5000");
        dao.saveUnpaidBill(bill);
        bill.setAmount("6000");
        dao.saveUnpaidBill(bill);
        assertEquals(1, dao.countUnpaidBills());
        assertEquals("6000", dao.getUnpaidBills().get(0).getAmount());
        assertEquals(BillType.bWA, dao.getUnpaidBills().get(0).getStatus());
    }

    @Test
    public void chargeAmountsComeBackInNumericOrderAndTheDefaultsReplaceThem() throws Exception {
        ChargeAmountDao dao = new ChargeAmountDao(db);
        dao.saveDefaultChargeAmounts();
        dao.saveDefaultChargeAmounts();
        assertEquals(Arrays.asList("10000", "20000", "50000", "100000", "200000"), dao.loadChargeAmounts().getFirst());
        assertEquals(7, dao.loadChargeAmounts().getSecond().size());
    }

    @Test
    public void storesOfTheServicesReplaceByTheirKeys() throws Exception {
        LoanSummaryItem holder = new LoanSummaryItem();
        holder.setHolderName("Sara");
        holder.setHolderId("0012345678");
        holder.setRole(CustomerRole.OWNER);
        LoanSummaryStore loans = new LoanSummaryStore(db);
        loans.insert(holder);
        assertEquals("0012345678", loans.getAll().get(0).getHolderId());
        assertEquals(CustomerRole.OWNER, loans.getAll().get(0).getRole());

        InsuranceDao insurance = new InsuranceDao(db);
        insurance.saveAll(Arrays.asList(pair("1", "Life"), pair("2", "Car")));
        insurance.saveAll(Arrays.asList(pair("1", "Life plan")));
        assertEquals(2, insurance.getAll().size());
        assertEquals("Life plan", insurance.getAll().get(1).getValue());

        TransferHistoryDao history = new TransferHistoryDao(db);
        TransferRecord record = new TransferRecord();
        record.setTransactionId("77");
        record.setAmount("1000");
        history.save(record, ConnectionType.SMS);
        record.setAmount("2000");
        history.saveAll(Arrays.asList(record));
        assertEquals(1, history.getAll().size());
        assertEquals("2000", history.getAll().get(0).getAmount());

        SessionKeyDao keys = new SessionKeyDao(db);
        keys.save(false, "1111");
        keys.save(true, "2222");
        assertEquals("2222", keys.load().getValue());
        keys.clear();
        assertNull(keys.load());
    }

    @Test
    public void rowsWrittenInATransactionStayOnlyWhenItIsCommitted() throws Exception {
        InsuranceDao insurance = new InsuranceDao(db);
        db.beginTransaction();
        insurance.saveAll(Arrays.asList(pair("1", "Life")));
        db.endTransaction();
        assertTrue(insurance.getAll().isEmpty());

        db.beginTransaction();
        insurance.saveAll(Arrays.asList(pair("1", "Life")));
        db.commitTransaction();
        db.endTransaction();
        assertEquals(1, insurance.getAll().size());
    }
}
