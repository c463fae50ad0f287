/*
 * Declares the client's cheque calls as a Retrofit interface: each method only describes one HTTP
 * request, and a Retrofit instance builds the implementation, so nothing is sent until the
 * returned Call is executed or enqueued. Every reply is decoded into a GeneralResponse whose type
 * argument fixes the payload class, so a method's declared generic type must match what the server
 * returns at that path. The interface keeps no state and ties calls together only through the
 * order the server expects. Because every path starts with "/", Retrofit resolves it against the
 * host of the base URL and drops any path part of that base URL.
 */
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
import com.valvirix.mobilebank.rest.model.response.QuavodexInquiryFromNahabParam;
import com.valvirix.mobilebank.rest.model.response.QuavodexIssuerInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversFromNahabRespParams;
import com.valvirix.mobilebank.rest.model.response.BelnotixInquiryRespParams;

import java.util.List;

/**
 * Each method binds one literal server path under /mbackend/rest. Keep the case of every segment
 * exactly as written, including the mixed "Quavodex" and "quavodex" spellings.
 */
public interface ChequeService {
    /**
     * The method name and the path segment differ: the request goes to cheque/sayyad/inquiry. The
     * converter set on the Retrofit instance serializes the BelnotixInquiryRequestParams argument
     * as the request body.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/sayyad/inquiry")
    retrofit2.Call<GeneralResponse<BelnotixInquiryRespParams>> getBelnotixInquiry(@retrofit2.http.Body BelnotixInquiryRequestParams params);

    /**
     * Quavodex registration runs in two steps. Step 1 sends no body; registerQuavodex on
     * registrationStep2 carries the register parameters, so this call comes first.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/Pichak/registrationStep1")
    retrofit2.Call<GeneralResponse<AbstractResponse>> callQuavodexRegistration();

    /**
     * The step-two path uses the segment "Pichak", as step one does, while the later Quavodex
     * calls use "Quavodex". Because this call returns QuavodexChequeRegisterResponseParam, callers
     * can handle its result with the same code as the confirm and transfer results.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/Pichak/registrationStep2")
    retrofit2.Call<GeneralResponse<QuavodexChequeRegisterResponseParam>> registerQuavodex(@retrofit2.http.Body QuavodexChequeRegisterRequestParam quavodexChequeRegisterRequestParam);

    /**
     * Confirming receivers returns the same register response type as registerQuavodex and
     * quavodexTransfer.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/Quavodex/confirm")
    retrofit2.Call<GeneralResponse<QuavodexChequeRegisterResponseParam>> confirmQuavodexReceivers(@retrofit2.http.Body QuavodexRecieverConfirmRequestParam quavodexRecieverConfirmRequestParam);

    /**
     * The request body is QuavodexInquiryFromNahabParam, a type imported from the response
     * package, and the payload is QuavodexReceiversFromNahabRespParams. Keep the method name's own
     * spelling as it stands when calling it.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/Quavodex/ReceiversNameInquiry")
    retrofit2.Call<GeneralResponse<QuavodexReceiversFromNahabRespParams>> inquiryQuavodexReceiversFromNaab(@retrofit2.http.Body QuavodexInquiryFromNahabParam quavodexInquiryFromNahabParam);

    /**
     * quavodexInquiry, quavodexTransferInquiry and quavodexIssuerInquiry all send
     * QuavodexChequeInquiryRequestParam. Only the path and the response type differ.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/Quavodex/inquiry")
    retrofit2.Call<GeneralResponse<QuavodexChequeInquiryResponseParam>> quavodexInquiry(@retrofit2.http.Body QuavodexChequeInquiryRequestParam quavodexChequeInquiryRequestParam);

    /**
     * This call sends the same request type as quavodexInquiry, but its payload is decoded as
     * PichackCaltaBexInquiryResponse. A caller that switches between the two inquiries has to
     * switch the result type as well.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/Quavodex/transfer/inquiry")
    retrofit2.Call<GeneralResponse<PichackCaltaBexInquiryResponse>> quavodexTransferInquiry(@retrofit2.http.Body QuavodexChequeInquiryRequestParam quavodexChequeInquiryRequestParam);

    /**
     * This path is the prefix of transfer/inquiry. Retrofit matches the whole literal, so the two
     * stay separate endpoints, and the body here is the separate QuavodexTransferRequestParam.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/Quavodex/transfer")
    retrofit2.Call<GeneralResponse<QuavodexChequeRegisterResponseParam>> quavodexTransfer(@retrofit2.http.Body QuavodexTransferRequestParam quavodexTransferRequestParam);

    /**
     * This path sits under /service/quavodex, not /service/cheque/Quavodex like the other Quavodex
     * calls.
     */
    @retrofit2.http.POST("/mbackend/rest/service/quavodex/inquiry/issuer")
    retrofit2.Call<GeneralResponse<QuavodexIssuerInquiryResponse>> quavodexIssuerInquiry(@retrofit2.http.Body QuavodexChequeInquiryRequestParam quavodexIssuerInquiryRequestParam);

    /**
     * This is the only path here under /rest/public/. The call sends no body and decodes the
     * payload as a plain List of String.
     */
    @retrofit2.http.POST("/mbackend/rest/public/service/quavodex/inquiry/noAuthentication")
    retrofit2.Call<GeneralResponse<List<String>>> publicQuavodexInquiry();

    /**
     * The v1 and v2 amount calls return the same ChequeRespParams payload. Only the request class
     * and the /v2 suffix tell them apart, so the caller chooses the version by which request
     * object it builds.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/amount")
    retrofit2.Call<GeneralResponse<ChequeRespParams>> getChequeAmount(@retrofit2.http.Body ChequeRequestParams chequeRequestParams);

    @retrofit2.http.POST("/mbackend/rest/service/cheque/amount/v2")
    retrofit2.Call<GeneralResponse<ChequeRespParams>> getChequeAmountV2(@retrofit2.http.Body ChequeRequestParamsV2 chequeRequestParams);

    /**
     * The add, delete and update calls all send ChequeRequestParams and receive ChequeRespParams.
     * The server can tell the operation apart only by the addDue, delDue or updateDue path, so
     * calling the wrong method with a valid body runs the wrong operation.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/addDue")
    retrofit2.Call<GeneralResponse<ChequeRespParams>> addCheque(@retrofit2.http.Body ChequeRequestParams chequeRequestParams);

    @retrofit2.http.POST("/mbackend/rest/service/cheque/delDue")
    retrofit2.Call<GeneralResponse<ChequeRespParams>> removeCheque(@retrofit2.http.Body ChequeRequestParams chequeRequestParams);

    @retrofit2.http.POST("/mbackend/rest/service/cheque/updateDue")
    retrofit2.Call<GeneralResponse<ChequeRespParams>> updateCheque(@retrofit2.http.Body ChequeRequestParams chequeRequestParams);

    /**
     * The report payload is a List of CydaNexReportRespParams, not a single object, so callers
     * iterate over the result.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/report")
    retrofit2.Call<GeneralResponse<List<CydaNexReportRespParams>>> getCydaNexReport(@retrofit2.http.Body CydaNexReportRequestParams cydaNexReportRequestParams);

    /**
     * This path lives under /service/batch rather than /service/cheque. It takes a batch request
     * type of its own.
     */
    @retrofit2.http.POST("/mbackend/rest/service/batch/setChequeAmount")
    retrofit2.Call<GeneralResponse<BatchChequeAmountRespParams>> setBatchChequeAmount(@retrofit2.http.Body BatchChequeAmountRequestParams batchChequeAmountRequestParams);

    /**
     * getChequeBookInfo and getChequeInfo POST to the same book/info path. Retrofit decodes the
     * reply into List<ChequeRespParams> here and into List<ChequeInfoResponse> there, so the
     * method the caller picks decides which shape is parsed.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/book/info")
    retrofit2.Call<GeneralResponse<List<ChequeRespParams>>> getChequeBookInfo(@retrofit2.http.Body ChequeBookRequestParams chequeBookRequestParams);

    /**
     * This call shares its path with getChequeBookInfo but sends ChequeBookInfoRequestParams and
     * expects ChequeInfoResponse items.
     */
    @retrofit2.http.POST("/mbackend/rest/service/cheque/book/info")
    retrofit2.Call<GeneralResponse<List<ChequeInfoResponse>>> getChequeInfo(@retrofit2.http.Body ChequeBookInfoRequestParams chequeBookInfoRequestParams);

    /**
     * The summary and the discard reasons carry GET rather than POST and send no body.
     */
    @retrofit2.http.GET("/mbackend/rest/service/cheque/book/summary")
    retrofit2.Call<GeneralResponse<List<ChequeBookRespParams>>> getChequeBookSummary();

    @retrofit2.http.GET("/mbackend/rest/service/cheque/discardReason")
    retrofit2.Call<GeneralResponse<List<ChequeDiscardReasonParams>>> getChequeDiscardReasons();

    /**
     * The inquiry and request calls use the same ChequebookIssueParams body and the same
     * ChequebookIssueRespParams payload. One filled request object can therefore be sent to both
     * paths.
     */
    @retrofit2.http.POST("/mbackend/rest/service/chequebook/inquiry")
    retrofit2.Call<GeneralResponse<ChequebookIssueRespParams>> requestNewChequebookInquiry(@retrofit2.http.Body ChequebookIssueParams chequebookIssueParams);

    @retrofit2.http.POST("/mbackend/rest/service/chequebook/request")
    retrofit2.Call<GeneralResponse<ChequebookIssueRespParams>> requestNewChequebook(@retrofit2.http.Body ChequebookIssueParams chequebookIssueParams);

    /**
     * The status path extends chequebook/request with /status. It takes its own
     * ChequebookRequestStatusParam rather than the issue parameters.
     */
    @retrofit2.http.POST("/mbackend/rest/service/chequebook/request/status")
    retrofit2.Call<GeneralResponse<ChequebookRequestStatusResponse>> requestNorreDex(@retrofit2.http.Body ChequebookRequestStatusParam chequebookRequestStatusParam);

    /**
     * This path sits under /service/account. Its list items are ChequeBookInfo from the model
     * package, not a response-package class.
     */
    @retrofit2.http.POST("/mbackend/rest/service/account/chequebook")
    retrofit2.Call<GeneralResponse<List<ChequeBookInfo>>> getAccountChequebooks(@retrofit2.http.Body AccountChequeBookRequestParams chequeBookRequestParams);
}
