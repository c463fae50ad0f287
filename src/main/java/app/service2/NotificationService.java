package app.service2;

import java.util.List;

import com.valvirix.mobilebank.model.enums.ConnectionType;

import app.model.TransferRecord;
import app.transfer.ResourceMessageException;
import errors.ServiceException;
import extra.TransferHistoryDao;

/**
 * The history of transfers made from the device.
 */
public class NotificationService extends StoreService {

    private final TransferHistoryDao dao = new TransferHistoryDao(store);

    public List<TransferRecord> getAll() throws ServiceException {
        return dao.getAll();
    }

    public void save(TransferRecord record, ConnectionType connectionType) throws ServiceException, ResourceMessageException {
        write(() -> dao.save(record, connectionType));
    }

    public void saveAll(List<TransferRecord> records) throws ServiceException, ResourceMessageException {
        write(() -> dao.saveAll(records));
    }

    public void clear() {
        clear(dao::clear);
    }
}
