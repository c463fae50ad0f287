package app.service2;

import java.util.List;

import app.model.BillDetails;
import app.model.GalneRoNumber;
import app.transfer.ResourceMessageException;
import bill.storage.BillDao;

/**
 * The bill senders and unpaid bills kept on the device (BillDao).
 */
public class OrderService extends StoreService {

    private final BillDao dao = new BillDao(store);

    public List<GalneRoNumber> getGalneRoNumbers() {
        return dao.getBillSenders();
    }

    public void deleteGalneRoNumber(String number) throws ResourceMessageException {
        write(() -> dao.deleteGalneRo(number));
    }

    public List<BillDetails> getUnpaidBills() {
        return dao.getUnpaidBills();
    }

    public void save(BillDetails bill) throws ResourceMessageException {
        write(() -> dao.saveUnpaidBill(bill));
    }

    public void deleteUnpaidBill(String paymentId) throws ResourceMessageException {
        write(() -> dao.deleteUnpaidBill(paymentId));
    }

    public int getUnpaidBillCount() {
        return dao.countUnpaidBills();
    }

    public void clear() {
        clear(dao::clearUnpaidBills);
    }
}
