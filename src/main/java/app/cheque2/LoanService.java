/*
 * Wraps the loan REST calls of the mobile bank client. Each public method builds a Retrofit call
 * for one endpoint and hands it, with a matching inner callback, to executeRequest inherited from
 * BaseService. Results come back through each callback's onBusinessError, which converts the
 * response parameters to models and posts them on the default EventBus under a string key such as
 * "loanSummary", so screens subscribe to events instead of receiving return values. Interbank
 * payments and standing orders are two calls, step one then step two, each with its own callback
 * and event key. The SMS-auth flag in AppConfig chooses endpoint versions and the auth type set on
 * payment requests.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import app.api.transfer.AccountApi;
import de.greenrobot.event.EventBus;
import app.config.AppConfig;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.model.LoanStandingOrderResponse;
import app.model.LoanStandingOrderStepTwoResult;
import app.network.ResponseCallback;
import app.network.RetrofitProvider;

import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.rest.model.requests.AccountLimitParam;
import com.valvirix.mobilebank.rest.model.requests.InterbankLoanPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanCalculatorRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanDetailsRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanPaymentRequestParamsV2;
import com.valvirix.mobilebank.rest.model.requests.LoanStandingOrderRequestParam;
import com.valvirix.mobilebank.rest.model.requests.LoanTransactionRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanStandingOrderParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.InterbankLoanPaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanCalculatorRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanDetailsRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanPaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanSummaryRespParams;
import com.valvirix.mobilebank.rest.model.response.LoanTransactionRespParams;
import com.valvirix.mobilebank.rest.model.response.TashilatLimitResponse;

import java.util.ArrayList;
import java.util.List;

public class LoanService extends BaseService {

    /**
     * Shared instance. getInstance creates it on first use, and every later call returns that same
     * object.
     */
    private static LoanService INSTANCE = null;

    public static LoanService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoanService();
        }
        return INSTANCE;
    }


    /**
     * The calculator call is built with no arguments. requestParams only reaches the callback
     * constructor, which hands it to the ResponseCallback superclass.
     */
    public void calculateLoan(LoanCalculatorRequestParams requestParams) {
        executeRequest(
                RetrofitProvider.getInstance()
                        .createService(app.api.transfer.LoanService.class)
                        .getLoanCalculators(),
                new LoanCalculationCallback(requestParams));
    }

    /**
     * Loan details are fetched through the getStandingOrderLoanNumbers endpoint. The converted
     * result is posted as "loanDetails" with no request model attached.
     */
    public void getLoanDetails(LoanDetailsRequestParams request) {
        executeRequest(
                RetrofitProvider.getInstance()
                        .createService(app.api.transfer.LoanService.class)
                        .getStandingOrderLoanNumbers(request),
                new LoanDetailsCallback());
    }

    /**
     * Limits are read through AccountApi instead of the loan API. The callback keeps the parameter
     * so it can be posted beside the result under "aldaTo".
     */
    public void getPaymentLimit(AccountLimitParam accountLimitParam) {

        executeRequest(
                RetrofitProvider.getInstance()
                        .createService(AccountApi.class).getTashilatLimits(accountLimitParam),
                new AldaToCallback(accountLimitParam));
    }

    /**
     * Takes no parameters. The summary list is posted as "loanSummary", and an empty server list
     * still produces an event.
     */
    public void getLoanSummary() {

        executeRequest(
                RetrofitProvider.getInstance()
                        .createService(app.api.transfer.LoanService.class)
                        .getLoanSummary(),
                new LoanSummaryCallback());
    }

    /**
     * The transaction list is posted as "loanTransaction" without the request attached, so
     * subscribers can't tell from the event which filter produced it.
     */
    public void getLoanTransactions(LoanTransactionRequestParams params) {
        executeRequest(
                RetrofitProvider.getInstance()
                        .createService(app.api.transfer.LoanService.class)
                        .getLoanTransaction(params),
                new LoanTransactionsCallback());
    }

    public void payInterbankLoanStepOne(InterbankLoanPaymentRequestParams request) {

        // The API interface is fully qualified because its simple name is the same as this
        // class's.
        app.api.transfer.LoanService loanService = RetrofitProvider.getInstance()
                .createService(app.api.transfer.LoanService.class);

        Call<GeneralResponse<InterbankLoanPaymentRespParams>> loanCall1;
        ResponseCallback loanCallback;
        // With SMS auth on, the V2 endpoint and InterbankPaymentStepOneCallback are used;
        // otherwise the older endpoint and the Alt callback. Both callbacks post
        // "interbankLoanPaymentStepOne" with the same arguments, so subscribers see one event
        // whichever path ran.
        if (AppConfig.isSmsCodeAuthEnabled()) {
            loanCall1 = loanService.interbankLoanPaymentStep1V2(request);
            loanCallback = new InterbankPaymentStepOneCallback(request);
        } else {
            loanCall1 = loanService.interbankLoanPaymentStep1(request);
            loanCallback = new InterbankPaymentAltStepOneCallback(request);
        }
        executeRequest(loanCall1, loanCallback);

    }

    /**
     * Second call of the interbank payment, taking the same request type as step one. Its result
     * is posted as "interbankLoanPaymentStepTwo".
     */
    public void payInterbankLoanStepTwo(InterbankLoanPaymentRequestParams request) {

        app.api.transfer.LoanService loanService = RetrofitProvider.getInstance()
                .createService(app.api.transfer.LoanService.class);
        Call<GeneralResponse<InterbankLoanPaymentRespParams>> loanCall2;
        InterbankPaymentStepTwoCallback loanCallback2;
        if (AppConfig.isSmsCodeAuthEnabled()) {
            // Only the SMS path sets the auth type, here to the SMS token code, before calling the
            // V2 endpoint. The other path leaves it as the caller set it. The caller's request
            // object is changed in place.
            request.setAuthType(TokenType.SMS.getCode());
            loanCall2 = loanService.interbankLoanPaymentStep2V2(request);
            // Both branches build the same callback class, so only the endpoint differs between
            // them.
            loanCallback2 = new InterbankPaymentStepTwoCallback(request);
        } else {
            loanCall2 = loanService.interbankLoanPaymentStep2(request);
            loanCallback2 = new InterbankPaymentStepTwoCallback(request);
        }
        executeRequest(loanCall2, loanCallback2);
    }

    /**
     * Single-call loan payment. Whatever the flag, the request always goes to loanPayFinal. The
     * flag only picks the auth type stamped on the wrapped request.
     */
    public void payLoan(LoanPaymentRequestParams paymentParams) {

        app.api.transfer.LoanService loanService = RetrofitProvider.getInstance()
                .createService(app.api.transfer.LoanService.class);


        LoanPaymentRequestParamsV2 request = new LoanPaymentRequestParamsV2(paymentParams);
        // SMS token when the flag is set, PIN otherwise
        TokenType authType = AppConfig.isSmsCodeAuthEnabled() ? TokenType.SMS : TokenType.PIN;
        request.setAuthType(authType.getCode());

        // The wrapped V2 request, not the caller's params, goes to the callback. It fits there
        // because the callback takes LoanPaymentRequestParams, and its toModel supplies the
        // request part of the "loanPayment" event.
        executeRequest(
                loanService.loanPayFinal(request),
                new LoanPaymentCallback(request));
    }

    /**
     * First call of registering a loan standing order. The request is kept by the callback so its
     * model can travel with the result.
     */
    public void loanStandingOrderStepOne(LoanStandingOrderParams requestModel) {
        executeRequest(
                RetrofitProvider.getInstance()
                        .createService(app.api.transfer.LoanService.class).register_loan_firstStep(requestModel),
                new LoanStandingOrderStepOneCallback(requestModel));
    }

    /**
     * Final call of the standing order. It takes LoanStandingOrderRequestParam, a different type
     * from step one's LoanStandingOrderParams.
     */
    public void loanStandingOrderStepTwo(LoanStandingOrderRequestParam requestModel) {
        executeRequest(
                RetrofitProvider.getInstance()
                        .createService(app.api.transfer.LoanService.class).register_loan_finalStep(requestModel),
                new LoanStandingOrderStepTwoCallback(requestModel));
    }


    /**
     * Posts the converted details with a null request part. It needs a body with non-null
     * respParams, because toModel is called on it directly.
     */
    class LoanDetailsCallback extends ResponseCallback<LoanDetailsRespParams> {

        @Override
        public void onBusinessError(Call<GeneralResponse<LoanDetailsRespParams>> call, Response<GeneralResponse<LoanDetailsRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("loanDetails", null, response.body().getRespParams().toModel()));
        }

    }

    /**
     * Converts the calculator list entry by entry and posts it as "loanCalculation" with no
     * request model.
     */
    class LoanCalculationCallback extends ResponseCallback<List<LoanCalculatorRespParams>> {

        private final LoanCalculatorRequestParams request;


        public LoanCalculationCallback(LoanCalculatorRequestParams requestParams) {
            super(requestParams);
            request = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<List<LoanCalculatorRespParams>>> call, Response<GeneralResponse<List<LoanCalculatorRespParams>>> response) {
            List result = new ArrayList<>();

            // A null or empty respParams leaves the list empty, so an empty list, never null, is
            // posted. For example, three calculator entries become three models in the same order.
            if (response.body().getRespParams() != null
                    && response.body().getRespParams().size() > 0) {
                for (LoanCalculatorRespParams params : response.body().getRespParams()) {
                    result.add(params.toModel());
                }
            }

            EventBus.getDefault().post(AppState.getConfig().createEvent("loanCalculation", null, result));

        }
    }

    /**
     * The request part of its "aldaTo" event is the raw AccountLimitParam, not a converted model.
     * The result part is toModel of the response parameters, so those must not be null.
     */
    class AldaToCallback extends ResponseCallback<TashilatLimitResponse> {

        private final AccountLimitParam request;

        public AldaToCallback(AccountLimitParam accountLimitParam) {
            super(accountLimitParam);
            request = accountLimitParam;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<TashilatLimitResponse>> call, Response<GeneralResponse<TashilatLimitResponse>> response) {
            new ArrayList<>();

            EventBus.getDefault().post(AppState.getConfig().createEvent("aldaTo", request, response.body().getRespParams().toModel()));

        }

    }

    /**
     * Used only when SMS auth is off. It posts the same key and payload shape as
     * InterbankPaymentStepOneCallback.
     */
    class InterbankPaymentAltStepOneCallback extends ResponseCallback<InterbankLoanPaymentRespParams> {

        private final InterbankLoanPaymentRequestParams request;


        public InterbankPaymentAltStepOneCallback(InterbankLoanPaymentRequestParams requestParams) {
            super(requestParams);
            request = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<InterbankLoanPaymentRespParams>> call, Response<GeneralResponse<InterbankLoanPaymentRespParams>> response) {

            // The event pairs the converted request with the converted response, so a subscriber
            // has both for the step-two screen.
            EventBus.getDefault().post(AppState.getConfig().createEvent("interbankLoanPaymentStepOne", request.toModel(), response.body().getRespParams().toModel()));

        }
    }

    /**
     * Used only when SMS auth is on.
     */
    class InterbankPaymentStepOneCallback extends ResponseCallback<InterbankLoanPaymentRespParams> {

        private final InterbankLoanPaymentRequestParams request;


        public InterbankPaymentStepOneCallback(InterbankLoanPaymentRequestParams requestParams) {
            super(requestParams);
            request = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<InterbankLoanPaymentRespParams>> call, Response<GeneralResponse<InterbankLoanPaymentRespParams>> response) {

            EventBus.getDefault().post(AppState.getConfig().createEvent("interbankLoanPaymentStepOne", request.toModel(), response.body().getRespParams().toModel()));

        }
    }

    /**
     * Shared by both branches of payInterbankLoanStepTwo.
     */
    class InterbankPaymentStepTwoCallback extends ResponseCallback<InterbankLoanPaymentRespParams> {

        private final InterbankLoanPaymentRequestParams request;


        public InterbankPaymentStepTwoCallback(InterbankLoanPaymentRequestParams requestParams) {
            super(requestParams);
            request = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<InterbankLoanPaymentRespParams>> call, Response<GeneralResponse<InterbankLoanPaymentRespParams>> response) {

            // Raises the "update_constants" preference before the event is posted, so it is set
            // once a step-two result comes back.
            AppPreferences.putBoolean("update_constants", true);
            EventBus.getDefault().post(AppState.getConfig().createEvent("interbankLoanPaymentStepTwo", request.toModel(), response.body().getRespParams().toModel()));

        }
    }

    /**
     * Keeps the request so its model can be posted together with the payment result.
     */
    class LoanPaymentCallback extends ResponseCallback<LoanPaymentRespParams> {

        private final LoanPaymentRequestParams request;


        public LoanPaymentCallback(LoanPaymentRequestParams params) {
            super(params);
            request = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<LoanPaymentRespParams>> call, Response<GeneralResponse<LoanPaymentRespParams>> response) {

            // Same flag as interbank step two, raised before the "loanPayment" event goes out.
            AppPreferences.putBoolean("update_constants", true);
            EventBus.getDefault()
                    .post(AppState.getConfig().createEvent("loanPayment", request.toModel(), response.body().getRespParams().toModel()));
        }
    }

    /**
     * Uses the same list conversion as the calculator callback. A null or empty respParams yields
     * an empty list.
     */
    class LoanTransactionsCallback extends ResponseCallback<List<LoanTransactionRespParams>> {

        @Override
        public void onBusinessError(Call<GeneralResponse<List<LoanTransactionRespParams>>> call, Response<GeneralResponse<List<LoanTransactionRespParams>>> response) {
            List result = new ArrayList<>();

            if (response.body().getRespParams() != null
                    && response.body().getRespParams().size() > 0) {
                for (LoanTransactionRespParams params : response.body().getRespParams()) {
                    result.add(params.toModel());
                }
            }

            EventBus.getDefault().post(AppState.getConfig().createEvent("loanTransaction", null, result));

        }
    }

    /**
     * Each summary entry is converted with toModel. The list is posted even when empty.
     */
    class LoanSummaryCallback extends ResponseCallback<List<LoanSummaryRespParams>> {

        @Override
        public void onBusinessError(Call<GeneralResponse<List<LoanSummaryRespParams>>> call, Response<GeneralResponse<List<LoanSummaryRespParams>>> response) {
            List result = new ArrayList<>();

            if (response.body().getRespParams() != null
                    && response.body().getRespParams().size() > 0) {
                for (LoanSummaryRespParams params : response.body().getRespParams()) {
                    result.add(params.toModel());
                }
            }
            EventBus.getDefault().post(AppState.getConfig().createEvent("loanSummary", null, result));
        }
    }

    /**
     * Unlike the other callbacks, this one posts the response parameters unconverted. Their type
     * is LoanStandingOrderResponse from app.model. The request part is still the request's
     * toModel.
     */
    class LoanStandingOrderStepOneCallback extends ResponseCallback<LoanStandingOrderResponse> {

        LoanStandingOrderParams request;

        public LoanStandingOrderStepOneCallback(LoanStandingOrderParams RequestModel) {
            super(RequestModel);
            request = RequestModel;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<LoanStandingOrderResponse>> call, Response<GeneralResponse<LoanStandingOrderResponse>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("loanStandingOrderStepOne", request.toModel(), response.body().getRespParams()));
        }
    }

    /**
     * Posts LoanStandingOrderStepTwoResult as received, with the request model beside it, under
     * "loanStandingOrderStepTwo".
     */
    class LoanStandingOrderStepTwoCallback extends ResponseCallback<LoanStandingOrderStepTwoResult> {

        LoanStandingOrderRequestParam request;

        public LoanStandingOrderStepTwoCallback(LoanStandingOrderRequestParam responseModel) {
            super(responseModel);
            this.request = responseModel;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<LoanStandingOrderStepTwoResult>> call, Response<GeneralResponse<LoanStandingOrderStepTwoResult>> response) {
            // response.body() must be non-null here. A null respParams is posted as is, because no
            // conversion is applied to it.
            EventBus.getDefault().post(AppState.getConfig().createEvent("loanStandingOrderStepTwo", request.toModel(), response.body().getRespParams()));
        }
    }

}
