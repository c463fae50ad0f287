package app.api.transfer;

import cd.t_2;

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

import ad.b_2;
import cd.a_2;
import cd.f_2;
import cd.o_2;
import okhttp3.ResponseBody;

/**
 * Midevex cheque and e-chequebook endpoints, each returning b_2 of a GeneralResponse except
 * downloadCheque.
 */
public interface MidevexApi {
    /**
     * fetchCartableInquiry has the same path and result type, so any change to this path must be
     * made in both places.
     */
    @o_2("/mbackend/rest/service/midevex/cartableInquiry")
    b_2<GeneralResponse<MidevexCartableInquiryResponse>> fetchCartableItems();

    /**
     * Fetching e-chequebooks and their request statuses both send a MidevexChequebook as the body.
     */
    @o_2("/mbackend/rest/service/midevex/eChequebook/fetch")
    b_2<GeneralResponse<EChequebooksFetchResponse>> fetchEChequebooks(@a_2 MidevexChequebook midevexChequebook);

    @o_2("/mbackend/rest/service/midevex/eChequebook/reqsStatus")
    b_2<GeneralResponse<EChequebookReqsStatusListResponse>> getEChequebookReqsStatus(@a_2 MidevexChequebook midevexChequebook);

    @o_2("/mbackend/rest/service/midevex/servicesHistory")
    b_2<GeneralResponse<MidevexServiceHistoryResponse>> getServicesHistory();

    @o_2("/mbackend/rest/service/midevex/eChequebook/reqStatusDetail")
    b_2<GeneralResponse<EChequebookReqStatusDetailsResponse>> getEChequebookReqStatusDetail(@a_2 EChequebookReqStatusDetails eChequebookReqStatusDetails);

    @o_2("/mbackend/rest/service/midevex/eChequebook/sheetsFetch")
    b_2<GeneralResponse<EChequebookSheetsFetchResponse>> fetchEChequebookSheets(@a_2 EChequebookSheetsFetchParam eChequebookSheetsFetchParam);

    /**
     * issueCheque and issueChequeV2 send the same request type but return different result types.
     * Switching between them changes how the result is read.
     */
    @o_2("/mbackend/rest/service/midevex/cheque/issue")
    b_2<GeneralResponse<MidevexNorviRaResponse>> issueCheque(@a_2 MidevexNorviRaRequestParams midevexNorviRaRequestParams);

    @o_2("/mbackend/rest/service/midevex/eChequebook/reqRevoke")
    b_2<GeneralResponse<AbstractResponse>> revokeEChequebookRequest(@a_2 EChequebookReqRevokeParam eChequebookReqStatusDetails);

    /**
     * The e-chequebook request runs as step 1, an optional OTP resend, then step 2. All three
     * return MidevexChequebookReqResponse.
     */
    @o_2("/mbackend/rest/service/chakad/eChequebook/requestStep1")
    b_2<GeneralResponse<MidevexChequebookReqResponse>> requestEChequebookStep1(@a_2 MidevexChequebookRequest midevexChequebookRequest);

    /**
     * Deactivation and the first activation call send no body and return AbstractResponse.
     * activateMidevexCustomerV2 takes a parameter object and returns a typed result.
     */
    @o_2("/mbackend/rest/service/midevex/customerDeactivation")
    b_2<GeneralResponse<AbstractResponse>> deactivateMidevexCustomer();

    @o_2("/mbackend/rest/service/midevex/customerActivation")
    b_2<GeneralResponse<AbstractResponse>> activateMidevexCustomer();

    @o_2("/mbackend/rest/service/midevex/caltaBex")
    b_2<GeneralResponse<MidevexCaltaBexResponse>> transferCheque(@a_2 MidevexCaltaBexRequestParams midevexCaltaBexRequestParams);

    @o_2("/mbackend/rest/service/midevex/eChequebook/requestResendOtp")
    b_2<GeneralResponse<MidevexChequebookReqResponse>> resendEChequebookRequestOtp(@a_2 MidevexChequebookReqResend eChequebookReqResend);

    @o_2("/mbackend/rest/service/chakad/eChequebook/requestStep2")
    b_2<GeneralResponse<MidevexChequebookReqResponse>> requestEChequebookStep2(@a_2 MidevexChequebookFinalRequest midevexChequebookFinalRequest);

    @o_2("/mbackend/rest/service/midevex/cartableInquiry")
    b_2<GeneralResponse<MidevexCartableInquiryResponse>> fetchCartableInquiry();

    @o_2("/mbackend/rest/service/chakad/cheque/issueV2")
    b_2<GeneralResponse<MidevexServicesFirstStepResponse>> issueChequeV2(@a_2 MidevexNorviRaRequestParams midevexNorviRaRequestParams);

    @o_2("/mbackend/rest/service/chakad/customerActivationV2")
    b_2<GeneralResponse<MidevexUserActivationResponse>> activateMidevexCustomerV2(@a_2 MidevexCustomerActivationParam midevexCustomerActivationParam);

    @o_2("/mbackend/rest/service/midevex/service/update")
    b_2<GeneralResponse<MidevexServicesResponseEntity>> updateMidevexService(@a_2 MidevexFetchCartableParam midevexFetchCartableParam);

    @o_2("/mbackend/rest/service/midevex/eCheque/cashing")
    b_2<GeneralResponse<EValraZoResponse>> cashECheque(@a_2 EValraZoRequestParam eValraZoRequestParam);

    /**
     * This path has no /service segment and sends belnotixIdParam under the name belnotixId. It returns
     * a raw OkHttp ResponseBody instead of a GeneralResponse, so the caller must close the body
     * after reading to release the connection.
     */
    @f_2("/mbackend/rest/midevex/downloadCheque")
    b_2<ResponseBody> downloadCheque(@t_2("belnotixId") String belnotixIdParam);

}
