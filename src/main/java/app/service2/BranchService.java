package app.service2;

import app.model.Account;
import app.model.CustomerAccounts;
import app.transfer.ResourceMessageException;
import errors.ServiceException;
import userinfo.UserInfoDao;

/**
 * The signed-in customer's details kept on the device (UserInfoDao's single row).
 */
public class BranchService extends StoreService {

    private final UserInfoDao dao = new UserInfoDao(store);

    public CustomerAccounts load() throws ServiceException {
        return dao.getUserInfo();
    }

    public void save(CustomerAccounts customer) throws ServiceException, ResourceMessageException {
        write(() -> dao.saveUserInfo(customer));
    }

    /**
     * The last log-in name goes in the row's email column, where getUserInfo reads it back.
     */
    public void saveLastLogin(String username) throws ResourceMessageException {
        write(() -> dao.updateEmail(username));
    }

    public void saveCustomerCode(String customerCode) throws ServiceException, ResourceMessageException {
        write(() -> dao.updateMobileNo(customerCode));
    }

    public void saveDefaultAccount(Account account) throws ServiceException, ResourceMessageException {
        write(() -> dao.updateDefaultAccount(account));
    }

    public void clear() {
        clear(dao::clearUserInfo);
    }
}
