/*
 * Groups several financial requests (Harim OTP, disabling financial services, charity list,
 * exchange keys, SMS OTP send and resend) that follow one pattern: create a FinancialService proxy
 * from RetrofitProvider, build the Call, and hand it with a matching ResponseCallback to
 * executeRequest from BaseService. Each nested callback overrides onBusinessError to post a named
 * event on the default EventBus through AppState's config, often carrying the request's toModel()
 * and the response's converted parameters. HarimCallback also hooks onResponse and onFailure to
 * post a "harimTimer" event when the exchange does not succeed. getInstance returns one lazily
 * created instance.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import app.api.transfer.FinancialService;
import de.greenrobot.event.EventBus;
import app.config.AppConfig;
import app.messages.AppState;
import app.network.RetrofitProvider;
import app.network.ResponseCallback;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.rest.model.requests.DisableFinancialServicesRequestParams;
import com.valvirix.mobilebank.rest.model.requests.DisableFinancialServicesRequestParamsV2;
import com.valvirix.mobilebank.rest.model.requests.ExchangeRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FinancialResendSMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FinancialSMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.requests.HarimServiceRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ResendSMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.requests.SMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.response.CharityListRespParams;
import com.valvirix.mobilebank.rest.model.response.ExchangeRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.HarimRespParams;

import okhttp3.ResponseBody;

public class MiscRequestService extends BaseService {

    /**
     * Shared instance, set on the first getInstance call and reused after that.
     */
    private static MiscRequestService instance;

    public static MiscRequestService getInstance() {
        if (instance == null)
            instance = new MiscRequestService();
        return instance;
    }

    public void sendHarimRequest(final HarimServiceRequestParams request) {
        final FinancialService financialService = RetrofitProvider.getInstance().createService(FinancialService.class);
        Call<GeneralResponse<HarimRespParams>> call = null;
        ResponseCallback responseCallback = null;

        // Command codes that match the transactionType1 of HARIM_OTP_REGISTER or
        // HARIM_OTP_FORGETPASSCODE, compared ignoring case, go to cardOtpRequest; any other code
        // goes to harimCardOtpRequest. getCommandCode must not return null, since equalsIgnoreCase
        // is called on it.
        if (request.getCommandCode().equalsIgnoreCase(HarimOtpService.HARIM_OTP_REGISTER.getTransactionType1())
                || request.getCommandCode().equalsIgnoreCase(HarimOtpService.HARIM_OTP_FORGETPASSCODE.getTransactionType1())) {
            call = financialService.cardOtpRequest(request);
            // Both branches use HarimCallback with the same request, so the event handling does
            // not depend on which endpoint was chosen.
            responseCallback = new HarimCallback(request);
        } else {
            call = financialService.harimCardOtpRequest(request);
            responseCallback = new HarimCallback(request);
        }
        executeRequest(call, responseCallback);
    }

    public void disableFinancialServices(final DisableFinancialServicesRequestParams request) {
        final app.api.transfer.FinancialService financialService = RetrofitProvider.getInstance().createService(FinancialService.class);
        // With SMS code authentication on, the request is copied into the V2 parameters with the
        // SMS token type code and sent to disableFinancialHomaService. The callback then holds the
        // V2 object, which the constructor accepts as a DisableFinancialServicesRequestParams, so
        // the event carries that object's toModel().
        if (AppConfig.isSmsCodeAuthEnabled()) {
            DisableFinancialServicesRequestParamsV2 disableFinancialServicesRequestParamsV2 = new DisableFinancialServicesRequestParamsV2(request);
            disableFinancialServicesRequestParamsV2.setAuthType(TokenType.SMS.getCode());
            Call<GeneralResponse<ResponseBody>> call = financialService.disableFinancialHomaService(disableFinancialServicesRequestParamsV2);
            executeRequest(call, new DisableServiceCallback(disableFinancialServicesRequestParamsV2));
        } else {
            // Without SMS code authentication, the original request goes to
            // disableFinancialServices and is also what the callback reports.
            Call<GeneralResponse<ResponseBody>> call = financialService.disableFinancialServices(request);
            executeRequest(call, new DisableServiceCallback(request));
        }
    }


    public void getCharityList() {
        final FinancialService financialService = RetrofitProvider.getInstance().createService(FinancialService.class);
        Call<GeneralResponse<CharityListRespParams>> call = financialService.getCharityList();
        // No request parameters are sent; the callback gets everything it posts from the response.
        executeRequest(call, new CharityListCallback());
    }

    public void getExchangeKeys(final ExchangeRequestParams request) {
        final FinancialService financialService = RetrofitProvider.getInstance().createService(FinancialService.class);
        // The exchangeMoney endpoint returns the keys; the callback keeps the request so the
        // posted event pairs it with the returned parameters.
        Call<GeneralResponse<ExchangeRespParams>> call = financialService.exchangeMoney(request);
        executeRequest(call, new ExchangeKeysCallback(request));
    }


    /**
     * The four OTP methods differ only in endpoint, request type and callback. The financial and
     * plain sends both post "sentSmsCode", and both resends post "resentSmsCode", so a subscriber
     * cannot tell either pair apart by event name.
     */
    public void sendFinancialSmsOtp(FinancialSMSOtpRequestParams request) {
        final FinancialService financialService = RetrofitProvider.getInstance().createService(FinancialService.class);
        Call<GeneralResponse<ResponseBody>> call = financialService.requestFinancialSMSOtpPassword(request);
        executeRequest(call, new FinancialSmsOtpCallback(request));
    }

    public void sendSmsOtp(SMSOtpRequestParams request) {
        final FinancialService financialService = RetrofitProvider.getInstance().createService(FinancialService.class);
        Call<GeneralResponse<ResponseBody>> call = financialService.requestSMSOtpPassword(request);
        executeRequest(call, new SmsOtpCallback(request));
    }

    public void resendFinancialSmsOtp(FinancialResendSMSOtpRequestParams request) {
        final FinancialService financialService = RetrofitProvider.getInstance().createService(FinancialService.class);
        Call<GeneralResponse<ResponseBody>> call = financialService.getSMSOtpPasswordFinancial(request);
        executeRequest(call, new FinancialResendSmsCallback(request));
    }

    public void resendSmsOtp(ResendSMSOtpRequestParams request) {
        final FinancialService financialService = RetrofitProvider.getInstance().createService(FinancialService.class);
        Call<GeneralResponse<ResponseBody>> call = financialService.getSMSOtpPassword(request);
        executeRequest(call, new ResendSmsCallback(request));
    }

    /*******************************************************************
     *******************************  Sub-Classes
     *******************************************************************/

    class HarimCallback extends ResponseCallback<HarimRespParams> {

        /**
         * Kept so onBusinessError can put the request's model in the event next to the response's
         * model.
         */
        private final HarimServiceRequestParams request;

        public HarimCallback(HarimServiceRequestParams request) {
            super(request);
            this.request = request;
        }

        @Override
        public void onResponse(Call<GeneralResponse<HarimRespParams>> call, Response<GeneralResponse<HarimRespParams>> response) {
            super.onResponse(call, response);
            // Posts "harimTimer" when the HTTP status is not successful or the body's result code
            // is anything other than "0". isSuccessful is tested first, so body() is only read for
            // successful responses. The base class's onResponse runs before this check.
            if (!response.isSuccessful() || !response.body().getResultCode().equals("0")) {
                EventBus.getDefault().post(AppState.getConfig().createEvent("harimTimer", null, null));
            }
        }

        @Override
        public void onFailure(Call<GeneralResponse<HarimRespParams>> call, Throwable t) {
            super.onFailure(call, t);
            // A failed exchange with no response, such as a network error, also posts
            // "harimTimer", after the base class has handled the failure.
            EventBus.getDefault().post(AppState.getConfig().createEvent("harimTimer", null, null));
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<HarimRespParams>> call, Response<GeneralResponse<HarimRespParams>> response) {
            // Assumes a body with non-null response parameters; a null body or null parameters
            // throws here.
            EventBus.getDefault().post(AppState.getConfig().createEvent("harimServices", request.toModel(), response.body().getRespParams().toModel()));
        }
    }

    class DisableServiceCallback extends ResponseCallback<ResponseBody> {

        /**
         * May hold the V2 parameters passed from disableFinancialServices; only its toModel() is
         * used.
         */
        private final DisableFinancialServicesRequestParams request;

        public DisableServiceCallback(DisableFinancialServicesRequestParams request) {
            super(request);
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
            // The event carries only the request model; the response body is not read.
            EventBus.getDefault().post(AppState.getConfig().createEvent("disableFinancialServices", request.toModel(), null));

        }
    }

    class CharityListCallback extends ResponseCallback<CharityListRespParams> {

        public CharityListCallback() {
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<CharityListRespParams>> call, Response<GeneralResponse<CharityListRespParams>> response) {
            // toModelList turns the charity parameters into the list of models used as the event
            // payload.
            EventBus.getDefault().post(AppState.getConfig().createEvent("charityInfoList", null, response.body().getRespParams().toModelList()));
        }
    }

    class ExchangeKeysCallback extends ResponseCallback<ExchangeRespParams> {

        private final ExchangeRequestParams request;

        public ExchangeKeysCallback(ExchangeRequestParams request) {
            super(request);
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ExchangeRespParams>> call, Response<GeneralResponse<ExchangeRespParams>> response) {
            // The event name differs from the method name; subscribers listen for
            // "getPaymentRequestEncryptionKeys", with the request model first and the key model
            // second.
            EventBus.getDefault().post(AppState.getConfig().createEvent("getPaymentRequestEncryptionKeys", request.toModel(), response.body().getRespParams().toModel()));
        }
    }

    class FinancialSmsOtpCallback extends ResponseCallback<ResponseBody> {

        private final FinancialSMSOtpRequestParams request;

        public FinancialSmsOtpCallback(final FinancialSMSOtpRequestParams request) {
            // Relies on ResponseCallback's no-argument constructor, unlike the callbacks above
            // that pass the request to super.
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
            // The event carries no data, only the signal that the financial OTP request went
            // through.
            EventBus.getDefault().post(AppState.getConfig().createEvent("sentSmsCode", null, null));
        }
    }

    class SmsOtpCallback extends ResponseCallback<ResponseBody> {

        private final SMSOtpRequestParams request;

        public SmsOtpCallback(final SMSOtpRequestParams request) {
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
            // Uses the same "sentSmsCode" event as the financial variant.
            EventBus.getDefault().post(AppState.getConfig().createEvent("sentSmsCode", null, null));
        }
    }

    class FinancialResendSmsCallback extends ResponseCallback<ResponseBody> {

        private final FinancialResendSMSOtpRequestParams request;

        public FinancialResendSmsCallback(final FinancialResendSMSOtpRequestParams request) {
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
            // The event carries no data; the non-financial resend posts the same name.
            EventBus.getDefault().post(AppState.getConfig().createEvent("resentSmsCode", null, null));
        }
    }

    class ResendSmsCallback extends ResponseCallback<ResponseBody> {

        private final ResendSMSOtpRequestParams request;

        public ResendSmsCallback(final ResendSMSOtpRequestParams request) {
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ResponseBody>> call, Response<GeneralResponse<ResponseBody>> response) {
            // Same "resentSmsCode" event as FinancialResendSmsCallback.
            EventBus.getDefault().post(AppState.getConfig().createEvent("resentSmsCode", null, null));
        }
    }


}
