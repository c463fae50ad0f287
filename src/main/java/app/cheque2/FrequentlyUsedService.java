package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import de.greenrobot.event.EventBus;
import app.messages.AppState;
import app.model.AccountInfo;
import app.network.ResponseCallback;
import app.network.RetrofitProvider;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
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

    /** Asks the bank for every entry it keeps; the entries replace the ones on the phone. */
    public void getItems() {
        executeRequest(api().getFrequentlyUsedItems(FrequentlyUsedType.ALL), new ItemsCallback());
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

    /** Sends the items changed while offline, each with its delete marker, in one batch; the bank's entries then replace the phone's. */
    public void syncItems(List<AccountInfo> items) {
        List<FrequentlyUsedBatchItemRequestParams> list = new ArrayList<>();
        for (AccountInfo item : items) {
            FrequentlyUsedBatchItemRequestParams batchItem = new FrequentlyUsedBatchItemRequestParams();
            batchItem.fromModel(item);
            list.add(batchItem);
        }
        FrequentlyUsedBatchRequestParams request = new FrequentlyUsedBatchRequestParams();
        request.setList(list);
        executeRequest(api().syncFrequentlyUsedItems(request), new ItemsCallback() {
            @Override
            public void onBusinessError(Call<GeneralResponse<List<FrequentlyUsedItemRespParams>>> call, Response<GeneralResponse<List<FrequentlyUsedItemRespParams>>> response) {
                super.onBusinessError(call, response);
                EventBus.getDefault().post(AppState.getConfig().createEvent("syncOfflineFrequentlyUsedItemList", null, null));
            }
        });
    }

    class ItemsCallback extends ResponseCallback<List<FrequentlyUsedItemRespParams>> {
        @Override
        public void onBusinessError(Call<GeneralResponse<List<FrequentlyUsedItemRespParams>>> call, Response<GeneralResponse<List<FrequentlyUsedItemRespParams>>> response) {
            List<AccountInfo> items = new ArrayList<>();
            for (FrequentlyUsedItemRespParams params : response.body().getRespParams()) {
                items.add(params.toModel());
            }
            EventBus.getDefault().post(AppState.getConfig().createEvent("getFrequentlyUsedItems", null, items));
        }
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
