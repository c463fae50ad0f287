package app.service2;

import java.util.ArrayList;
import java.util.List;

import app.cards.CardRepository;
import app.model.TransferSource;
import app.transfer.ResourceMessageException;
import errors.ServiceException;

/**
 * The customer's cards kept on the device.
 */
public class WatchlistService extends StoreService {

    private final CardRepository dao = new CardRepository(store);

    public ArrayList<TransferSource> getAll() throws ServiceException {
        return dao.loadCards();
    }

    /**
     * Replaces the stored cards with the given ones.
     */
    public void saveAll(List<TransferSource> cards) throws ServiceException, ResourceMessageException {
        write(() -> {
            dao.deleteAllCards();
            for (TransferSource card : cards) {
                dao.saveCard(card);
            }
        });
    }

    public void clear() {
        clear(dao::deleteAllCards);
    }
}
