/*
 * Starts cheque, chequebook and customer activation requests and reports their results as events.
 * Public methods use one of two Retrofit interfaces, MidevexApi or app.api.transfer.ChequeService;
 * the latter shares this class's simple name, which is why it is always written fully qualified.
 * Each method builds a call through RetrofitProvider and passes it, with a callback, to the
 * inherited executeRequest. Most callbacks extend ResponseCallback and post a ServiceEvent named
 * per operation, carrying the request or null plus respParams, often converted by toModel.
 * Downloads instead use DownloadResponseHandler, a plain Retrofit Callback that maps HTTP status
 * codes and JSON error bodies to error events itself. registerQuavodexCheque chains two calls and
 * sends the second only from the first call's handler.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;

import app.config.AppConfig;
import app.model.ChequeBookParams;
import app.model.ChequeData;
import app.model.CydaNexReportItem;
import app.model.ForeignIdentity;
import app.model.ItemGroup;
import app.model.ServerRequest;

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
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.rest.model.ChequeBookInfo;
import com.valvirix.mobilebank.rest.model.requests.AccountChequeBookRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BatchChequeAmountRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeBookInfoRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeBookRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BelnotixInquiryRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeRequestParamsV2;
import com.valvirix.mobilebank.rest.model.requests.ChequebookIssueParams;
import com.valvirix.mobilebank.rest.model.requests.ChequebookRequestStatusParam;
import com.valvirix.mobilebank.rest.model.requests.CydaNexReportRequestParams;
import com.valvirix.mobilebank.rest.model.requests.QuavodexChequeInquiryRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexChequeRegisterRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexRecieverConfirmRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexTransferRequestParam;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;
import com.valvirix.mobilebank.rest.model.response.BelnotixInquiryRespParams;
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
import com.valvirix.mobilebank.rest.model.response.BatchChequeAmountRespParams;
import com.valvirix.mobilebank.rest.model.response.ChequeBookRespParams;
import com.valvirix.mobilebank.rest.model.response.ChequeDiscardReasonParams;
import com.valvirix.mobilebank.rest.model.response.ChequeInfoResponse;
import com.valvirix.mobilebank.rest.model.response.ChequeRespParams;
import com.valvirix.mobilebank.rest.model.response.ChequebookIssueRespParams;
import com.valvirix.mobilebank.rest.model.response.ChequebookRequestStatusResponse;
import com.valvirix.mobilebank.rest.model.response.CydaNexReportRespParams;
import com.valvirix.mobilebank.rest.model.response.QuavodexChequeInquiryResponseParam;
import com.valvirix.mobilebank.rest.model.response.QuavodexChequeRegisterResponseParam;
import com.valvirix.mobilebank.rest.model.response.QuavodexIssuerInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.QuavodexInquiryFromNahabParam;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversForNahab;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversFromNahabRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.tosenew.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.transfer.MidevexApi;
import de.greenrobot.event.EventBus;
import app.events.AuthErrorEvent;
import app.events.ErrorCodeEvent;
import app.events.EventMessage;
import app.events.ForgotPasswordEvent;
import app.events.InvalidStateError;
import app.events.TimeoutError;
import app.events.UnknownError;
import app.messages.AppState;
import app.network.RetrofitProvider;
import app.network.ResponseCallback;
import app.rest.event.ServiceEvent;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;

/**
 * Wraps the Midevex cheque endpoints. Each public method builds one MidevexApi call and hands it to
 * executeRequest with a callback that turns the result into an AppState posted on the EventBus.
 * Nothing is returned to the caller, so results arrive only through the bus.
 */
public class ChequeService extends BaseService {
    /**
     * Created on the first getInstance call; the class holds no other state, so nothing is carried
     * between requests.
     */
    private static ChequeService instance;

    /**
     * Every call after the first returns the same object.
     */
    public static ChequeService getInstance() {
        if (instance == null) instance = new ChequeService();
        return instance;
    }

    /**
     * The only method whose callback is a plain Retrofit Callback. The raw ResponseBody is wrapped
     * in a ServerRequest, and errors are mapped inside DownloadResponseHandler rather than through
     * ResponseCallback.
     */
    public void downloadItem(String fileName) {
        Call<ResponseBody> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .downloadCheque(fileName);

        executeRequest(call, new DownloadResponseHandler());

    }

    /**
     * Posts "midevexCashingCheque" with a null request slot, so subscribers see only the response.
     */
    public void cashCheque(EValraZoRequestParam requestParam) {
        Call<GeneralResponse<EValraZoResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .cashECheque(requestParam);

        executeRequest(call, new ValraZoCallback());

    }

    /**
     * Wraps the bare account number in a new MidevexChequebook with only the account set.
     * fetchChequebookRequestStatus builds the same wrapper for a different endpoint.
     */
    public void fetchChequebookInfo(String accountNumber) {
        MidevexChequebook chequebook = new MidevexChequebook();
        chequebook.setAccountNo(accountNumber);
        Call<GeneralResponse<EChequebooksFetchResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .fetchEChequebooks(chequebook);

        executeRequest(call, new ChequebookInfoCallback());

    }

    /**
     * The callback keeps the resend request, so the "chequeBookRequestResend" event carries it
     * back alongside the response.
     */
    public void resendChequebookRequest(MidevexChequebookReqResend chequebook) {
        Call<GeneralResponse<MidevexChequebookReqResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .resendEChequebookRequestOtp(chequebook);

        executeRequest(call, new ChequebookResendCallback(chequebook));

    }

    /**
     * Lists the chequebook requests for one account and posts them under
     * "midevexChequeBookRequestStatus".
     */
    public void fetchChequebookRequestStatus(String accountNumber) {
        MidevexChequebook chequebook = new MidevexChequebook();
        chequebook.setAccountNo(accountNumber);
        Call<GeneralResponse<EChequebookReqsStatusListResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .getEChequebookReqsStatus(chequebook);

        executeRequest(call, new ChequebookRequestStatusCallback());

    }

    /**
     * The given id is sent as the core request id of a fresh EChequebookReqStatusDetails, with no
     * other fields set.
     */
    public void fetchChequebookRequestDetails(String reqId) {
        EChequebookReqStatusDetails requestStatus = new EChequebookReqStatusDetails();
        requestStatus.setCoreReqId(reqId);
        Call<GeneralResponse<EChequebookReqStatusDetailsResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .getEChequebookReqStatusDetail(requestStatus);

        executeRequest(call, new ChequebookRequestStatusDetailsCallback());
    }

    /**
     * The fetch params are passed through unchanged, and the event carries only the response.
     */
    public void fetchChequebookSheets(EChequebookSheetsFetchParam fetchParam) {
        Call<GeneralResponse<EChequebookSheetsFetchResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .fetchEChequebookSheets(fetchParam);

        executeRequest(call, new ChequebookSheetsCallback());
    }

    /**
     * Both issueCheque and issueChequeService take MidevexNorviRaRequestParams. This one calls
     * issueCheque and posts "midevexNorviRa" with the request; issueChequeService calls
     * issueChequeV2 and posts "midevexIssueCheque" with a null request.
     */
    public void issueCheque(MidevexNorviRaRequestParams norviRa) {
        Call<GeneralResponse<MidevexNorviRaResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .issueCheque(norviRa);

        executeRequest(call, new NorviRaCallback(norviRa));
    }

    /**
     * inquireCartable and fetchCartableInquiry hit different endpoints with the same response
     * type. They post different names ("inquiredCartable" and "inquiryCartable"), so a subscriber
     * must match the right one.
     */
    public void inquireCartable() {
        Call<GeneralResponse<MidevexCartableInquiryResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .fetchCartableItems();

        executeRequest(call, new InquiredCartableCallback());
    }

    /**
     * The request is not kept, so "midevexIssueCheque" events cannot be tied back to the params
     * that produced them.
     */
    public void issueChequeService(MidevexNorviRaRequestParams issueRequestParams) {
        Call<GeneralResponse<MidevexServicesFirstStepResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .issueChequeV2(issueRequestParams);

        executeRequest(call, new IssueChequeStatusCallback());
    }

    /**
     * Although the method is named fetchCartable, it calls updateMidevexService and posts under
     * "midevexRefreshServiceStatus".
     */
    public void fetchCartable(MidevexFetchCartableParam serviceStatusParam) {
        Call<GeneralResponse<MidevexServicesResponseEntity>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
            .updateMidevexService(serviceStatusParam);
        // The service status params do not reach the event; subscribers get only the response
        // entity.
        executeRequest(call, new ServiceStatusCallback());
    }

    /**
     * ChequeRevokeCallback posts with both data slots null, so subscribers learn only that a
     * revoke result arrived.
     */
    public void revokeCheque(EChequebookReqRevokeParam chequebookReqRevokeParam) {
        Call<GeneralResponse<AbstractResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .revokeEChequebookRequest(chequebookReqRevokeParam);

        executeRequest(call, new ChequeRevokeCallback());
    }

    /**
     * Calls getServicesHistory and posts its response under "waitingCartable".
     */
    public void fetchWaitingCartable() {
        Call<GeneralResponse<MidevexServiceHistoryResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .getServicesHistory();

        executeRequest(call, new ServiceHistoryCallback());
    }

    /**
     * First of two chequebook request steps. The service keeps nothing between steps, so the
     * caller must build the MidevexChequebookFinalRequest for step two from what the step one
     * event delivers.
     */
    public void requestChequebookStepOne(MidevexChequebookRequest chequebookRequest) {
        Call<GeneralResponse<MidevexChequebookReqResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .requestEChequebookStep1(chequebookRequest);

        executeRequest(call, new ChequebookRequestStepOneCallback(chequebookRequest));
    }

    /**
     * The final request is echoed back in "chequeBookRequestStepTwo" together with the response.
     */
    public void requestChequebookStepTwo(MidevexChequebookFinalRequest chequebookRequest) {
        Call<GeneralResponse<MidevexChequebookReqResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .requestEChequebookStep2(chequebookRequest);

        executeRequest(call, new ChequebookRequestStepTwoCallback(chequebookRequest));
    }

    /**
     * The transfer params are kept by CaltaBexCallback and posted with the response under
     * "transferCheque".
     */
    public void transferCheque(MidevexCaltaBexRequestParams caltaBexIssue){
        Call<GeneralResponse<MidevexCaltaBexResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .transferCheque(caltaBexIssue);

        executeRequest(call, new CaltaBexCallback(caltaBexIssue));
    }

    /**
     * Takes no parameters, and CustomerActivationCallback posts "customerActivation" with both
     * slots null.
     */
    public void activateCustomer(){
        Call<GeneralResponse<AbstractResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .activateMidevexCustomer();

        executeRequest(call, new CustomerActivationCallback());
    }

    /**
     * Counterpart of activateCustomer; posts "customerDeactivation" with both slots null.
     */
    public void deactivateCustomer(){
        Call<GeneralResponse<AbstractResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .deactivateMidevexCustomer();

        executeRequest(call, new CustomerDeactivationCallback());
    }

    /**
     * Uses the fetchCartableInquiry endpoint and posts under "inquiryCartable".
     */
    public void fetchCartableInquiry(){
        Call<GeneralResponse<MidevexCartableInquiryResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .fetchCartableInquiry();
        executeRequest(call, new CartableInquiryCallback());
    }

    /**
     * Unlike activateCustomer, this version sends params and posts the returned activation
     * response under "userActivation".
     */
    public void activateCustomerWithParams(MidevexCustomerActivationParam activationParam){
        Call<GeneralResponse<MidevexUserActivationResponse>> call = RetrofitProvider.getInstance().createService(MidevexApi.class)
                .activateMidevexCustomerV2(activationParam);
        executeRequest(call, new UserActivationCallback());
    }

    /**
     * Uses addCheque on the transfer ChequeService interface; ChequeCallback posts the converted
     * receipt under "chequeAddDueDate".
     */
    public void addChequeDueDate(ChequeRequestParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).addCheque(request),
                new ChequeCallback("chequeAddDueDate"));
    }

    /** A changed due date is answered with the same receipt as an added one. */
    public void editChequeDueDate(ChequeRequestParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).updateCheque(request),
                new ChequeCallback("chequeAddDueDate"));
    }

    /**
     * Removal uses its own event name, "chequeDeleteDueDate", so subscribers can tell it from an
     * add or edit.
     */
    public void deleteChequeDueDate(ChequeRequestParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).removeCheque(request),
                new ChequeCallback("chequeDeleteDueDate"));
    }

    /**
     * With the flag the screen takes an SMS code in place of the PIN, so the v2 request says so.
     */
    public void submitChequeAmount(ChequeRequestParams request) {
        // One API instance is created up front and used by whichever branch runs.
        app.api.transfer.ChequeService chequeService = RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class);
        // The flag is read on each call, so either endpoint may be used from one call to the next.
        if (AppConfig.isSmsCodeAuthEnabled()) {
            // The v2 params are built from the original request, and only the auth type is then
            // set to the SMS token code.
            ChequeRequestParamsV2 requestV2 = new ChequeRequestParamsV2(request);
            requestV2.setAuthType(TokenType.SMS.getCode());
            // Both branches post under "chequeAddAmount", so subscribers need not know which
            // endpoint answered.
            executeRequest(chequeService.getChequeAmountV2(requestV2), new ChequeCallback("chequeAddAmount"));
        } else {
            executeRequest(chequeService.getChequeAmount(request), new ChequeCallback("chequeAddAmount"));
        }
    }

    /**
     * ChequeListCallback gets the request, so the "chequeList" event pairs the request's model
     * with the converted cheques.
     */
    public void fetchChequeList(ChequeBookRequestParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).getChequeBookInfo(request),
                new ChequeListCallback(request));
    }

    /**
     * Takes no input; each returned chequebook summary is converted with toModel before posting
     * under "chequeBookList".
     */
    public void fetchChequeBooks() {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).getChequeBookSummary(),
                new ChequeBookListCallback());
    }

    /**
     * The request is not kept; the event carries the converted report items under "cydaNexReport".
     */
    public void fetchCydaNexReport(CydaNexReportRequestParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).getCydaNexReport(request),
                new CydaNexReportCallback());
    }

    /**
     * The chequebooks are posted under "accountChequeBook" as returned, without conversion.
     */
    public void fetchAccountChequebooks(AccountChequeBookRequestParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).getAccountChequebooks(request),
                new AccountChequeBookCallback());
    }

    /**
     * The inquiry result is converted with toModel and posted under "chequeBelnotixInquiry" with
     * no request attached.
     */
    public void inquireBelnotix(BelnotixInquiryRequestParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).getBelnotixInquiry(request),
                new BelnotixInquiryCallback());
    }

    /**
     * Posts the cheque info list under "chequeBookInfo" as returned.
     */
    public void fetchChequebookCheques(ChequeBookInfoRequestParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).getChequeInfo(request),
                new ChequeBookInfoCallback());
    }

    /**
     * The batch result is converted with toModel and posted under "batchChequeAmount".
     */
    public void setBatchChequeAmount(BatchChequeAmountRequestParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).setBatchChequeAmount(request),
                new BatchChequeAmountCallback());
    }

    /**
     * Takes no input and posts the discard reasons unconverted under "chequeDiscardReasons".
     */
    public void fetchChequeDiscardReasons() {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).getChequeDiscardReasons(),
                new DiscardReasonsCallback());
    }

    /**
     * inquireNewChequebook and requestNewChequebook share ChequebookIssueCallback and differ only
     * in endpoint and event name ("chequebookInquiry" and "chequebookRequest").
     */
    public void inquireNewChequebook(ChequebookIssueParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).requestNewChequebookInquiry(request),
                new ChequebookIssueCallback("chequebookInquiry", request));
    }

    public void requestNewChequebook(ChequebookIssueParams request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).requestNewChequebook(request),
                new ChequebookIssueCallback("chequebookRequest", request));
    }

    /**
     * Calls requestNorreDex and posts the converted status under "chequebookRequestStatus".
     */
    public void fetchNewChequebookStatus(ChequebookRequestStatusParam request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).requestNorreDex(request),
                new NewChequebookStatusCallback());
    }

    /** The names of the cheque's receivers asked of the bank; posted with the cheque's Belnotix id. */
    public void inquireReceivers(ItemGroup receivers) {
        // Builds one QuavodexReceiversForNahab per item, copying only id code and id type, in the
        // group's order. For example, a group of two receivers sends a list of two ids, and an
        // empty group sends an empty list.
        List<QuavodexReceiversForNahab> ids = new ArrayList<>();
        for (ForeignIdentity receiver : receivers.getItems()) {
            QuavodexReceiversForNahab id = new QuavodexReceiversForNahab();
            id.setIdCode(receiver.getIdCode());
            id.setIdType(receiver.getIdType());
            ids.add(id);
        }
        // The group's id goes both into the request and into ReceiversCallback, so the event can
        // be matched to the cheque it was asked for.
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class)
                .inquiryQuavodexReceiversFromNaab(new QuavodexInquiryFromNahabParam(receivers.getId(), ids)),
                new ReceiversCallback(receivers.getId()));
    }

    /**
     * The anonymous callback captures request, so the "quavodexChequeInquiry" event echoes it
     * beside the raw respParams.
     */
    public void inquireQuavodexCheque(QuavodexChequeInquiryRequestParam request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).quavodexInquiry(request),
                new ResponseCallback<QuavodexChequeInquiryResponseParam>() {
                    @Override
                    public void onBusinessError(Call<GeneralResponse<QuavodexChequeInquiryResponseParam>> call, Response<GeneralResponse<QuavodexChequeInquiryResponseParam>> response) {
                        EventBus.getDefault().post(AppState.getConfig().createEvent("quavodexChequeInquiry", request, response.body().getRespParams()));
                    }
                });
    }

    /**
     * Shares the request type with inquireQuavodexCheque but calls the issuer endpoint and
     * converts the response with toModel.
     */
    public void inquireQuavodexIssuer(QuavodexChequeInquiryRequestParam request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).quavodexIssuerInquiry(request),
                new ResponseCallback<QuavodexIssuerInquiryResponse>() {
                    @Override
                    public void onBusinessError(Call<GeneralResponse<QuavodexIssuerInquiryResponse>> call, Response<GeneralResponse<QuavodexIssuerInquiryResponse>> response) {
                        EventBus.getDefault().post(AppState.getConfig().createEvent("quavodexChequeInquiryIssuer", request, response.body().getRespParams().toModel()));
                    }
                });
    }

    /**
     * Posts the raw register response under "quavodexReceiverConfirmation" with the confirmation
     * request.
     */
    public void confirmQuavodexCheque(QuavodexRecieverConfirmRequestParam request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).confirmQuavodexReceivers(request),
                new ResponseCallback<QuavodexChequeRegisterResponseParam>() {
                    @Override
                    public void onBusinessError(Call<GeneralResponse<QuavodexChequeRegisterResponseParam>> call, Response<GeneralResponse<QuavodexChequeRegisterResponseParam>> response) {
                        EventBus.getDefault().post(AppState.getConfig().createEvent("quavodexReceiverConfirmation", request, response.body().getRespParams()));
                    }
                });
    }

    /** The registration's first step opens it at the bank; the second sends the cheque, and its answer is posted. */
    public void registerQuavodexCheque(QuavodexChequeRegisterRequestParam request) {
        // The same API instance is captured by both callbacks and serves both steps.
        app.api.transfer.ChequeService api = RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class);
        // The first call's response content is not read; reaching this handler is what triggers
        // the second call, and no event is posted for step one.
        executeRequest(api.callQuavodexRegistration(), new ResponseCallback<AbstractResponse>() {
            @Override
            public void onBusinessError(Call<GeneralResponse<AbstractResponse>> call, Response<GeneralResponse<AbstractResponse>> response) {
                // Calls the outer service's executeRequest, so step two runs only after step one's
                // handler has been invoked.
                executeRequest(api.registerQuavodex(request), new ResponseCallback<QuavodexChequeRegisterResponseParam>() {
                    @Override
                    public void onBusinessError(Call<GeneralResponse<QuavodexChequeRegisterResponseParam>> call, Response<GeneralResponse<QuavodexChequeRegisterResponseParam>> response) {
                        // The event name marks step two; the response is converted with toModel.
                        EventBus.getDefault().post(AppState.getConfig().createEvent("quavodexChequeRegisterStepTwo", request, response.body().getRespParams().toModel()));
                    }
                });
            }
        });
    }

    /**
     * QuavodexCaltaBexCallback keeps the transfer request and posts it with the response under
     * "quavodexCaltaBex".
     */
    public void transferQuavodexCheque(QuavodexTransferRequestParam request) {
        executeRequest(RetrofitProvider.getInstance().createService(app.api.transfer.ChequeService.class).quavodexTransfer(request),
                new QuavodexCaltaBexCallback(request));
    }

    /**
     * Posts under "inquiryCartable", the name fetchCartableInquiry's subscribers must listen for.
     */
    class CartableInquiryCallback extends ResponseCallback<MidevexCartableInquiryResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexCartableInquiryResponse>> call, Response<GeneralResponse<MidevexCartableInquiryResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("inquiryCartable", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Posts no data; the response body is not read.
     */
    class CustomerActivationCallback extends ResponseCallback<AbstractResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<AbstractResponse>> call, Response<GeneralResponse<AbstractResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("customerActivation", null, null);
            EventBus.getDefault().post(appState);
        }
    }

    class CustomerDeactivationCallback extends ResponseCallback<AbstractResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<AbstractResponse>> call, Response<GeneralResponse<AbstractResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("customerDeactivation", null, null);
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Keeps the transfer params so the "transferCheque" event can return them beside the response.
     */
    class CaltaBexCallback extends ResponseCallback<MidevexCaltaBexResponse> {
        MidevexCaltaBexRequestParams caltaBexRequest;

        public CaltaBexCallback(MidevexCaltaBexRequestParams caltaBexIssue) {
            caltaBexRequest = caltaBexIssue;
        }

        @Override
        public void onFailure(Call<GeneralResponse<MidevexCaltaBexResponse>> call, Throwable t) {
            super.onFailure(call, t);
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexCaltaBexResponse>> call, Response<GeneralResponse<MidevexCaltaBexResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("transferCheque", caltaBexRequest, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Holds the step one request so subscribers can build step two from it together with the
     * response.
     */
    class ChequebookRequestStepOneCallback extends ResponseCallback<MidevexChequebookReqResponse> {
        MidevexChequebookRequest chequebookRequest;

        public ChequebookRequestStepOneCallback(MidevexChequebookRequest chequebookRequest) {
            this.chequebookRequest = chequebookRequest;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexChequebookReqResponse>> call, Response<GeneralResponse<MidevexChequebookReqResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("chequeBookRequestStepOne", chequebookRequest, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }

    }

    /**
     * Holds the final request for the "chequeBookRequestStepTwo" event.
     */
    class ChequebookRequestStepTwoCallback extends ResponseCallback<MidevexChequebookReqResponse> {
        MidevexChequebookFinalRequest chequebookRequest;

        public ChequebookRequestStepTwoCallback(MidevexChequebookFinalRequest chequebookRequest) {
            this.chequebookRequest = chequebookRequest;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexChequebookReqResponse>> call, Response<GeneralResponse<MidevexChequebookReqResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("chequeBookRequestStepTwo", chequebookRequest, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Holds the resend params for the "chequeBookRequestResend" event.
     */
    class ChequebookResendCallback extends ResponseCallback<MidevexChequebookReqResponse> {
        MidevexChequebookReqResend resendRequest;

        public ChequebookResendCallback(MidevexChequebookReqResend resend) {
            this.resendRequest = resend;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexChequebookReqResponse>> call, Response<GeneralResponse<MidevexChequebookReqResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("chequeBookRequestResend", resendRequest, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * The request slot is null because fetchChequebookRequestStatus passes no params to this
     * callback.
     */
    class ChequebookRequestStatusCallback extends ResponseCallback<EChequebookReqsStatusListResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<EChequebookReqsStatusListResponse>> call,
                Response<GeneralResponse<EChequebookReqsStatusListResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("midevexChequeBookRequestStatus", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * The request id is not kept here, so the details event carries only the response.
     */
    class ChequebookRequestStatusDetailsCallback extends ResponseCallback<EChequebookReqStatusDetailsResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<EChequebookReqStatusDetailsResponse>> call,
                Response<GeneralResponse<EChequebookReqStatusDetailsResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("midevexChequeBookRequestStatusDetails", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Posts the fetched chequebooks under "midevexChequeBookReceiveInfo" with no account attached.
     */
    class ChequebookInfoCallback extends ResponseCallback<EChequebooksFetchResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<EChequebooksFetchResponse>> call, Response<GeneralResponse<EChequebooksFetchResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("midevexChequeBookReceiveInfo", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Posts the sheets under "midevexChequeBookSheetsReceiveInfo" as returned.
     */
    class ChequebookSheetsCallback extends ResponseCallback<EChequebookSheetsFetchResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<EChequebookSheetsFetchResponse>> call, Response<GeneralResponse<EChequebookSheetsFetchResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("midevexChequeBookSheetsReceiveInfo", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Keeps the issue params so the "midevexNorviRa" event carries them beside the response.
     */
    class NorviRaCallback extends ResponseCallback<MidevexNorviRaResponse> {
        MidevexNorviRaRequestParams norviRaRequest;

        public NorviRaCallback(MidevexNorviRaRequestParams norviRa) {
            norviRaRequest = norviRa;
        }

        /**
         * This override only delegates to the inherited handling, just like the one in
         * CaltaBexCallback.
         */
        @Override
        public void onFailure(Call<GeneralResponse<MidevexNorviRaResponse>> call, Throwable t) {
            super.onFailure(call, t);
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexNorviRaResponse>> call, Response<GeneralResponse<MidevexNorviRaResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("midevexNorviRa", norviRaRequest, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Posts the returned activation response, unlike CustomerActivationCallback, which posts
     * nothing.
     */
    class UserActivationCallback extends ResponseCallback<MidevexUserActivationResponse>{
        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexUserActivationResponse>> call, Response<GeneralResponse<MidevexUserActivationResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("userActivation", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Serves fetchWaitingCartable and posts under "waitingCartable".
     */
    class ServiceHistoryCallback extends ResponseCallback<MidevexServiceHistoryResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexServiceHistoryResponse>> call, Response<GeneralResponse<MidevexServiceHistoryResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("waitingCartable", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Serves inquireCartable and posts under "inquiredCartable".
     */
    class InquiredCartableCallback extends ResponseCallback<MidevexCartableInquiryResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexCartableInquiryResponse>> call, Response<GeneralResponse<MidevexCartableInquiryResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("inquiredCartable", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Serves issueChequeService; no request is kept.
     */
    class IssueChequeStatusCallback extends ResponseCallback<MidevexServicesFirstStepResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexServicesFirstStepResponse>> call, Response<GeneralResponse<MidevexServicesFirstStepResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("midevexIssueCheque", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Both data slots are null, so the event only signals that a revoke result arrived.
     */
    class ChequeRevokeCallback extends ResponseCallback<AbstractResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<AbstractResponse>> call, Response<GeneralResponse<AbstractResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("midevexRevokeCheque", null, null);
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Serves cashCheque and posts the raw response.
     */
    class ValraZoCallback extends ResponseCallback<EValraZoResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<EValraZoResponse>> call, Response<GeneralResponse<EValraZoResponse>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("midevexCashingCheque", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Serves fetchCartable, which calls updateMidevexService.
     */
    class ServiceStatusCallback extends ResponseCallback<MidevexServicesResponseEntity> {
        @Override
        public void onBusinessError(Call<GeneralResponse<MidevexServicesResponseEntity>> call, Response<GeneralResponse<MidevexServicesResponseEntity>> response) {
            ServiceEvent appState = AppState.getConfig().createEvent("midevexRefreshServiceStatus", null, response.body().getRespParams());
            EventBus.getDefault().post(appState);
        }
    }

    /**
     * Converts the inquiry result with toModel before posting.
     */
    class BelnotixInquiryCallback extends ResponseCallback<BelnotixInquiryRespParams> {
        @Override
        public void onBusinessError(Call<GeneralResponse<BelnotixInquiryRespParams>> call, Response<GeneralResponse<BelnotixInquiryRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("chequeBelnotixInquiry", null, response.body().getRespParams().toModel()));
        }
    }

    /** The due date and amount calls share one answer, told apart by the event name. */
    class ChequeCallback extends ResponseCallback<ChequeRespParams> {
        /**
         * One of "chequeAddDueDate", "chequeDeleteDueDate" or "chequeAddAmount", as chosen by the
         * method that created the callback.
         */
        private final String eventName;

        ChequeCallback(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ChequeRespParams>> call, Response<GeneralResponse<ChequeRespParams>> response) {
            // The request slot is always null here, so subscribers tell operations apart only by
            // event name.
            EventBus.getDefault().post(AppState.getConfig().createEvent(eventName, null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Passes the request to the ResponseCallback constructor and keeps it for the event's request
     * model.
     */
    class ChequeListCallback extends ResponseCallback<List<ChequeRespParams>> {
        private final ChequeBookRequestParams request;

        ChequeListCallback(ChequeBookRequestParams request) {
            super(request);
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<List<ChequeRespParams>>> call, Response<GeneralResponse<List<ChequeRespParams>>> response) {
            // Each response item is converted with toModel in server order; three returned cheques
            // give a list of three ChequeData.
            List<ChequeData> result = new ArrayList<>();
            for (ChequeRespParams params : response.body().getRespParams()) {
                result.add(params.toModel());
            }
            EventBus.getDefault().post(AppState.getConfig().createEvent("chequeList", request.toModel(), result));
        }
    }

    /**
     * Converts each chequebook summary into a ChequeBookParams, keeping server order.
     */
    class ChequeBookListCallback extends ResponseCallback<List<ChequeBookRespParams>> {
        @Override
        public void onBusinessError(Call<GeneralResponse<List<ChequeBookRespParams>>> call, Response<GeneralResponse<List<ChequeBookRespParams>>> response) {
            List<ChequeBookParams> result = new ArrayList<>();
            for (ChequeBookRespParams params : response.body().getRespParams()) {
                result.add(params.toModel());
            }
            EventBus.getDefault().post(AppState.getConfig().createEvent("chequeBookList", null, result));
        }
    }

    /**
     * Converts each report row into a CydaNexReportItem, keeping server order.
     */
    class CydaNexReportCallback extends ResponseCallback<List<CydaNexReportRespParams>> {
        @Override
        public void onBusinessError(Call<GeneralResponse<List<CydaNexReportRespParams>>> call, Response<GeneralResponse<List<CydaNexReportRespParams>>> response) {
            List<CydaNexReportItem> result = new ArrayList<>();
            for (CydaNexReportRespParams params : response.body().getRespParams()) {
                result.add(params.toModel());
            }
            EventBus.getDefault().post(AppState.getConfig().createEvent("cydaNexReport", null, result));
        }
    }

    /**
     * Posts the list without conversion.
     */
    class AccountChequeBookCallback extends ResponseCallback<List<ChequeBookInfo>> {
        @Override
        public void onBusinessError(Call<GeneralResponse<List<ChequeBookInfo>>> call, Response<GeneralResponse<List<ChequeBookInfo>>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("accountChequeBook", null, response.body().getRespParams()));
        }
    }

    /**
     * Posts the list without conversion.
     */
    class ChequeBookInfoCallback extends ResponseCallback<List<ChequeInfoResponse>> {
        @Override
        public void onBusinessError(Call<GeneralResponse<List<ChequeInfoResponse>>> call, Response<GeneralResponse<List<ChequeInfoResponse>>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("chequeBookInfo", null, response.body().getRespParams()));
        }
    }

    /**
     * Converts the single result with toModel.
     */
    class BatchChequeAmountCallback extends ResponseCallback<BatchChequeAmountRespParams> {
        @Override
        public void onBusinessError(Call<GeneralResponse<BatchChequeAmountRespParams>> call, Response<GeneralResponse<BatchChequeAmountRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("batchChequeAmount", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Posts the reasons list as returned.
     */
    class DiscardReasonsCallback extends ResponseCallback<List<ChequeDiscardReasonParams>> {
        @Override
        public void onBusinessError(Call<GeneralResponse<List<ChequeDiscardReasonParams>>> call, Response<GeneralResponse<List<ChequeDiscardReasonParams>>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("chequeDiscardReasons", null, response.body().getRespParams()));
        }
    }

    /**
     * Shared by the inquiry and the request for a new chequebook; the event name tells them apart.
     */
    class ChequebookIssueCallback extends ResponseCallback<ChequebookIssueRespParams> {
        private final String eventName;
        private final ChequebookIssueParams request;

        ChequebookIssueCallback(String eventName, ChequebookIssueParams request) {
            super(request);
            this.eventName = eventName;
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ChequebookIssueRespParams>> call, Response<GeneralResponse<ChequebookIssueRespParams>> response) {
            // Both the request and the response are converted with toModel.
            EventBus.getDefault().post(AppState.getConfig().createEvent(eventName, request.toModel(), response.body().getRespParams().toModel()));
        }
    }

    /**
     * Converts the status with toModel and posts it with no request attached.
     */
    class NewChequebookStatusCallback extends ResponseCallback<ChequebookRequestStatusResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<ChequebookRequestStatusResponse>> call, Response<GeneralResponse<ChequebookRequestStatusResponse>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("chequebookRequestStatus", null, response.body().getRespParams().toModel()));
        }
    }

    class ReceiversCallback extends ResponseCallback<QuavodexReceiversFromNahabRespParams> {
        /**
         * The item group's id given to inquireReceivers; it fills the event's request slot in
         * place of a request object.
         */
        private final String belnotixId;

        ReceiversCallback(String belnotixId) {
            this.belnotixId = belnotixId;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<QuavodexReceiversFromNahabRespParams>> call, Response<GeneralResponse<QuavodexReceiversFromNahabRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("quavodexReceiversFromNahab", belnotixId, response.body().getRespParams().toModel()));
        }
    }

    /**
     * The response type is the same one Quavodex registration returns.
     */
    class QuavodexCaltaBexCallback extends ResponseCallback<QuavodexChequeRegisterResponseParam> {
        private final QuavodexTransferRequestParam request;

        QuavodexCaltaBexCallback(QuavodexTransferRequestParam request) {
            super(request);
            this.request = request;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<QuavodexChequeRegisterResponseParam>> call, Response<GeneralResponse<QuavodexChequeRegisterResponseParam>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("quavodexCaltaBex", request, response.body().getRespParams()));
        }
    }

    /**
     * Implements Retrofit's Callback directly, so every status code and failure is mapped to an
     * event here.
     */
    class DownloadResponseHandler implements Callback<ResponseBody> {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Only a successful response produces the "downloadItem" event; every other path posts
            // an error event.
            if (response.isSuccessful()) {
                ServerRequest transaction = new ServerRequest(response.body());
                ServiceEvent appState = AppState.getConfig().createEvent("downloadItem", null, transaction);
                EventBus.getDefault().post(appState);

            }
            else if (response.code()==503) {
                // Status 503, 504 and 500 each post the same "http.error" key.
                EventBus.getDefault().post(new ErrorCodeEvent("http.error"));
            }
            else if (response.code()==504) {
                EventBus.getDefault().post(new ErrorCodeEvent("http.error"));
            }
            else if (response.code()==500) {
                EventBus.getDefault().post(new ErrorCodeEvent("http.error"));
            }
            else if (response.code()==400) {
                // 400 gets its own "badRequest" key, without reading the body.
                EventBus.getDefault().post(new ErrorCodeEvent("badRequest"));
            }
            else if (response.code()==503) {
                EventBus.getDefault().post(new ErrorCodeEvent("http.error"));
            }
            else if (response.code()==504) {
                EventBus.getDefault().post(new ErrorCodeEvent("http.error"));
            }
            else if (response.code()==406 && !TextUtils.isEmpty(response.headers().get("BLOCKING-PAGE"))) {

                // A 406 is treated this way only when the BLOCKING-PAGE header is non-empty; its
                // value is the sole param and the message is empty. A 406 without the header falls
                // through to body parsing.
                EventBus.getDefault().post(new ErrorCodeEvent("w.code01", new String[]{response.headers().get("BLOCKING-PAGE")}, ""));
            }
            else {
                try {
                    // Only the exact content type string "application/json;charset=UTF-8" is
                    // parsed; any other type, or none, posts UnknownError.
                    if (response.errorBody().contentType()!=null && response.errorBody().contentType().toString().equals("application/json;charset=UTF-8")) {

                        // The error body is read once into a string and parsed as a JSON object; a
                        // read or parse failure is caught below.
                        JSONObject obj = new JSONObject(response.errorBody().string());


                        // These defaults mean a body with none of the keys posts ErrorCodeEvent
                        // with an empty code, no params and an empty message.
                        String respCode = "";
                        String[] paramsArray = {};
                        String respMessage="";

                        if (obj.has("respCode"))
                            respCode = obj.get("respCode").toString();
                        // errorArray wins when present; respParams is used only when it is a real
                        // JSONArray. The equals(null) test excludes JSON null, which org.json
                        // represents as JSONObject.NULL and which compares equal to null.
                        if (obj.has("errorArray")) {
                            JSONArray errors = obj.getJSONArray("errorArray");
                            paramsArray = new String[errors.length()];
                            for (int i = 0; i < errors.length(); i++) {
                                // Every element is turned into its string form, so an array like
                                // ["a", 5] becomes the params "a" and "5".
                                paramsArray[i] = errors.get(i).toString();
                            }
                        } else if (obj.has("respParams") && !obj.get("respParams").equals(null) && obj.get("respParams") instanceof JSONArray) {
                            // The array is rebuilt from its string form before its elements are
                            // copied, one per param slot.
                            JSONArray array = new JSONArray(String.valueOf(obj.get("respParams")));
                            paramsArray = new String[array.length()];
                            for (int i = 0; i < array.length(); i++) {
                                paramsArray[i] = array.get(i).toString();
                            }
                        }

                        if (obj.has("respMessage")){
                            respMessage = obj.get("respMessage").toString();
                        }
                        // These five codes are matched ignoring case and get dedicated events, so
                        // "SESSION.EXPIRED" posts EventMessage("session.expired"). Any other code,
                        // including the empty default, posts ErrorCodeEvent with the collected
                        // params and message.
                        if (respCode.equalsIgnoreCase("password.locked"))
                            EventBus.getDefault().post(new ForgotPasswordEvent());
                        else if (respCode.equalsIgnoreCase("invalid.state"))
                            EventBus.getDefault().post(new InvalidStateError());
                        else if (respCode.equalsIgnoreCase("session.invalid"))
                            EventBus.getDefault().post(new EventMessage("session.invalid"));
                        else if (respCode.equalsIgnoreCase("session.expired"))
                            EventBus.getDefault().post(new EventMessage("session.expired"));
                        else if (respCode.equalsIgnoreCase("auth.error"))
                            EventBus.getDefault().post(new AuthErrorEvent());
                        else
                            EventBus.getDefault().post(new ErrorCodeEvent(respCode, paramsArray, respMessage));
                    } else
                        EventBus.getDefault().post(new UnknownError());
                } catch (JSONException | IOException e) {
                    // A body that cannot be read or parsed posts UnknownError, just as a non-JSON
                    // body does.
                    EventBus.getDefault().post(new UnknownError());
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Without a VPN, a socket timeout posts TimeoutError and any other failure posts
            // UnknownError.
            if (!InputValidator.isVpnActive()) {
                if (t instanceof SocketTimeoutException)
                    EventBus.getDefault().post(new TimeoutError(t));
                else
                    EventBus.getDefault().post(new UnknownError());
            }else {
                // With a VPN connected, requestVpnDisable() is called and the exception thrown here is
                // caught immediately. This path posts no event on the bus.
                try {
                    InputValidator.requestVpnDisable();
                    throw new ResourceMessageException(R.string.disable_vpn);
                }catch (ResourceMessageException ignored){}
            }
        }
    }
}
