/*
 * Declares Retrofit calls for buying charge and top-up, listing charge amounts, reporting SIM
 * charges and a two-step internet-package payment. Each returns a Call that sends nothing until it
 * is executed.
 */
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

public interface ChargeApi {
    /**
     * purchaseCharge and purchaseChargeShetabi post to the same path and differ only in body type,
     * so the server receives whatever fields the chosen type serializes.
     */
    @POST("/mbackend/rest/service/charge/purchase")
    Call<GeneralResponse<ChargePurchaseRespParams>> purchaseCharge(@Body ChargePurchaseRequestParams request);

    @POST("/mbackend/rest/service/charge/purchase")
    Call<GeneralResponse<ChargePurchaseRespParams>> purchaseChargeShetabi(@Body ChargePurchaseRequestParamsShetabi request);

    @GET("/mbackend/rest/service/charge/amounts")
    Call<GeneralResponse<ChargeAmountRespParams>> getChargeAmounts();

    /**
     * topup and topupShetabi likewise share one path and differ only in body type.
     */
    @POST("/mbackend/rest/service/charge/topup")
    Call<GeneralResponse<ChargePurchaseRespParams>> topup(@Body ChargePurchaseRequestParams request);

    @POST("/mbackend/rest/service/charge/topup")
    Call<GeneralResponse<ChargePurchaseRespParams>> topupShetabi(@Body ChargePurchaseRequestParamsShetabi request);

    @POST("/mbackend/rest/service/charge/simChargeReport")
    Call<GeneralResponse<List<ObbeTraResponse>>> getSimChargeReport(@Body ObbeTraRequestParams request);

    /**
     * Step 1 sends a SessionRequest and returns a TransactionListResponse; step 2 sends a
     * LoginRequest and returns the payment result.
     */
    @POST("/mbackend/rest/service/charge/internetPackagesStep1")
    Call<GeneralResponse<TransactionListResponse>> requestInternetPackagesStep1(@Body SessionRequest request);

    @POST("/mbackend/rest/service/charge/internetPackagesStep2")
    Call<GeneralResponse<InternetPackagesPaymentRespParams>> requestInternetPackagesStep2(@Body LoginRequest request);
}
