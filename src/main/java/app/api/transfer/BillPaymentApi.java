/*
 * Declares the Retrofit endpoints for paying bills: single-bill enquiry and payment, a two-call
 * batch flow, and enquiry and payment of special bills. Each method posts a JSON body and parses
 * the reply into GeneralResponse around a payload model. Enquiry and payment of one bill kind
 * share that model, so a caller reads the same fields before and after paying.
 */
package app.api.transfer;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.valvirix.mobilebank.rest.model.requests.ObsaRixFinalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BillPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BillPaymentRequestParamsShetabi;
import com.valvirix.mobilebank.rest.model.requests.SpecialBillPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.response.ObsaRixFinalRespParams;
import com.valvirix.mobilebank.rest.model.response.ObsaRixRespParams;
import com.valvirix.mobilebank.rest.model.response.BillPaymentRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.SpecialBillPaymentRespParams;

import retrofit2.Call;

public interface BillPaymentApi {
    @POST("/mbackend/rest/service/bill/enquiry")
    Call<GeneralResponse<BillPaymentRespParams>> enquireBill(@Body BillPaymentRequestParams billPaymentRequestParams);

    @POST("/mbackend/rest/service/bill/pay")
    Call<GeneralResponse<BillPaymentRespParams>> payBill(@Body BillPaymentRequestParams billPaymentRequestParams);

    /**
     * Posts to the same path as payBill; only the request type differs, so the model passed
     * decides which JSON fields the server receives.
     */
    @POST("/mbackend/rest/service/bill/pay")
    Call<GeneralResponse<BillPaymentRespParams>> payBillShetabi(@Body BillPaymentRequestParamsShetabi billPaymentRequestParamsShetabi);

    /**
     * The batch flow is split across a first and a final path, each with its own request and
     * response types. The interface itself does not tie the second call to the first.
     */
    @POST("/mbackend/rest/service/batch/bill/first")
    Call<GeneralResponse<ObsaRixRespParams>> firstBatchBill(@Body ObsaRixRequestParams obsaRixRequestParams);

    @POST("/mbackend/rest/service/batch/bill/final")
    Call<GeneralResponse<ObsaRixFinalRespParams>> finalizeBatchBill(@Body ObsaRixFinalRequestParams obsaRixFinalRequestParams);

    @POST("/mbackend/rest/service/special/bill/enquiry")
    Call<GeneralResponse<SpecialBillPaymentRespParams>> enquireSpecialBill(@Body SpecialBillPaymentRequestParams specialBillPaymentRequestParams);

    @POST("/mbackend/rest/service/special/bill/pay")
    Call<GeneralResponse<SpecialBillPaymentRespParams>> paySpecialBill(@Body SpecialBillPaymentRequestParams specialBillPaymentRequestParams);
}
