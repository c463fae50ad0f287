package app.api.transfer;

import com.valvirix.mobilebank.rest.model.ChequeBookInfo;
import com.valvirix.mobilebank.rest.model.requests.AccountChequeBookRequestParams;
import com.valvirix.mobilebank.rest.model.requests.CydaNexReportRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BatchChequeAmountRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeBookInfoRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeBookRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeRequestParamsV2;
import com.valvirix.mobilebank.rest.model.requests.ChequebookIssueParams;
import com.valvirix.mobilebank.rest.model.requests.ChequebookRequestStatusParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexChequeInquiryRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexChequeRegisterRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexInquiryFromNahabRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexRecieverConfirmRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexTransferRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BelnotixInquiryRequestParams;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;
import com.valvirix.mobilebank.rest.model.response.CydaNexReportRespParams;
import com.valvirix.mobilebank.rest.model.response.BatchChequeAmountRespParams;
import com.valvirix.mobilebank.rest.model.response.ChequeBookRespParams;
import com.valvirix.mobilebank.rest.model.response.ChequeDiscardReasonParams;
import com.valvirix.mobilebank.rest.model.response.ChequeInfoResponse;
import com.valvirix.mobilebank.rest.model.response.ChequeRespParams;
import com.valvirix.mobilebank.rest.model.response.ChequebookIssueRespParams;
import com.valvirix.mobilebank.rest.model.response.ChequebookRequestStatusResponse;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.PichackCaltaBexInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.QuavodexChequeInquiryResponseParam;
import com.valvirix.mobilebank.rest.model.response.QuavodexChequeRegisterResponseParam;
import com.valvirix.mobilebank.rest.model.response.QuavodexIssuerInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversFromNahabRespParams;
import com.valvirix.mobilebank.rest.model.response.BelnotixInquiryRespParams;

import java.util.List;

/**
 * Each method binds one literal server path under /mbackend/rest. Keep the case of every segment
 * exactly as written, including the mixed "Quavodex" and "quavodex" spellings.
 */
public interface ChequeService {
    @cd.o_2("/mbackend/rest/service/cheque/sayyad/inquiry")
    ad.b_2<GeneralResponse<BelnotixInquiryRespParams>> getBelnotixInquiry(@cd.a_2 BelnotixInquiryRequestParams params);

    /**
     * Quavodex registration runs in two steps. Step 1 sends no body; registerQuavodex on
     * registrationStep2 carries the register parameters, so this call comes first.
     */
    @cd.o_2("/mbackend/rest/service/cheque/Pichak/registrationStep1")
    ad.b_2<GeneralResponse<AbstractResponse>> callQuavodexRegistration();

    @cd.o_2("/mbackend/rest/service/cheque/Pichak/registrationStep2")
    ad.b_2<GeneralResponse<QuavodexChequeRegisterResponseParam>> registerQuavodex(@cd.a_2 QuavodexChequeRegisterRequestParam quavodexChequeRegisterRequestParam);

    /**
     * Confirming receivers returns the same register response type as registerQuavodex and
     * quavodexTransfer.
     */
    @cd.o_2("/mbackend/rest/service/cheque/Quavodex/confirm")
    ad.b_2<GeneralResponse<QuavodexChequeRegisterResponseParam>> confirmQuavodexReceivers(@cd.a_2 QuavodexRecieverConfirmRequestParam quavodexRecieverConfirmRequestParam);

    @cd.o_2("/mbackend/rest/service/cheque/Quavodex/ReceiversNameInquiry")
    ad.b_2<GeneralResponse<QuavodexReceiversFromNahabRespParams>> inquiryQuavodexReceiversFromNaab(@cd.a_2 QuavodexInquiryFromNahabRequestParam quavodexInquiryFromNahabRequestParam);

    /**
     * quavodexInquiry, quavodexTransferInquiry and quavodexIssuerInquiry all send
     * QuavodexChequeInquiryRequestParam. Only the path and the response type differ.
     */
    @cd.o_2("/mbackend/rest/service/cheque/Quavodex/inquiry")
    ad.b_2<GeneralResponse<QuavodexChequeInquiryResponseParam>> quavodexInquiry(@cd.a_2 QuavodexChequeInquiryRequestParam quavodexChequeInquiryRequestParam);

    @cd.o_2("/mbackend/rest/service/cheque/Quavodex/transfer/inquiry")
    ad.b_2<GeneralResponse<PichackCaltaBexInquiryResponse>> quavodexTransferInquiry(@cd.a_2 QuavodexChequeInquiryRequestParam quavodexChequeInquiryRequestParam);

    @cd.o_2("/mbackend/rest/service/cheque/Quavodex/transfer")
    ad.b_2<GeneralResponse<QuavodexChequeRegisterResponseParam>> quavodexTransfer(@cd.a_2 QuavodexTransferRequestParam quavodexTransferRequestParam);

    /**
     * This path sits under /service/quavodex, not /service/cheque/Quavodex like the other Quavodex
     * calls.
     */
    @cd.o_2("/mbackend/rest/service/quavodex/inquiry/issuer")
    ad.b_2<GeneralResponse<QuavodexIssuerInquiryResponse>> quavodexIssuerInquiry(@cd.a_2 QuavodexChequeInquiryRequestParam quavodexIssuerInquiryRequestParam);

    /**
     * This call is under /rest/public and sends no body, unlike the other cheque calls.
     */
    @cd.o_2("/mbackend/rest/public/service/quavodex/inquiry/noAuthentication")
    ad.b_2<GeneralResponse<List<String>>> publicQuavodexInquiry();

    @cd.o_2("/mbackend/rest/service/cheque/amount")
    ad.b_2<GeneralResponse<ChequeRespParams>> getChequeAmount(@cd.a_2 ChequeRequestParams chequeRequestParams);

    /**
     * The v2 path takes ChequeRequestParamsV2 and the unversioned one takes ChequeRequestParams.
     * They share a response type, but their request types cannot be swapped.
     */
    @cd.o_2("/mbackend/rest/service/cheque/amount/v2")
    ad.b_2<GeneralResponse<ChequeRespParams>> getChequeAmountV2(@cd.a_2 ChequeRequestParamsV2 chequeRequestParams);

    /**
     * addDue, delDue and updateDue share ChequeRequestParams and ChequeRespParams. Only the path
     * selects the action.
     */
    @cd.o_2("/mbackend/rest/service/cheque/addDue")
    ad.b_2<GeneralResponse<ChequeRespParams>> addCheque(@cd.a_2 ChequeRequestParams chequeRequestParams);

    @cd.o_2("/mbackend/rest/service/cheque/delDue")
    ad.b_2<GeneralResponse<ChequeRespParams>> removeCheque(@cd.a_2 ChequeRequestParams chequeRequestParams);

    @cd.o_2("/mbackend/rest/service/cheque/updateDue")
    ad.b_2<GeneralResponse<ChequeRespParams>> updateCheque(@cd.a_2 ChequeRequestParams chequeRequestParams);

    @cd.o_2("/mbackend/rest/service/cheque/report")
    ad.b_2<GeneralResponse<List<CydaNexReportRespParams>>> getCydaNexReport(@cd.a_2 CydaNexReportRequestParams cydaNexReportRequestParams);

    @cd.o_2("/mbackend/rest/service/batch/setChequeAmount")
    ad.b_2<GeneralResponse<BatchChequeAmountRespParams>> setBatchChequeAmount(@cd.a_2 BatchChequeAmountRequestParams batchChequeAmountRequestParams);

    /**
     * getChequeBookInfo and getChequeInfo hit the same path with different request and response
     * types. Editing this path does not move the other binding.
     */
    @cd.o_2("/mbackend/rest/service/cheque/book/info")
    ad.b_2<GeneralResponse<List<ChequeRespParams>>> getChequeBookInfo(@cd.a_2 ChequeBookRequestParams chequeBookRequestParams);

    @cd.o_2("/mbackend/rest/service/cheque/book/info")
    ad.b_2<GeneralResponse<List<ChequeInfoResponse>>> getChequeInfo(@cd.a_2 ChequeBookInfoRequestParams chequeBookInfoRequestParams);

    /**
     * The summary and the discard reasons carry f_2 rather than o_2 and send no body.
     */
    @cd.f_2("/mbackend/rest/service/cheque/book/summary")
    ad.b_2<GeneralResponse<List<ChequeBookRespParams>>> getChequeBookSummary();

    @cd.f_2("/mbackend/rest/service/cheque/discardReason")
    ad.b_2<GeneralResponse<List<ChequeDiscardReasonParams>>> getChequeDiscardReasons();

    /**
     * The inquiry and the request share ChequebookIssueParams and ChequebookIssueRespParams. The
     * path alone tells them apart.
     */
    @cd.o_2("/mbackend/rest/service/chequebook/inquiry")
    ad.b_2<GeneralResponse<ChequebookIssueRespParams>> requestNewChequebookInquiry(@cd.a_2 ChequebookIssueParams chequebookIssueParams);

    @cd.o_2("/mbackend/rest/service/chequebook/request")
    ad.b_2<GeneralResponse<ChequebookIssueRespParams>> requestNewChequebook(@cd.a_2 ChequebookIssueParams chequebookIssueParams);

    @cd.o_2("/mbackend/rest/service/chequebook/request/status")
    ad.b_2<GeneralResponse<ChequebookRequestStatusResponse>> requestNorreDex(@cd.a_2 ChequebookRequestStatusParam chequebookRequestStatusParam);

    @cd.o_2("/mbackend/rest/service/account/chequebook")
    ad.b_2<GeneralResponse<List<ChequeBookInfo>>> getAccountChequebooks(@cd.a_2 AccountChequeBookRequestParams chequeBookRequestParams);
}
