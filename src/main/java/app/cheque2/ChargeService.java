/*
 * Starts mobile charge purchases, top-ups, charge amount lookups, the ObbeTra report and the
 * internet package list and purchase, and reports each result as an event. Each public method
 * builds request params, gets a ChargeApi call from RetrofitProvider and passes it, with a
 * matching inner callback, to the inherited executeRequest; no method returns a result. The
 * callbacks turn the response's respParams, sometimes paired with the request, into a ServiceEvent
 * from AppState's config and post it on the default EventBus under a fixed name such as
 * "chargePurchase". Purchase and top-up switch to the Shetabi request type and endpoint when
 * AppConfig enables it. The three purchase callbacks also set the "update_constants" preference
 * before they post.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import app.model.ChargePurchaseData;
import app.model.LoginRequest;
import app.model.SessionRequest;
import app.model.TransactionListResponse;

import com.valvirix.mobilebank.rest.model.requests.ObbeTraRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChargePurchaseRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChargePurchaseRequestParamsShetabi;
import com.valvirix.mobilebank.rest.model.response.ChargeAmountRespParams;
import com.valvirix.mobilebank.rest.model.response.ObbeTraResponse;
import com.valvirix.mobilebank.rest.model.response.ChargePurchaseRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.InternetPackagesPaymentRespParams;

import app.api.transfer.ChargeApi;
import de.greenrobot.event.EventBus;
import app.config.AppConfig;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.network.RetrofitProvider;
import app.network.ResponseCallback;
import app.rest.event.ServiceEvent;

import java.util.ArrayList;
import java.util.List;

public class ChargeService extends BaseService{
    /**
     * Created on the first getInstance call and reused for every later one.
     */
    private static ChargeService instance;

    /**
     * Returns the same object on every call after the first, so all callers share one service.
     */
    public static ChargeService getInstance() {

        if (instance == null) instance = new ChargeService();
        return instance;
    }

    /**
     * Both branches fill params from the same ChargePurchaseData through fromModel. They differ
     * only in the params subclass, the ChargeApi method and the object handed to the callback,
     * which keeps the params so its event can carry them back as a model.
     */
    public void purchaseCharge(ChargePurchaseData chargeRequest) {
        // Declared as the base type so either branch can assign to it and the callback constructor
        // accepts both.
        ChargePurchaseRequestParams params;
        Call<GeneralResponse<ChargePurchaseRespParams>> call;
        ChargePurchaseCallback pcallback;
        // The flag is read on each call, so a change takes effect from the next purchase on.
        if (AppConfig.isShetabiPaymentEnabled()) {
            params = new ChargePurchaseRequestParamsShetabi();
            params.fromModel(chargeRequest);
            // The cast cannot fail because params was created as
            // ChargePurchaseRequestParamsShetabi just above, and purchaseChargeShetabi needs that
            // subtype.
            ChargePurchaseRequestParamsShetabi ps = (ChargePurchaseRequestParamsShetabi)params;
            call = RetrofitProvider.getInstance()
                    .createService(ChargeApi.class)
                    .purchaseChargeShetabi(ps);
            // The callback holds the Shetabi params, so the request model in the posted event is
            // built from them.
            pcallback = new ChargePurchaseCallback(ps);
        } else {
            params = new ChargePurchaseRequestParams();
            params.fromModel(chargeRequest);

            call = RetrofitProvider.getInstance()
                    .createService(ChargeApi.class)
                    .purchaseCharge(params);
            pcallback = new ChargePurchaseCallback(params);
        }
        // The outcome reaches subscribers only through the "chargePurchase" event that the
        // callback posts.
        executeRequest(call, pcallback);
    }


    /**
     * Takes no input and posts the converted amounts under "getChargeAmounts" with no request
     * attached.
     */
    public void fetchChargeAmounts() {
        Call<GeneralResponse<ChargeAmountRespParams>> call = RetrofitProvider.getInstance()
                .createService(ChargeApi.class)
                .getChargeAmounts();
        executeRequest(call, new ChargeAmountCallback());
    }

    /**
     * The request params are not kept by the callback, so the "obbeTraRequest" event carries only
     * the response items.
     */
    public void fetchObbeTra(ObbeTraRequestParams obbeTraRequestParams) {
        Call<GeneralResponse<List<ObbeTraResponse>>> call = RetrofitProvider.getInstance()
                .createService(ChargeApi.class)
                .getSimChargeReport(obbeTraRequestParams);


        executeRequest(call, new ObbeTraCallback());
    }

    /**
     * First step of the internet package flow. The callback keeps the request so the
     * "internetPackageList" event pairs the returned list with the request that asked for it.
     */
    public void fetchInternetPackages(SessionRequest request) {
        Call<GeneralResponse<TransactionListResponse>> call = RetrofitProvider.getInstance()
                .createService(ChargeApi.class)
                .requestInternetPackagesStep1(request);

        executeRequest(call, new InternetPackageListCallback(request));
    }

    /**
     * Second step of the internet package flow. The LoginRequest is sent as-is and is also passed
     * back in the "internetPackagePurchase" event.
     */
    public void purchaseInternetPackage(LoginRequest packagePaymentParams) {

        Call<GeneralResponse<InternetPackagesPaymentRespParams>> call = RetrofitProvider.getInstance()
                .createService(ChargeApi.class)
                .requestInternetPackagesStep2(packagePaymentParams);

        executeRequest(call, new InternetPackagePurchaseCallback(packagePaymentParams));
    }

    /**
     * Mirrors purchaseCharge step for step but calls the topup endpoints and uses
     * TopUpChargeCallback, which posts "topUpCharge".
     */
    public void topUpCharge(ChargePurchaseData chargeRequest) {
        ChargePurchaseRequestParams params;
        Call<GeneralResponse<ChargePurchaseRespParams>> call;
        TopUpChargeCallback pcallback;
        if (AppConfig.isShetabiPaymentEnabled()) {
            params = new ChargePurchaseRequestParamsShetabi();
            params.fromModel(chargeRequest);
            ChargePurchaseRequestParamsShetabi ps = (ChargePurchaseRequestParamsShetabi)params;
            call = RetrofitProvider.getInstance()
                    .createService(ChargeApi.class)
                    .topupShetabi(ps);
            pcallback = new TopUpChargeCallback(ps);
        } else {
            params = new ChargePurchaseRequestParams();
            params.fromModel(chargeRequest);
            call = RetrofitProvider.getInstance()
                    .createService(ChargeApi.class)
                    .topup(params);
            pcallback = new TopUpChargeCallback(params);
        }
        executeRequest(call, pcallback);
    }


    /**
     * Builds a new list holding a copy() of each returned item, rather than the response objects
     * themselves.
     */
    class ObbeTraCallback extends ResponseCallback<List<ObbeTraResponse>>{
        @Override
        public void onBusinessError(Call<GeneralResponse<List<ObbeTraResponse>>>call, Response<GeneralResponse<List<ObbeTraResponse>>> response) {
            // The list starts empty, so a null or empty respParams still posts an empty list. For
            // example, three returned items produce a list of three copies.
            List copyData = new ArrayList<>();
            if (response.body().getRespParams()!=null && response.body().getRespParams().size()>0)
                for (ObbeTraResponse dt : response.body().getRespParams())
                    copyData.add(dt.copy());
            // The request slot is null because the callback keeps no request.
            ServiceEvent appState = AppState.getConfig().createEvent("obbeTraRequest", null, copyData);
            EventBus.getDefault().post(appState);
        }
    }

    class ChargeAmountCallback extends ResponseCallback<ChargeAmountRespParams>{
        @Override
        public void onBusinessError(Call<GeneralResponse<ChargeAmountRespParams>>call, Response<GeneralResponse<ChargeAmountRespParams>> response) {
            // respParams is converted with toModel before posting, unlike the internet package
            // callbacks.
            ServiceEvent appState = AppState.getConfig().createEvent("getChargeAmounts", null, response.body().getRespParams().toModel());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Passes the params to the ResponseCallback constructor and also keeps its own reference for
     * building the event.
     */
    class ChargePurchaseCallback extends ResponseCallback<ChargePurchaseRespParams> {
        private ChargePurchaseRequestParams purchaseParams;
        public ChargePurchaseCallback (ChargePurchaseRequestParams params) {
            super(params);
            this.purchaseParams = params;
        }
        @Override
        public void onBusinessError(Call<GeneralResponse<ChargePurchaseRespParams>>call, Response<GeneralResponse<ChargePurchaseRespParams>> response) {
            // The preference is written before the event is posted, so a subscriber that reacts to
            // the event already sees it set.
            AppPreferences.putBoolean("update_constants", true);
            ServiceEvent appState = AppState.getConfig().createEvent("chargePurchase", purchaseParams.toModel(), response.body().getRespParams().toModel());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Same as ChargePurchaseCallback except for the event name "topUpCharge".
     */
    class TopUpChargeCallback extends ResponseCallback<ChargePurchaseRespParams> {
        private ChargePurchaseRequestParams topUpParams;
        public TopUpChargeCallback (ChargePurchaseRequestParams params) {
            super(params);
            this.topUpParams = params;
        }
        @Override
        public void onBusinessError(Call<GeneralResponse<ChargePurchaseRespParams>>call, Response<GeneralResponse<ChargePurchaseRespParams>> response) {
            AppPreferences.putBoolean("update_constants", true);
            ServiceEvent appState = AppState.getConfig().createEvent("topUpCharge", topUpParams.toModel(), response.body().getRespParams().toModel());
            EventBus.getDefault().post(appState);
        }
    }
    /**
     * Uses the no-argument ResponseCallback constructor and posts both the request and respParams
     * without any toModel conversion.
     */
    class InternetPackagePurchaseCallback extends ResponseCallback<InternetPackagesPaymentRespParams>{
        LoginRequest packagePaymentParams;

        public InternetPackagePurchaseCallback(LoginRequest packagePaymentParams) {
            this.packagePaymentParams = packagePaymentParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<InternetPackagesPaymentRespParams>>call, Response<GeneralResponse<InternetPackagesPaymentRespParams>> response) {
            AppPreferences.putBoolean("update_constants", true);
            ServiceEvent appState = AppState.getConfig().createEvent("internetPackagePurchase", packagePaymentParams, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }
    /**
     * Unlike the purchase callbacks, this one writes no "update_constants" preference.
     */
    class InternetPackageListCallback extends ResponseCallback<TransactionListResponse>{
        private SessionRequest packageRequest;

        public InternetPackageListCallback(SessionRequest request) {
            packageRequest = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<TransactionListResponse>>call, Response<GeneralResponse<TransactionListResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("internetPackageList", packageRequest, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }
}
