package app.api.transfer;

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

import ad.b_2;
import cd.a_2;
import cd.f_2;
import cd.o_2;

import java.util.List;

/**
 * Charge purchase, top-up and internet package endpoints.
 */
public interface ChargeApi {
    /**
     * purchaseCharge and purchaseChargeShetabi share one path and differ only in request type, so
     * the path alone does not tell them apart.
     */
    @o_2("/mbackend/rest/service/charge/purchase")
    b_2<GeneralResponse<ChargePurchaseRespParams>> purchaseCharge(@a_2 ChargePurchaseRequestParams request);

    @o_2("/mbackend/rest/service/charge/purchase")
    b_2<GeneralResponse<ChargePurchaseRespParams>> purchaseChargeShetabi(@a_2 ChargePurchaseRequestParamsShetabi request);

    @f_2("/mbackend/rest/service/charge/amounts")
    b_2<GeneralResponse<ChargeAmountRespParams>> getChargeAmounts();

    /**
     * topup and topupShetabi are paired the same way: one path, two request types, one response
     * type.
     */
    @o_2("/mbackend/rest/service/charge/topup")
    b_2<GeneralResponse<ChargePurchaseRespParams>> topup(@a_2 ChargePurchaseRequestParams request);

    @o_2("/mbackend/rest/service/charge/topup")
    b_2<GeneralResponse<ChargePurchaseRespParams>> topupShetabi(@a_2 ChargePurchaseRequestParamsShetabi request);

    @o_2("/mbackend/rest/service/charge/simChargeReport")
    b_2<GeneralResponse<List<ObbeTraResponse>>> getSimChargeReport(@a_2 ObbeTraRequestParams request);

    /**
     * Buying an internet package takes two steps. Step 1 sends a SessionRequest and step 2 a
     * LoginRequest, both from app.model rather than the rest request package.
     */
    @o_2("/mbackend/rest/service/charge/internetPackagesStep1")
    b_2<GeneralResponse<TransactionListResponse>> requestInternetPackagesStep1(@a_2 SessionRequest request);

    @o_2("/mbackend/rest/service/charge/internetPackagesStep2")
    b_2<GeneralResponse<InternetPackagesPaymentRespParams>> requestInternetPackagesStep2(@a_2 LoginRequest request);
}
