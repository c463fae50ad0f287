package app.service2;

import java.util.List;

import app.database2.TransferStore;
import app.model.AccountDetails;
import app.model.InboxMessage;
import app.model.PaymentRecord;
import app.transfer.ResourceMessageException;
import errors.ServiceException;

/**
 * The SMS channel's records kept on the device: the inbox of replies and the pending bill
 * payments and interbank loan payment between their two steps (TransferStore).
 */
public class AccountService extends StoreService {

    private final TransferStore dao = new TransferStore(store);

    public List<InboxMessage> getInboxMessages() {
        return dao.getInboxMessages();
    }

    public int getInboxCount() {
        return dao.getInboxCount();
    }

    public void saveInbox(InboxMessage message) throws ResourceMessageException {
        write(() -> dao.saveInbox(message));
    }

    public void deleteInboxByCode(String code) throws ResourceMessageException {
        write(() -> dao.deleteInboxByCode(code));
    }

    public void clearInbox() throws ResourceMessageException {
        write(dao::clearInbox);
    }

    public void saveAccBill(String[] values) throws ServiceException, ResourceMessageException {
        write(() -> dao.saveAccBill(values));
    }

    public PaymentRecord getAccBill() throws ServiceException, ResourceMessageException {
        try {
            return dao.getAccBill();
        } catch (app.db.error.CodedException e) {
            throw new ResourceMessageException(e.getCode(), e);
        }
    }

    public void saveCardBill(String[] values) throws ServiceException, ResourceMessageException {
        write(() -> dao.saveCardBill(values));
    }

    public PaymentRecord getCardBill() throws ServiceException, ResourceMessageException {
        try {
            return dao.getCardBill();
        } catch (app.db.error.CodedException e) {
            throw new ResourceMessageException(e.getCode(), e);
        }
    }

    public void saveInterbankLoan(String[] values) throws ServiceException, ResourceMessageException {
        write(() -> dao.saveInterbankLoan(values));
    }

    public AccountDetails getInterbankLoan() throws ServiceException, ResourceMessageException {
        try {
            return dao.getInterbankLoan();
        } catch (app.db.error.CodedException e) {
            throw new ResourceMessageException(e.getCode(), e);
        }
    }

    public void clear() {
        clear(dao::clearInbox);
    }
}
