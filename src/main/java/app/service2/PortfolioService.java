package app.service2;

import java.util.ArrayList;
import java.util.List;

import app.db.account.AccountDao;
import app.model.Account;
import app.transfer.ResourceMessageException;
import errors.ServiceException;

/**
 * The customer's accounts kept on the device.
 */
public class PortfolioService extends StoreService {

    private final AccountDao dao = new AccountDao(store);

    public ArrayList<Account> getAll() throws ServiceException {
        return dao.getAccounts();
    }

    public boolean hasAccounts() {
        return dao.hasAccounts();
    }

    /**
     * Replaces the stored accounts with the given ones.
     */
    public void saveAll(List<Account> accounts) throws ServiceException, ResourceMessageException {
        write(() -> {
            dao.deleteAllAccounts();
            for (Account account : accounts) {
                dao.saveAccount(account);
            }
        });
    }

    public void clear() {
        clear(dao::deleteAllAccounts);
    }
}
