/*
 * Fetches paged transaction history and publishes it on the default EventBus. requestHistory
 * chooses an endpoint by TransactionType and reports through HistoryCallback as "getHistory".
 * requestPagerHistory queries all transactions and reports through PagerHistoryCallback as
 * "getPagerHistory". Both callbacks share extractTransactions, which converts each
 * TransactionRespParams with toModel. getInstance returns one lazily created instance.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import de.greenrobot.event.EventBus;
import app.messages.AppState;
import app.network.RetrofitProvider;
import app.network.ResponseCallback;

import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.TransactionRespParams;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryService extends BaseService {

    /**
     * Shared instance, set on the first getInstance call and reused after that.
     */
    private static TransactionHistoryService instance;

    public static TransactionHistoryService getInstance() {
        if (instance == null)
            instance = new TransactionHistoryService();
        return instance;
    }



    public void requestHistory(final TransactionType transactionType, int pageNumber, int pageSize) {
        app.api.transfer.TransactionHistoryService historyService = RetrofitProvider.getInstance().createService(app.api.transfer.TransactionHistoryService.class);
        // Page number and size are sent as decimal strings; for example, pageNumber 2 and pageSize
        // 20 become "2" and "20". Neither value is range-checked here.
        String str_pageNumber = String.valueOf(pageNumber);
        String str_pageSize = String.valueOf(pageSize);
        // This is the default call: any TransactionType not matched below keeps this
        // all-transactions request. transactionType must not be null, since equals is called on
        // it.
        Call<GeneralResponse<List<TransactionRespParams>>> call = historyService.getAllTransactionHistory(str_pageNumber, str_pageSize);
        if (transactionType.equals(TransactionType.ALL)) {
            call = historyService.getAllTransactionHistory(str_pageNumber, str_pageSize);
        } else if (transactionType.equals(TransactionType.TRANSFER)) {
            call = historyService.getTransferTransactionHistory(str_pageNumber, str_pageSize);
        } else if (transactionType.equals(TransactionType.BILL)) {
            call = historyService.getBillTransactionHistory(str_pageNumber, str_pageSize);
        } else if (transactionType.equals(TransactionType.CHARGE)) {
            call = historyService.getChargeTransactionHistory(str_pageNumber, str_pageSize);
        } else if (transactionType.equals(TransactionType.INSURANCE)) {
            call = historyService.getInsuranceTransactionHistory(str_pageNumber, str_pageSize);
        } else if (transactionType.equals(TransactionType.LOAN)) {
            // LOAN maps to the facility history endpoint.
            call = historyService.getFacilityTransactionHistory(str_pageNumber, str_pageSize);
        }
        // Every branch reports through the same callback, so the "getHistory" event does not say
        // which type was requested.
        executeRequest(call, new HistoryCallback());
    }

    public void requestPagerHistory(int pageNumber, int pageSize) {
        app.api.transfer.TransactionHistoryService historyService = RetrofitProvider.getInstance().createService(app.api.transfer.TransactionHistoryService.class);
        String str_pageNumber = String.valueOf(pageNumber);
        String str_pageSize = String.valueOf(pageSize);
        // Has no type filter; it differs from requestHistory with ALL only in the callback and the
        // event name it leads to.
        Call<GeneralResponse<List<TransactionRespParams>>> call = historyService.getAllTransactionHistory(str_pageNumber, str_pageSize);
        executeRequest(call, new PagerHistoryCallback());
    }

    /*******************************************************************
     *******************************  Sub-Classes
     *******************************************************************/

    class HistoryCallback extends ResponseCallback<List<TransactionRespParams>> {

        public HistoryCallback() {
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<List<TransactionRespParams>>> call, Response<GeneralResponse<List<TransactionRespParams>>> response) {
            // The event payload is a list even when the server sends no transactions.
            List transactions = extractTransactions(response);
            EventBus.getDefault().post(AppState.getConfig().createEvent("getHistory", null, transactions));
        }
    }

    class PagerHistoryCallback extends ResponseCallback<List<TransactionRespParams>> {

        public PagerHistoryCallback() {
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<List<TransactionRespParams>>> call, Response<GeneralResponse<List<TransactionRespParams>>> response) {
            List transactions = extractTransactions(response);
            // Same conversion as HistoryCallback, posted under "getPagerHistory" so pager
            // subscribers stay separate from those of "getHistory".
            EventBus.getDefault().post(AppState.getConfig().createEvent("getPagerHistory", null, transactions));
        }
    }

    /**
     * Defined on the outer class so both callbacks can use it. A null or empty list yields an
     * empty list, while a null body throws on getRespParams.
     */
    private List extractTransactions(Response<GeneralResponse<List<TransactionRespParams>>> response) {
        List convertedTransactions = new ArrayList<>();
        List<TransactionRespParams> transactions = response.body().getRespParams();
        if (transactions != null && transactions.size() > 0) {
            for (TransactionRespParams transaction : transactions) {
                convertedTransactions.add(transaction.toModel());
            }
        }
        return convertedTransactions;
    }



}
