package chakadcartable;

import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;

/**
 * The screen that hosts the inquired cartable: it takes the cheque on to its cashing, give-back or
 * transfer to receivers.
 */
public interface CartableListener {

    void openGiveback(MidevexChequeData selectedCheque);

    void showCashingRequest(MidevexChequeData selectedCheque);

    void showReceiversList(MidevexChequeData selectedCheque);
}
