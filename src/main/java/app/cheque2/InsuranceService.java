/*
 * Sends insurance requests through a Retrofit-created API interface and turns the replies into
 * events on the default EventBus. getInstance hands out one lazily created service object. Each
 * public method builds a Call, picks a ResponseCallback and passes both to executeRequest from
 * BaseService. The nested callbacks override onBusinessError to convert the response parameters
 * with toModel and post a named event ("insuranceList" or "insurancePayment") built by AppState's
 * config.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import de.greenrobot.event.EventBus;
import app.config.AppConfig;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.network.RetrofitProvider;
import app.network.ResponseCallback;

import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.rest.model.requests.InsurancePaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.InsurancePaymentRequestParamsV2;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.InsurancePaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.InsuranceRespParams;

import java.util.ArrayList;
import java.util.List;

public class InsuranceService extends BaseService {

    /**
     * Shared instance, set on the first getInstance call and returned unchanged after that.
     */
    private static InsuranceService instance;

    public static InsuranceService getInstance() {
        if (instance == null)
            instance = new InsuranceService();
        return instance;
    }

    public void getInsuranceList() {
        // A new API proxy is created per call from the shared RetrofitProvider; the fully
        // qualified name keeps it apart from this class, which has the same simple name.
        app.api.transfer.InsuranceService insuranceService = RetrofitProvider.getInstance().createService(app.api.transfer.InsuranceService.class);
        Call<GeneralResponse<List<InsuranceRespParams>>> call = insuranceService.getInsuranceList();
        executeRequest(call, new InsuranceListCallback());
    }

    public void payInsurance(final InsurancePaymentRequestParams request) {
        app.api.transfer.InsuranceService insuranceService = RetrofitProvider.getInstance().createService(app.api.transfer.InsuranceService.class);
        Call<GeneralResponse<InsurancePaymentRespParams>> call = null;
        ResponseCallback responseCallback = null;
        // With SMS code authentication on, the request is copied into the V2 parameters, tagged
        // with the SMS token type code and sent to payInsuranceV2; otherwise the original request
        // goes to payInsurance. Both paths use the same callback type.
        if (AppConfig.isSmsCodeAuthEnabled()) {
            final InsurancePaymentRequestParamsV2 insurancePaymentRequestParamsV2 = new InsurancePaymentRequestParamsV2(request);
            insurancePaymentRequestParamsV2.setAuthType(TokenType.SMS.getCode());
            call = insuranceService.payInsuranceV2(insurancePaymentRequestParamsV2);
            responseCallback = new InsurancePaymentCallback();
        } else {
            call = insuranceService.payInsurance(request);
            responseCallback = new InsurancePaymentCallback();
        }
        executeRequest(call, responseCallback);
    }

    /*******************************************************************
     *******************************  Sub-Classes
     *******************************************************************/
    class InsuranceListCallback extends ResponseCallback<List<InsuranceRespParams>> {

        @Override
        public void onBusinessError(Call<GeneralResponse<List<InsuranceRespParams>>> call, Response<GeneralResponse<List<InsuranceRespParams>>> response) {
            // The payload is a list even when the server sends no parameters, because
            // extractInsurance starts from a new empty list.
            List insurances = extractInsurance(response);
            EventBus.getDefault().post(AppState.getConfig().createEvent("insuranceList", null, insurances));
        }

        private List extractInsurance(Response<GeneralResponse<List<InsuranceRespParams>>> response) {
            List insurances = new ArrayList<>();
            // The body is read without a null check, so a response with no body throws here;
            // elements are converted with toModel in the order the server sent them.
            if (response.body().getRespParams() != null && response.body().getRespParams().size() > 0) {
                for (InsuranceRespParams insurance : response.body().getRespParams()) {
                    insurances.add(insurance.toModel());
                }
            }
            return insurances;
        }
    }

    class InsurancePaymentCallback extends ResponseCallback<InsurancePaymentRespParams> {

        public InsurancePaymentCallback() {
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<InsurancePaymentRespParams>> call, Response<GeneralResponse<InsurancePaymentRespParams>> response) {
            // The update_constants preference flag is stored before the payment event is posted.
            AppPreferences.putBoolean("update_constants", true);
            EventBus.getDefault().post(AppState.getConfig().createEvent("insurancePayment", null, response.body().getRespParams().toModel()));
        }


    }

}
