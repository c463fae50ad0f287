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
        return dao.j();
    }

    /**
     * The destinations saved while offline.
     */
    public List<AccountInfo> findAll() throws ServiceException {
        return dao.k();
    }

    /**
     * Adds the destination when its number is not stored yet and returns true; otherwise updates
     * the stored one by number and returns false.
     */
    public boolean save(AccountInfo favorite) throws ServiceException, ResourceMessageException {
        boolean isNew = dao.i(favorite.getBranchName()) == null;
        write(() -> {
            if (isNew) {
                dao.a(favorite);
            } else {
                dao.g(favorite);
            }
        });
        return isNew;
    }

    public void update(AccountInfo favorite) throws ServiceException, ResourceMessageException {
        write(() -> dao.f(favorite));
    }

    /**
     * Replaces the stored destinations with the given ones.
     */
    public void saveAll(List<AccountInfo> favorites) throws ServiceException, ResourceMessageException {
        write(() -> {
            dao.c();
            dao.b(favorites);
        });
    }

    public void delete(String id) throws ServiceException, ResourceMessageException {
        write(() -> dao.e(id));
    }

    public void deleteAll() throws ResourceMessageException {
        write(dao::c);
    }

    /**
     * Drops the destinations saved while offline, once the server has them.
     */
    public void deleteOffline() throws ResourceMessageException {
        write(dao::d);
    }

    public void clear() {
        clear(dao::c);
    }
}
