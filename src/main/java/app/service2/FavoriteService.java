package app.service2;

import java.util.List;

import app.frequent.FrequentDao;
import app.model.AccountInfo;
import app.transfer.ResourceMessageException;
import errors.ServiceException;

/**
 * The frequently used destinations kept on the device (FrequentDao).
 */
public class FavoriteService extends StoreService {

    private final FrequentDao dao = new FrequentDao(store);

    /**
     * The destinations not deleted.
     */
    public List<AccountInfo> getAll() throws ServiceException {
        return dao.getFrequents();
    }

    /**
     * The destinations saved while offline.
     */
    public List<AccountInfo> findAll() throws ServiceException {
        return dao.getOfflineFrequents();
    }

    /**
     * Adds the destination when its number is not stored yet and returns true; otherwise updates
     * the stored one by number and returns false.
     */
    public boolean save(AccountInfo favorite) throws ServiceException, ResourceMessageException {
        boolean isNew = dao.getFrequentByNumber(favorite.getBranchName()) == null;
        write(() -> {
            if (isNew) {
                dao.saveFrequent(favorite);
            } else {
                dao.updateFrequentByNumber(favorite);
            }
        });
        return isNew;
    }

    public void update(AccountInfo favorite) throws ServiceException, ResourceMessageException {
        write(() -> dao.updateFrequent(favorite));
    }

    /**
     * Replaces the stored destinations with the given ones.
     */
    public void saveAll(List<AccountInfo> favorites) throws ServiceException, ResourceMessageException {
        write(() -> {
            dao.deleteAllFrequents();
            dao.saveFrequents(favorites);
        });
    }

    public void delete(String id) throws ServiceException, ResourceMessageException {
        write(() -> dao.deleteFrequent(id));
    }

    public void deleteAll() throws ResourceMessageException {
        write(dao::deleteAllFrequents);
    }

    /**
     * Drops the destinations saved while offline, once the server has them.
     */
    public void deleteOffline() throws ResourceMessageException {
        write(dao::deleteOfflineFrequents);
    }

    public void clear() {
        clear(dao::deleteAllFrequents);
    }
}
