/*
 * Declares Retrofit calls for cheque, e-chequebook and customer activation services under the
 * midevex and chakad paths. Most calls POST a serialized request object. A few POST with no body,
 * which Retrofit sends as a zero-length request body. One flow crosses path families: the
 * e-chequebook request starts and ends under /chakad but resends its OTP under /midevex. Passing
 * null to downloadCheque's query argument makes Retrofit leave belnotixId off the URL.
 */
package app.api.transfer;

import retrofit2.http.Query;

import com.valvirix.mobilebank.rest.model.requests.MidevexNorviRaRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexCaltaBexRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookFinalRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookReqResend;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexCustomerActivationParam;
import com.valvirix.mobilebank.rest.model.requests.MidevexFetchCartableParam;
import com.valvirix.mobilebank.rest.model.requests.EValraZoRequestParam;
import com.valvirix.mobilebank.rest.model.requests.EChequebookReqRevokeParam;
import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexCartableInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexNorviRaResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexCaltaBexResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexChequebook;
import com.valvirix.mobilebank.rest.model.response.MidevexChequebookReqResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexServiceHistoryResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexServicesFirstStepResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexServicesResponseEntity;
import com.valvirix.mobilebank.rest.model.response.MidevexUserActivationResponse;
import com.valvirix.mobilebank.rest.model.response.EValraZoResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetails;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailsResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebooksFetchResponse;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import okhttp3.ResponseBody;

/**
 * Midevex cheque and e-chequebook endpoints, each returning Call of a GeneralResponse except
 * downloadCheque.
 */
public interface MidevexApi {
    /**
     * fetchCartableItems and fetchCartableInquiry post to the same path with no body and the same
     * return type, so either one produces the same request.
     */
    @POST("/mbackend/rest/service/midevex/cartableInquiry")
    Call<GeneralResponse<MidevexCartableInquiryResponse>> fetchCartableItems();

    /**
     * Fetching e-chequebooks and their request statuses both send a MidevexChequebook as the body.
     */
    @POST("/mbackend/rest/service/midevex/eChequebook/fetch")
    Call<GeneralResponse<EChequebooksFetchResponse>> fetchEChequebooks(@Body MidevexChequebook midevexChequebook);

    @POST("/mbackend/rest/service/midevex/eChequebook/reqsStatus")
    Call<GeneralResponse<EChequebookReqsStatusListResponse>> getEChequebookReqsStatus(@Body MidevexChequebook midevexChequebook);

    /**
     * getServicesHistory is another bodyless POST, so it sends an empty body.
     */
    @POST("/mbackend/rest/service/midevex/servicesHistory")
    Call<GeneralResponse<MidevexServiceHistoryResponse>> getServicesHistory();

    /**
     * getEChequebookReqStatusDetail posts EChequebookReqStatusDetails and reads back
     * EChequebookReqStatusDetailsResponse.
     */
    @POST("/mbackend/rest/service/midevex/eChequebook/reqStatusDetail")
    Call<GeneralResponse<EChequebookReqStatusDetailsResponse>> getEChequebookReqStatusDetail(@Body EChequebookReqStatusDetails eChequebookReqStatusDetails);

    /**
     * Fetching sheets takes its own EChequebookSheetsFetchParam, not the MidevexChequebook used by
     * the two fetch calls above.
     */
    @POST("/mbackend/rest/service/midevex/eChequebook/sheetsFetch")
    Call<GeneralResponse<EChequebookSheetsFetchResponse>> fetchEChequebookSheets(@Body EChequebookSheetsFetchParam eChequebookSheetsFetchParam);

    /**
     * issueCheque and issueChequeV2 accept the same MidevexNorviRaRequestParams. The V2 path under
     * /chakad returns MidevexServicesFirstStepResponse instead of MidevexNorviRaResponse, so
     * switching versions changes how the caller reads the result.
     */
    @POST("/mbackend/rest/service/midevex/cheque/issue")
    Call<GeneralResponse<MidevexNorviRaResponse>> issueCheque(@Body MidevexNorviRaRequestParams midevexNorviRaRequestParams);

    /**
     * The Java parameter name has no effect on the request; only the fields of the
     * EChequebookReqRevokeParam body are serialized. The payload comes back as AbstractResponse.
     */
    @POST("/mbackend/rest/service/midevex/eChequebook/reqRevoke")
    Call<GeneralResponse<AbstractResponse>> revokeEChequebookRequest(@Body EChequebookReqRevokeParam eChequebookReqStatusDetails);

    /**
     * The e-chequebook request runs as step 1, an optional OTP resend, then step 2. All three
     * return MidevexChequebookReqResponse.
     */
    @POST("/mbackend/rest/service/chakad/eChequebook/requestStep1")
    Call<GeneralResponse<MidevexChequebookReqResponse>> requestEChequebookStep1(@Body MidevexChequebookRequest midevexChequebookRequest);

    /**
     * Deactivation and the first activation call send no body and return AbstractResponse.
     * activateMidevexCustomerV2 takes a parameter object and returns a typed result.
     */
    @POST("/mbackend/rest/service/midevex/customerDeactivation")
    Call<GeneralResponse<AbstractResponse>> deactivateMidevexCustomer();

    /**
     * activateMidevexCustomer posts to /midevex/customerActivation, whereas
     * activateMidevexCustomerV2 posts to /chakad/customerActivationV2.
     */
    @POST("/mbackend/rest/service/midevex/customerActivation")
    Call<GeneralResponse<AbstractResponse>> activateMidevexCustomer();

    /**
     * transferCheque posts MidevexCaltaBexRequestParams to the caltaBex path.
     */
    @POST("/mbackend/rest/service/midevex/caltaBex")
    Call<GeneralResponse<MidevexCaltaBexResponse>> transferCheque(@Body MidevexCaltaBexRequestParams midevexCaltaBexRequestParams);

    /**
     * The OTP resend sits between the two e-chequebook request steps and posts under /midevex,
     * while both steps post under /chakad.
     */
    @POST("/mbackend/rest/service/midevex/eChequebook/requestResendOtp")
    Call<GeneralResponse<MidevexChequebookReqResponse>> resendEChequebookRequestOtp(@Body MidevexChequebookReqResend eChequebookReqResend);

    /**
     * Step 2 takes MidevexChequebookFinalRequest, a different type from the
     * MidevexChequebookRequest used in step 1.
     */
    @POST("/mbackend/rest/service/chakad/eChequebook/requestStep2")
    Call<GeneralResponse<MidevexChequebookReqResponse>> requestEChequebookStep2(@Body MidevexChequebookFinalRequest midevexChequebookFinalRequest);

    @POST("/mbackend/rest/service/midevex/cartableInquiry")
    Call<GeneralResponse<MidevexCartableInquiryResponse>> fetchCartableInquiry();

    @POST("/mbackend/rest/service/chakad/cheque/issueV2")
    Call<GeneralResponse<MidevexServicesFirstStepResponse>> issueChequeV2(@Body MidevexNorviRaRequestParams midevexNorviRaRequestParams);

    @POST("/mbackend/rest/service/chakad/customerActivationV2")
    Call<GeneralResponse<MidevexUserActivationResponse>> activateMidevexCustomerV2(@Body MidevexCustomerActivationParam midevexCustomerActivationParam);

    /**
     * updateMidevexService sends a MidevexFetchCartableParam body and returns
     * MidevexServicesResponseEntity.
     */
    @POST("/mbackend/rest/service/midevex/service/update")
    Call<GeneralResponse<MidevexServicesResponseEntity>> updateMidevexService(@Body MidevexFetchCartableParam midevexFetchCartableParam);

    /**
     * cashECheque posts EValraZoRequestParam to /midevex/eCheque/cashing and reads back
     * EValraZoResponse.
     */
    @POST("/mbackend/rest/service/midevex/eCheque/cashing")
    Call<GeneralResponse<EValraZoResponse>> cashECheque(@Body EValraZoRequestParam eValraZoRequestParam);

    /**
     * This path has no /service segment and sends belnotixIdParam under the name belnotixId. It returns
     * a raw OkHttp ResponseBody instead of a GeneralResponse, so the caller must close the body
     * after reading to release the connection.
     */
    @GET("/mbackend/rest/midevex/downloadCheque")
    Call<ResponseBody> downloadCheque(@Query("belnotixId") String belnotixIdParam);

}
