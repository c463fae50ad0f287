package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import de.greenrobot.event.EventBus;
import app.messages.AppState;
import app.model.AccountInfo;
import app.network.ResponseCallback;
import app.network.RetrofitProvider;

import com.valvirix.mobilebank.rest.model.requests.FrequentlyUsedBatchItemRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FrequentlyUsedBatchRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FrequentlyUsedItemRequestParams;
import com.valvirix.mobilebank.rest.model.response.FrequentlyUsedItemRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds, updates, removes and syncs the frequently used items on the bank's side and posts the
 * FrequentlyUsedEventFactory events, which store the answer.
 */
public class FrequentlyUsedService extends BaseService {

    private static FrequentlyUsedService instance;

    public static FrequentlyUsedService getInstance() {
        if (instance == null)
            instance = new FrequentlyUsedService();
        return instance;
    }

    private static app.api.transfer.FrequentlyUsedService api() {
        return RetrofitProvider.getInstance().createService(app.api.transfer.FrequentlyUsedService.class);
    }

    private static FrequentlyUsedItemRequestParams params(AccountInfo item) {
        FrequentlyUsedItemRequestParams request = new FrequentlyUsedItemRequestParams();
        request.fromModel(item);
        return request;
    }

    public void addItem(AccountInfo item) {
        executeRequest(api().addFrequentlyUsedItem(params(item)), new AddItemCallback(item));
    }

    public void updateItem(final AccountInfo item) {
        executeRequest(api().updateFrequentlyUsedItem(params(item)), new ResponseCallback<Object>() {
            @Override
            public void onBusinessError(Call<GeneralResponse<Object>> call, Response<GeneralResponse<Object>> response) {
                EventBus.getDefault().post(AppState.getConfig().createEvent("updateFrequentlyUsedItem", item, null));
            }
        });
    }

    public void removeItem(final String id) {
        FrequentlyUsedItemRequestParams request = new FrequentlyUsedItemRequestParams();
        request.setId(id);
        executeRequest(api().removeFrequentlyUsedItem(request), new ResponseCallback<Object>() {
            @Override
            public void onBusinessError(Call<GeneralResponse<Object>> call, Response<GeneralResponse<Object>> response) {
                EventBus.getDefault().post(AppState.getConfig().createEvent("removeFrequentlyUsedItem", id, null));
            }
        });
    }

    /** Sends the items changed while offline, each with its delete marker, in one batch. */
    public void syncItems(List<AccountInfo> items) {
        List<FrequentlyUsedBatchItemRequestParams> list = new ArrayList<>();
        for (AccountInfo item : items) {
            FrequentlyUsedBatchItemRequestParams batchItem = new FrequentlyUsedBatchItemRequestParams();
            batchItem.fromModel(item);
            list.add(batchItem);
        }
        FrequentlyUsedBatchRequestParams request = new FrequentlyUsedBatchRequestParams();
        request.setList(list);
        executeRequest(api().syncFrequentlyUsedItems(request), new ResponseCallback<List<FrequentlyUsedItemRespParams>>() {
            @Override
            public void onBusinessError(Call<GeneralResponse<List<FrequentlyUsedItemRespParams>>> call, Response<GeneralResponse<List<FrequentlyUsedItemRespParams>>> response) {
                EventBus.getDefault().post(AppState.getConfig().createEvent("syncOfflineFrequentlyUsedItemList", null, null));
            }
        });
    }

    class AddItemCallback extends ResponseCallback<FrequentlyUsedItemRespParams> {

        private final AccountInfo item;

        AddItemCallback(AccountInfo item) {
            this.item = item;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<FrequentlyUsedItemRespParams>> call, Response<GeneralResponse<FrequentlyUsedItemRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("addFrequentlyUsedItem", item, response.body().getRespParams().toModel()));
        }
    }
}
