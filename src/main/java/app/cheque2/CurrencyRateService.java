package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import de.greenrobot.event.EventBus;
import app.messages.AppState;
import app.model.AccountDetail;
import app.network.ResponseCallback;
import app.network.RetrofitProvider;

import com.valvirix.mobilebank.rest.model.requests.CurrencyRateRequestParams;
import com.valvirix.mobilebank.rest.model.response.CurrencyRateRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;

/**
 * Asks the bank for a currency's rates and posts them as "getCurrencyRate".
 */
public class CurrencyRateService extends BaseService {

    private static CurrencyRateService instance;

    public static CurrencyRateService getInstance() {
        if (instance == null)
            instance = new CurrencyRateService();
        return instance;
    }

    public void getCurrencyRate(AccountDetail currencyRate) {
        CurrencyRateRequestParams request = new CurrencyRateRequestParams();
        request.fromModel(currencyRate);
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.CurrencyRateService.class)
                .getCurrencyRate(request), new CurrencyRateCallback());
    }

    class CurrencyRateCallback extends ResponseCallback<CurrencyRateRespParams> {

        @Override
        public void onBusinessError(Call<GeneralResponse<CurrencyRateRespParams>> call, Response<GeneralResponse<CurrencyRateRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("getCurrencyRate", null, response.body().getRespParams().toModel()));
        }
    }
}
