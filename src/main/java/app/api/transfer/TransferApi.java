/*
 * Declares the Retrofit endpoints the app calls for money transfers, standing orders, batch IBAN
 * and account transfers, owner-name and status inquiries, and two-step card payments. Each method
 * maps one POST path to a request body type and a response type wrapped in GeneralResponse. Each
 * returns a Call that sends nothing until the caller executes or enqueues it. Several flows are
 * split into a first or step-one endpoint and a final or step-two endpoint. Every path starts with
 * a slash, so Retrofit resolves it against the host root of the base URL and ignores any path the
 * base URL carries.
 */
package app.api.transfer;

import app.model.LoanStandingOrderStepTwoResult;
import app.model.StandingOrderStepOneV2Result;
import app.model.StatusResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.valvirix.mobilebank.rest.model.requests.BatchFundIbanTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundIbanTransferRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundTransferRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchTransferRequestParams;
import com.valvirix.mobilebank.rest.model.requests.CardTransferRequestParam;
import com.valvirix.mobilebank.rest.model.requests.InquiryPolRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MoneyTransferRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MsTransferStatusRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderDeleteRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderLimitRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderRequestParamsOld;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderStepOneRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderStepTwoRequestParams;
import com.valvirix.mobilebank.rest.model.response.BatchFundTransferAccountRespParams;
import com.valvirix.mobilebank.rest.model.response.BatchFundTransferIbanRespParams;
import com.valvirix.mobilebank.rest.model.response.BatchTransferAccountRespParams;
import com.valvirix.mobilebank.rest.model.response.BatchTransferIbanRespParams;
import com.valvirix.mobilebank.rest.model.response.CardTransferRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.InquiryPolRespParams;
import com.valvirix.mobilebank.rest.model.response.MoneyTransferRespParams;
import com.valvirix.mobilebank.rest.model.response.MoneyTransferRespParamsV2DS;
import com.valvirix.mobilebank.rest.model.response.MsTransferStatusRespParams;
import com.valvirix.mobilebank.rest.model.response.StandingOrderLimitRespParams;
import com.valvirix.mobilebank.rest.model.response.StandingOrderListResponse;

/**
 * A Call from any method here can be executed or enqueued only once; a retry needs clone().
 */
public interface TransferApi {

    /**
     * This sits under the StandingOrder path segment, while the other standing-order endpoints sit
     * under transfer.
     */
    @POST("/mbackend/rest/service/StandingOrder/limitation")
    Call<GeneralResponse<StandingOrderLimitRespParams>> getStandingOrderLimit(@Body StandingOrderLimitRequestParams requestParams);

    //-------------------- Money Transfer
    @POST("/mbackend/rest/service/transfer/first")
    Call<GeneralResponse<MoneyTransferRespParams>> initiateMoneyTransfer(@Body MoneyTransferRequestParams requestParams);

    /**
     * Takes the same MoneyTransferRequestParams type and parses the same response type as
     * initiateMoneyTransfer, so one params class serves both steps.
     */
    @POST("/mbackend/rest/service/transfer/final")
    Call<GeneralResponse<MoneyTransferRespParams>> finalizeMoneyTransfer(@Body MoneyTransferRequestParams requestParams);

    @POST("/mbackend/rest/service/transfer/first/v2")
    Call<GeneralResponse<MoneyTransferRespParams>> initiateMoneyTransferV2(@Body MoneyTransferRequestParams requestParams);

    /**
     * Posts to the same final/v2 path as finalizeMoneyTransferV2. The two differ only in the
     * declared type the response body is parsed into.
     */
    @POST("/mbackend/rest/service/transfer/final/v2")
    Call<GeneralResponse<MoneyTransferRespParams>> confirmMoneyTransferV2(@Body MoneyTransferRequestParams requestParams);

    /**
     * Same endpoint as confirmMoneyTransferV2, but here the payload is read as
     * MoneyTransferRespParamsV2DS.
     */
    @POST("/mbackend/rest/service/transfer/final/v2")
    Call<GeneralResponse<MoneyTransferRespParamsV2DS>> finalizeMoneyTransferV2(@Body MoneyTransferRequestParams requestParams);

    @POST("/mbackend/rest/service/transfer/standingOrderList")
    Call<GeneralResponse<StandingOrderListResponse>> getStandingOrders(@Body StandingOrderRequestParams requestParams);


    /**
     * The payload type is Object, so callers get no typed fields beyond the GeneralResponse
     * wrapper; editStandingOrder below is the same.
     */
    @POST("/mbackend/rest/service/transfer/standingOrderDisable")
    Call<GeneralResponse<Object>> disableStandingOrder(@Body StandingOrderDeleteRequestParams requestParams);

    @POST("/mbackend/rest/service/transfer/standingOrderEdit")
    Call<GeneralResponse<Object>> editStandingOrder(@Body StandingOrderParams requestParams);

    /**
     * Step one of the v2 registration returns StandingOrderStepOneV2Result; the matching step two
     * is standingOrderStepTwo.
     */
    @POST("/mbackend/rest/service/transfer/standingOrderRegistrationStep1/v2")
    Call<GeneralResponse<StandingOrderStepOneV2Result>> standingOrderStepOneV2(@Body StandingOrderStepOneRequestParams requestParams);


    /**
     * Shares the step-two path with standingOrderStepTwoOld, which sends
     * StandingOrderRequestParamsOld and reads LoanStandingOrderStepTwoResult instead.
     */
    @POST("/mbackend/rest/service/transfer/standingOrderRegistrationStep2")
    Call<GeneralResponse<StatusResponse>> standingOrderStepTwo(@Body StandingOrderStepTwoRequestParams requestParams);

    /**
     * Unversioned step one. It uses the older request type and the same response type as
     * standingOrderStepTwoOld.
     */
    @POST("/mbackend/rest/service/transfer/standingOrderRegistrationStep1")
    Call<GeneralResponse<LoanStandingOrderStepTwoResult>> standingOrderStepOne(@Body StandingOrderRequestParamsOld requestParams);

    @POST("/mbackend/rest/service/transfer/standingOrderRegistrationStep2")
    Call<GeneralResponse<LoanStandingOrderStepTwoResult>> standingOrderStepTwoOld(@Body StandingOrderRequestParamsOld requestParams);

    /**
     * The first and final batch IBAN steps take different request classes but parse the same
     * BatchFundTransferIbanRespParams.
     */
    @POST("/mbackend/rest/service/transfer/batchpaya/first")
    Call<GeneralResponse<BatchFundTransferIbanRespParams>> initiateBatchIbanTransfer(@Body BatchFundIbanTransferRequestParam requestParams);

    @POST("/mbackend/rest/service/transfer/batchpaya/final")
    Call<GeneralResponse<BatchFundTransferIbanRespParams>> finalizeBatchIbanTransfer(@Body BatchFundIbanTransferFinalRequestParam requestParams);


    /**
     * Sends the same BatchTransferRequestParams type as checkBatchAccount but reads an IBAN-side
     * response type.
     */
    @POST("/mbackend/rest/service/sheba/ownername")
    Call<GeneralResponse<BatchTransferIbanRespParams>> getShebaOwnerName(@Body BatchTransferRequestParams requestParams);


    /**
     * As with the IBAN batch, the first and final account steps differ in request class but share
     * BatchFundTransferAccountRespParams.
     */
    @POST("/mbackend/rest/service/transfer/batchacc/first")
    Call<GeneralResponse<BatchFundTransferAccountRespParams>> initiateBatchAccountTransfer(@Body BatchFundTransferRequestParam requestParams);

    @POST("/mbackend/rest/service/transfer/batchacc/final")
    Call<GeneralResponse<BatchFundTransferAccountRespParams>> finalizeBatchAccountTransfer(@Body BatchFundTransferFinalRequestParam requestParams);

    @POST("/mbackend/rest/service/transfer/batchacc/check")
    Call<GeneralResponse<BatchTransferAccountRespParams>> checkBatchAccount(@Body BatchTransferRequestParams requestParams);

    @POST("/mbackend/rest/service/pol/enquiry")
    Call<GeneralResponse<InquiryPolRespParams>> inquiryPol(@Body InquiryPolRequestParams requestParams);

    /**
     * Step one and step two share both the request type and the response type.
     */
    @POST("/mbackend/rest/service/state/fund/payment/step1")
    Call<GeneralResponse<CardTransferRespParams>> cardPaymentStepOne(@Body CardTransferRequestParam requestParams);

    @POST("/mbackend/rest/service/state/fund/payment/step2")
    Call<GeneralResponse<CardTransferRespParams>> cardPaymentStepTwo(@Body CardTransferRequestParam requestParams);

    @POST("/mbackend/rest/service/mssp/transfer/inquiry")
    Call<GeneralResponse<MsTransferStatusRespParams>> inquireMsTransferStatus(@Body MsTransferStatusRequestParams requestParams);
}
