package app.service2;

import java.util.List;

import app.db.insurance.InsuranceDao;
import app.model.KeyValuePair;
import app.transfer.ResourceMessageException;

/**
 * The insurance codes and names kept on the device.
 */
public class ReminderService extends StoreService {

    private final InsuranceDao dao = new InsuranceDao(store);

    public List<KeyValuePair> getAll() {
        return dao.getAll();
    }

    public void saveAll(List<KeyValuePair> items) throws ResourceMessageException {
        write(() -> dao.saveAll(items));
    }

    public void clear() {
        clear(dao::clear);
    }
}
