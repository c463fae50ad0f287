/*
 * Turns transfer and standing-order requests from the screens into Retrofit calls on TransferApi,
 * and turns each reply back into an EventBus event. Most public methods build a call, pair it with
 * an inner ResponseCallback that keeps the request data it will need, and pass both to
 * BaseService.executeRequest, which may decline to send. The callbacks build events through
 * AppState.getConfig().createEvent from a string key, a request side and the reply or its model,
 * then post them on the default EventBus. Several final-step callbacks also set the
 * update_constants preference to true before posting.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import android.text.TextUtils;

import app.api.transfer.TransferApi;
import app.config.AppConfig;
import de.greenrobot.event.EventBus;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.model.LoanStandingOrderStepTwoResult;
import app.model.PaymentInfo;
import app.model.StandingOrderStepOneV2Result;
import app.model.StatusResponse;
import app.model.TransactionRecord;
import app.network.ResponseCallback;
import app.network.RetrofitProvider;

import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.model.enums.TransferType;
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
import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.rest.model.response.StandingOrderLimitRespParams;
import com.valvirix.mobilebank.rest.model.response.StandingOrderListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance serves every transfer screen. The sourceAccount and sourceIban fields are
 * set when a batch check is sent and copied into that check's callback, so a second check sent
 * before the first reply does not change what the first callback will read.
 */
public class TransferService extends BaseService {
    /**
     * Created lazily by getInstance and kept for the life of the process; nothing in this class
     * clears it.
     */
    private static TransferService instance;
    /**
     * Set from PaymentInfo.getPlaceholder() by each batch check method just before its callback is
     * built; that callback keeps it as settlementId.
     */
    private String sourceAccount;
    /**
     * Set from PaymentInfo.getCustomerId() together with sourceAccount; each batch check callback
     * keeps it as id.
     */
    private String sourceIban;

    /**
     * The first call creates the instance, so the BaseService constructor, with its VPN check and
     * EventBus registration, runs once for this class.
     */
    public static TransferService getInstance() {
        if (instance == null) {
            instance = new TransferService();
        }
        return instance;
    }

    /**
     * A SELF transfer (ttype equal to TransferType.SELF's code, ignoring case) never reaches the
     * server: the step-one result is built locally from the request and posted at once. Every
     * other type goes to an initiate endpoint.
     */
    public void moneyTransfer(MoneyTransferRequestParams requestParams) {

        if (requestParams.getTtype().equalsIgnoreCase(TransferType.SELF.getCode())) {
            MoneyTransferRespParams respParams = new MoneyTransferRespParams();
            respParams.copyFromRequest(requestParams);
            // The destination name takes the IBAN of the repository's selected payment info, or an
            // empty string when nothing is selected.
            respParams.setDestinationName(AppState.getRepository().getSelectedPaymentInfo() != null ? AppState.getRepository().getSelectedPaymentInfo().getIban() : "");
            postMoneyTransferStepOne(requestParams, respParams);

        } else {

            // RetrofitProvider builds a TransferApi on every call; this class does not cache it.
            TransferApi transferApi = RetrofitProvider.getInstance().createService(TransferApi.class);
            Call<GeneralResponse<MoneyTransferRespParams>> request;

            // Only the endpoint changes with the V2 flag; both branches read the same reply type
            // and use a MoneyTransferCallback.
            if (!AppConfig.isMoneyTransferV2Enabled()) {
                request = transferApi.initiateMoneyTransfer(requestParams);
                executeRequest(request, new MoneyTransferCallback(requestParams));
            } else {
                request = transferApi.initiateMoneyTransferV2(requestParams);
                executeRequest(request, new MoneyTransferCallback(requestParams));
            }
        }
    }

    /**
     * Posts under the same moneyTransferStepOne key that MoneyTransferCallback uses, so screens
     * handle the local SELF result and a server reply alike.
     */
    private void postMoneyTransferStepOne(
            MoneyTransferRequestParams requestParams, MoneyTransferRespParams respParams) {

        // The response is built from the request alone, because on this path there is no server
        // reply.
        Object event = AppState.getConfig().createEvent("moneyTransferStepOne", requestParams.getPaymentInfo(), respParams.toModel());
        EventBus.getDefault().post(event);
    }

    /**
     * Chooses the second-step endpoint. With V2 on, a token type that is empty or is anything but
     * DIGIRAL_SIGNATURE goes to confirmMoneyTransferV2, and a DIGIRAL_SIGNATURE one goes to
     * finalizeMoneyTransferV2 with its own reply type. With V2 off, every request goes to
     * finalizeMoneyTransfer.
     */
    public void moneyTransferWithSignature(MoneyTransferRequestParams requestParams) {

        TransferApi transferApi = RetrofitProvider.getInstance().createService(TransferApi.class);
        Call request;
        ResponseCallback callback;

        if (AppConfig.isMoneyTransferV2Enabled()) {
            // The isEmpty test comes first so that the short-circuit || keeps getTypeByCode from
            // being called with an empty or null code.
            if (TextUtils.isEmpty(requestParams.getTokenType()) ||
                    !TokenType.getTypeByCode(requestParams.getTokenType()).equals(TokenType.DIGIRAL_SIGNATURE)) {
                request = transferApi.confirmMoneyTransferV2(requestParams);
                callback = new MoneyTransferStepTwoCallback(requestParams);
            } else {
                request = transferApi.finalizeMoneyTransferV2(requestParams);
                // MoneyTransferV2DsCallback posts the same moneyTransferStepTwo key but does not
                // set update_constants, unlike MoneyTransferStepTwoCallback.
                callback = new MoneyTransferV2DsCallback(requestParams);
            }
        } else {
            request = transferApi.finalizeMoneyTransfer(requestParams);
            callback = new MoneyTransferStepTwoCallback(requestParams);
        }
        executeRequest(request, callback);
    }

    /**
     * isChart picks the endpoint: true sends to standingOrderStepOne and false to
     * standingOrderStepTwoOld. Both replies are read as LoanStandingOrderStepTwoResult and go to
     * the same callback type.
     */
    public void registerStandingOrder(boolean isChart, StandingOrderRequestParamsOld requestParams) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);

        Call<GeneralResponse<LoanStandingOrderStepTwoResult>> request;

        StandingOrderRegistrationCallback callback;

        if (isChart) {
            request = autoPayApi.standingOrderStepOne(requestParams);
            callback = new StandingOrderRegistrationCallback(requestParams);
        } else {
            request = autoPayApi.standingOrderStepTwoOld(requestParams);
            callback = new StandingOrderRegistrationCallback(requestParams);
        }
        executeRequest(request, callback);
    }

    /**
     * The callback keeps the caller's StandingOrder, not the request derived from it, so the
     * step-one event carries that order object.
     */
    public void registerStandingOrderStepOne(StandingOrder so) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);
        Call<GeneralResponse<StandingOrderStepOneV2Result>> request;

        StandingOrderStepOneCallback callback;

        StandingOrderStepOneRequestParams requestStepOne = new StandingOrderStepOneRequestParams();
        requestStepOne.fillFrom(so);
        request = autoPayApi.standingOrderStepOneV2(requestStepOne);
        callback = new StandingOrderStepOneCallback(so);

        executeRequest(request, callback);
    }

    /**
     * Here the callback keeps the derived StandingOrderStepTwoRequestParams instead of the
     * StandingOrder, and the step-two event carries that request.
     */
    public void registerStandingOrderStepTwo(StandingOrder so) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);
        Call<GeneralResponse<StatusResponse>> request;
        StandingOrderStepTwoCallback callback;

        StandingOrderStepTwoRequestParams request1 = new StandingOrderStepTwoRequestParams();
        request1.fillFrom(so);
        request = autoPayApi.standingOrderStepTwo(request1);
        callback = new StandingOrderStepTwoCallback(request1);

        executeRequest(request, callback);
    }

    /**
     * The request holds only the order id; the callback posts it alongside the limit reply.
     */
    public void limitStandingOrder(String orderId) {

        StandingOrderLimitRequestParams requestParams = new StandingOrderLimitRequestParams();
        requestParams.setOrderId(orderId);

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);

        Call<GeneralResponse<StandingOrderLimitRespParams>> request = autoPayApi.getStandingOrderLimit(requestParams);

        executeRequest(request, new StandingOrderLimitCallback(requestParams));
    }

    /**
     * The callback turns the request into a StandingOrder with toStandingOrder when it posts the
     * list.
     */
    public void getStandingOrderList(StandingOrderRequestParams requestParams) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);

        Call<GeneralResponse<StandingOrderListResponse>> request = autoPayApi.getStandingOrders(requestParams);

        executeRequest(request, new StandingOrderListCallback(requestParams));
    }

    /**
     * Edit and delete replies are read as GeneralResponse<Object>, so their callbacks pass on only
     * the response code, with the order rebuilt from the request.
     */
    public void editStandingOrder(StandingOrderParams requestParams) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);

        Call<GeneralResponse<Object>> request = autoPayApi.editStandingOrder(requestParams);

        executeRequest(request, new EditStandingOrderCallback(requestParams));
    }

    public void deleteStandingOrder(StandingOrderDeleteRequestParams requestParams) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);

        Call<GeneralResponse<Object>> request = autoPayApi.disableStandingOrder(requestParams);

        executeRequest(request, new DeleteStandingOrderCallback(requestParams));
    }

    /**
     * An empty or null cardPin2 marks the first step, and any PIN sends step two. Both steps share
     * one callback type and one event key.
     */
    public void cardTransfer(CardTransferRequestParam requestParams) {

        TransferApi cardTransferApi = RetrofitProvider.getInstance().createService(TransferApi.class);
        Call<GeneralResponse<CardTransferRespParams>> request;
        CardTransferCallback callback;

        if (TextUtils.isEmpty(requestParams.getCardPin2())) {
            request = cardTransferApi.cardPaymentStepOne(requestParams);
            callback = new CardTransferCallback(requestParams);
        } else {
            request = cardTransferApi.cardPaymentStepTwo(requestParams);
            callback = new CardTransferCallback(requestParams);
        }
        executeRequest(request, callback);
    }

    /**
     * Account batch transfers take two calls: this initiate call, posting
     * batchFundTransferAccountFirst, and then finalBatchFundTransfer, posting
     * batchFundTransferAccountFinal.
     */
    public void batchFundTransfer(BatchFundTransferRequestParam requestParams) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);
        Call<GeneralResponse<BatchFundTransferAccountRespParams>> request = autoPayApi.initiateBatchAccountTransfer(requestParams);

        executeRequest(request, new BatchFundTransferCallback(requestParams));
    }

    public void finalBatchFundTransfer(BatchFundTransferFinalRequestParam requestParams) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);
        Call<GeneralResponse<BatchFundTransferAccountRespParams>> request = autoPayApi.finalizeBatchAccountTransfer(requestParams);

        executeRequest(request, new BatchFundTransferFinalCallback(requestParams));
    }

    /**
     * The IBAN batch flow mirrors the account one: initiate here, then finalBatchFundIbanTransfer,
     * under batchIbanFundTransferAccountFirst and then batchIbanFundTransferAccountFinal.
     */
    public void batchFundIbanTransfer(BatchFundIbanTransferRequestParam requestParams) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);
        Call<GeneralResponse<BatchFundTransferIbanRespParams>> request = autoPayApi.initiateBatchIbanTransfer(requestParams);

        executeRequest(request, new BatchFundIbanTransferCallback(requestParams));
    }

    public void finalBatchFundIbanTransfer(BatchFundIbanTransferFinalRequestParam requestParams) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);
        Call<GeneralResponse<BatchFundTransferIbanRespParams>> request = autoPayApi.finalizeBatchIbanTransfer(requestParams);

        executeRequest(request, new BatchFundIbanTransferFinalCallback(requestParams));
    }

    /**
     * Both service fields must be assigned before the callback is built at the executeRequest
     * line, because its constructor copies them. Assigned later, this callback would take the
     * previous check's values.
     */
    public void checkBatchTransferAccount(PaymentInfo paymentInfo) {
        sourceAccount = paymentInfo.getPlaceholder();
        sourceIban = paymentInfo.getCustomerId();
        BatchTransferRequestParams requestParams = new BatchTransferRequestParams();
        requestParams.populateFrom(paymentInfo);

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);

        Call<GeneralResponse<BatchTransferAccountRespParams>> request = autoPayApi.checkBatchAccount(requestParams);

        // The last two arguments become babat and babatDesc: getSourceAccount() goes to babat and
        // getCardNumber() goes to babatDesc.
        executeRequest(request, new BatchTransferAccountCallback(requestParams,
                paymentInfo.getSourceAccount(), paymentInfo.getCardNumber()));
    }

    /**
     * Same steps as checkBatchTransferAccount, but it calls getShebaOwnerName and the reply is
     * posted under batchIbanTransferAccountCheck.
     */
    public void checkBatchTransferIban(PaymentInfo paymentInfo) {
        sourceAccount = paymentInfo.getPlaceholder();
        sourceIban = paymentInfo.getCustomerId();
        BatchTransferRequestParams requestParams = new BatchTransferRequestParams();
        requestParams.populateFrom(paymentInfo);

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);

        Call<GeneralResponse<BatchTransferIbanRespParams>> request = autoPayApi.getShebaOwnerName(requestParams);

        executeRequest(request, new BatchTransferIbanCallback(requestParams,
                paymentInfo.getSourceAccount(), paymentInfo.getCardNumber()));
    }

    /**
     * The callback gets the caller's PaymentInfo and flag, plus the request's invest key as its
     * label. Those fill the record when the reply is not a success.
     */
    public void inquiryPol(InquiryPolRequestParams requestParams, PaymentInfo paymentInfo, boolean flag) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);

        Call<GeneralResponse<InquiryPolRespParams>> request = autoPayApi.inquiryPol(requestParams);

        executeRequest(request, new InquiryPolCallback(paymentInfo, flag, requestParams.getInvestKey()));
    }

    /**
     * The callback keeps no request data, and the status call carries only what the caller put in
     * requestParams.
     */
    public void moneyTransferStatus(MsTransferStatusRequestParams requestParams) {

        TransferApi autoPayApi = RetrofitProvider.getInstance().createService(TransferApi.class);

        Call<GeneralResponse<MsTransferStatusRespParams>> request = autoPayApi.inquireMsTransferStatus(requestParams);

        executeRequest(request, new MoneyTransferStatusCallback());
    }

    /**
     * babat and babatDesc come from the PaymentInfo at request time. settlementId and id come from
     * the service fields at request time.
     */
    class BatchTransferIbanCallback extends ResponseCallback<BatchTransferIbanRespParams> {

        /**
         * Fixed at construction from sourceAccount, so a later batch check cannot change what this
         * reply is stamped with.
         */
        private final String settlementId;
        private final String id;

        BatchTransferRequestParams requestParams;
        String babat;
        String babatDesc;

        public BatchTransferIbanCallback(BatchTransferRequestParams requestParams, String babat, String babatDesc) {
            super(requestParams);
            this.settlementId = sourceAccount;
            this.id = sourceIban;
            this.babat = babat;
            this.babatDesc = babatDesc;
            this.requestParams = requestParams;
        }

        /**
         * Stamps the reply with the four values captured when the request was sent, then posts it
         * with the request under batchIbanTransferAccountCheck.
         */
        @Override
        public void onBusinessError(Call<GeneralResponse<BatchTransferIbanRespParams>> call, Response<GeneralResponse<BatchTransferIbanRespParams>> response) {
            // These values were copied from the service fields when this request was sent.
            response.body().getRespParams().setSettlementId(settlementId);
            response.body().getRespParams().setId(id);
            BatchTransferIbanRespParams respParams = response.body().getRespParams();
            respParams.setBabat(babat);
            respParams.setBabatDesc(babatDesc);

            // The model is taken after the setters above have run, so it is built from the stamped
            // reply.
            Object event = AppState.getConfig().createEvent("batchIbanTransferAccountCheck", requestParams, response.body().getRespParams().toModel());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * The account-side counterpart of BatchTransferIbanCallback. It captures sourceAccount and
     * sourceIban at construction and stamps them, with babat and babatDesc, onto the reply before
     * posting batchTransferAccountCheck.
     */
    class BatchTransferAccountCallback extends ResponseCallback<BatchTransferAccountRespParams> {

        private final String settlementId;
        private final String id;

        BatchTransferRequestParams requestParams;
        String babat;
        String babatDesc;

        public BatchTransferAccountCallback(BatchTransferRequestParams requestParams, String babat, String babatDesc) {
            super(requestParams);
            this.settlementId = sourceAccount;
            this.id = sourceIban;
            this.requestParams = requestParams;
            this.babat = babat;
            this.babatDesc = babatDesc;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<BatchTransferAccountRespParams>> call, Response<GeneralResponse<BatchTransferAccountRespParams>> response) {
            // These values were copied from the service fields when this request was sent.
            response.body().getRespParams().setSettlementId(settlementId);
            response.body().getRespParams().setId(id);
            BatchTransferAccountRespParams respParams = response.body().getRespParams();
            respParams.setBabat(babat);
            respParams.setBabatDesc(babatDesc);

            Object event = AppState.getConfig().createEvent("batchTransferAccountCheck", requestParams, response.body().getRespParams().toModel());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * This callback also overrides onResponse and onFailure, so a polInquiry event is posted after
     * a reply and after a transport failure.
     */
    class InquiryPolCallback extends ResponseCallback<InquiryPolRespParams> {

        PaymentInfo paymentInfo;
        boolean flag;
        String label;

        InquiryPolCallback(PaymentInfo paymentInfo, boolean flag, String label) {
            this.paymentInfo = paymentInfo;
            this.flag = flag;
            this.label = label;
        }

        @Override
        public void onResponse(Call<GeneralResponse<InquiryPolRespParams>> call, Response<GeneralResponse<InquiryPolRespParams>> response) {
            // The base response handling runs only when AppState.getPageIndex() is 0 or less; on
            // later pages only the event below is posted.
            if(AppState.getPageIndex()<=0) super.onResponse(call, response);
            // On success this record is replaced by the reply's model, so the flag set here stays
            // only on the failure branch.
            TransactionRecord record = new TransactionRecord();
            record.setFlag(flag);
            // Success needs an HTTP 2xx and result code "0". For example, result code "12" takes
            // the else branch, and the record gets reason serverfailure, the label and the payment
            // info as source type.
            if (response.isSuccessful() && response.body().getResultCode().equals("0")) {
                record = response.body().getRespParams().toModel();
            } else {
                record.setReason("serverfailure");
                record.setLabel(label);
                record.setSourceType(paymentInfo);
            }
            // The event's request side is null, so the screen gets everything it needs from the
            // record.
            Object event = AppState.getConfig().createEvent("polInquiry", null, record);
            EventBus.getDefault().post(event);
        }

        /**
         * A transport failure posts a record holding only reason serverfailure, with no label,
         * flag or source type.
         */
        @Override
        public void onFailure(Call<GeneralResponse<InquiryPolRespParams>> call, Throwable t) {
            super.onFailure(call, t);
            TransactionRecord record = new TransactionRecord();
            record.setReason("serverfailure");
            Object event = AppState.getConfig().createEvent("polInquiry", null, record);
            EventBus.getDefault().post(event);
        }


        /**
         * Fills the reply's record with the caller's payment info, flag and label, sets
         * update_constants, and posts polInquiry.
         */
        @Override
        public void onBusinessError(Call<GeneralResponse<InquiryPolRespParams>> call, Response<GeneralResponse<InquiryPolRespParams>> response) {
            TransactionRecord record = response.body().getRespParams().toModel();
            record.setSourceType(paymentInfo);
            record.setFlag(flag);
            record.setLabel(label);

            AppPreferences.putBoolean("update_constants",true);

            Object event = AppState.getConfig().createEvent("polInquiry", null, record);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Posts the raw StatusResponse, not a converted model, together with the step-two request
     * under standingOrderRegistrationStepTwo.
     */
    class StandingOrderStepTwoCallback extends ResponseCallback<StatusResponse> {

        StandingOrderStepTwoRequestParams requestParams;

        public StandingOrderStepTwoCallback(StandingOrderStepTwoRequestParams requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<StatusResponse>> call, Response<GeneralResponse<StatusResponse>> response) {
            Object event = AppState.getConfig().createEvent("standingOrderRegistrationStepTwo", requestParams, response.body().getRespParams());
            EventBus.getDefault().post(event);
        }
    }

    class StandingOrderStepOneCallback extends ResponseCallback<StandingOrderStepOneV2Result> {

        StandingOrder order;

        /**
         * Unlike most callbacks here, no request is passed to the super constructor; only the
         * order is kept.
         */
        public StandingOrderStepOneCallback(StandingOrder order) {
            this.order = order;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<StandingOrderStepOneV2Result>> call, Response<GeneralResponse<StandingOrderStepOneV2Result>> response) {
            Object event = AppState.getConfig().createEvent("standingOrderRegistrationStepOne", order, response.body().getRespParams());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Serves both endpoints of registerStandingOrder. The event carries the request converted with
     * toStandingOrder and the raw reply.
     */
    class StandingOrderRegistrationCallback extends ResponseCallback<LoanStandingOrderStepTwoResult> {

        StandingOrderRequestParamsOld requestParams;

        public StandingOrderRegistrationCallback(StandingOrderRequestParamsOld requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<LoanStandingOrderStepTwoResult>> call, Response<GeneralResponse<LoanStandingOrderStepTwoResult>> response) {
            Object event = AppState.getConfig().createEvent("standingOrderRegistration", requestParams.toStandingOrder(), response.body().getRespParams());
            EventBus.getDefault().post(event);
        }
    }

    class StandingOrderListCallback extends ResponseCallback<StandingOrderListResponse> {

        StandingOrderRequestParams requestParams;

        public StandingOrderListCallback(StandingOrderRequestParams requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<StandingOrderListResponse>> call, Response<GeneralResponse<StandingOrderListResponse>> response) {
            // the collected list is not used further; the whole response is posted
            List<StandingOrder> standingOrders = new ArrayList<>();
            if (response.body().getRespParams() != null && !response.body().getRespParams().getStandingOrders().isEmpty())
                for (StandingOrder standingOrder : response.body().getRespParams().getStandingOrders())
                    standingOrders.add(standingOrder);
            // Posted even when getRespParams() is null, because the guard above only decides
            // whether the local list is filled.
            Object event = AppState.getConfig().createEvent("standingOrderList", requestParams.toStandingOrder(), response.body().getRespParams());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Posts the reply together with the one-field limit request under limitStandingOrder.
     */
    class StandingOrderLimitCallback extends ResponseCallback<StandingOrderLimitRespParams> {

        StandingOrderLimitRequestParams requestParams;

        public StandingOrderLimitCallback(StandingOrderLimitRequestParams requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<StandingOrderLimitRespParams>> call, Response<GeneralResponse<StandingOrderLimitRespParams>> response) {
            Object event = AppState.getConfig().createEvent("limitStandingOrder", requestParams, response.body().getRespParams());
            EventBus.getDefault().post(event);
        }
    }

    class EditStandingOrderCallback extends ResponseCallback<Object> {

        StandingOrderParams requestParams;

        public EditStandingOrderCallback(StandingOrderParams requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<Object>> call, Response<GeneralResponse<Object>> response) {
            // Only getRespCode() is passed on, since a GeneralResponse<Object> reply has no typed
            // params to read.
            Object event = AppState.getConfig().createEvent("editStandingOrder", requestParams.toStandingOrder(), response.body().getRespCode());
            EventBus.getDefault().post(event);
        }
    }

    class DeleteStandingOrderCallback extends ResponseCallback<Object> {

        StandingOrderDeleteRequestParams requestParams;

        public DeleteStandingOrderCallback(StandingOrderDeleteRequestParams requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<Object>> call, Response<GeneralResponse<Object>> response) {
            // Delete mirrors edit: the order rebuilt from the request and the response code,
            // posted under deleteStandingOrder.
            Object event = AppState.getConfig().createEvent("deleteStandingOrder", requestParams.toStandingOrder(), response.body().getRespCode());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Handles both card steps. The event key governmentFundTransfer does not change with the step,
     * and both the request and the reply are converted with toModel.
     */
    class CardTransferCallback extends ResponseCallback<CardTransferRespParams> {

        CardTransferRequestParam requestParams;

        public CardTransferCallback(CardTransferRequestParam requestParams) {
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<CardTransferRespParams>> call, Response<GeneralResponse<CardTransferRespParams>> response) {
            // Set on a reply from either card step, not only from the second.
            AppPreferences.putBoolean("update_constants",true);
            Object event = AppState.getConfig().createEvent("governmentFundTransfer", requestParams.toModel(), response.body().getRespParams().toModel());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Initiate-step callback. It posts the request and the raw reply under
     * batchFundTransferAccountFirst and leaves update_constants alone.
     */
    class BatchFundTransferCallback extends ResponseCallback<BatchFundTransferAccountRespParams> {

        BatchFundTransferRequestParam requestParams;

        public BatchFundTransferCallback(BatchFundTransferRequestParam requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<BatchFundTransferAccountRespParams>> call, Response<GeneralResponse<BatchFundTransferAccountRespParams>> response) {
            Object event = AppState.getConfig().createEvent("batchFundTransferAccountFirst", requestParams, response.body().getRespParams());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Final-step callback. It sets update_constants before posting the raw reply under
     * batchFundTransferAccountFinal.
     */
    class BatchFundTransferFinalCallback extends ResponseCallback<BatchFundTransferAccountRespParams> {

        BatchFundTransferRequestParam requestParams;

        public BatchFundTransferFinalCallback(BatchFundTransferRequestParam requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<BatchFundTransferAccountRespParams>> call, Response<GeneralResponse<BatchFundTransferAccountRespParams>> response) {
            AppPreferences.putBoolean("update_constants",true);
            Object event = AppState.getConfig().createEvent("batchFundTransferAccountFinal", requestParams, response.body().getRespParams());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Initiate-step callback for IBAN batches; like its account counterpart, it does not set
     * update_constants.
     */
    class BatchFundIbanTransferCallback extends ResponseCallback<BatchFundTransferIbanRespParams> {

        BatchFundIbanTransferRequestParam requestParams;

        public BatchFundIbanTransferCallback(BatchFundIbanTransferRequestParam requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<BatchFundTransferIbanRespParams>> call, Response<GeneralResponse<BatchFundTransferIbanRespParams>> response) {
            Object event = AppState.getConfig().createEvent("batchIbanFundTransferAccountFirst", requestParams, response.body().getRespParams());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Final-step callback for IBAN batches; it sets update_constants before posting
     * batchIbanFundTransferAccountFinal.
     */
    class BatchFundIbanTransferFinalCallback extends ResponseCallback<BatchFundTransferIbanRespParams> {

        BatchFundIbanTransferFinalRequestParam requestParams;

        public BatchFundIbanTransferFinalCallback(BatchFundIbanTransferFinalRequestParam requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<BatchFundTransferIbanRespParams>> call, Response<GeneralResponse<BatchFundTransferIbanRespParams>> response) {
            AppPreferences.putBoolean("update_constants",true);
            Object event = AppState.getConfig().createEvent("batchIbanFundTransferAccountFinal", requestParams, response.body().getRespParams());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Step-one callback for money transfers that are not SELF, for both the V1 and V2 initiate
     * endpoints.
     */
    class MoneyTransferCallback extends ResponseCallback<MoneyTransferRespParams> {

        MoneyTransferRequestParams requestParams;

        public MoneyTransferCallback(MoneyTransferRequestParams requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<MoneyTransferRespParams>> call, Response<GeneralResponse<MoneyTransferRespParams>> response) {
            // Falls back to the request's ttype when the reply leaves it null, so the model
            // carries the request's type.
            if (response.body().getRespParams().getTtype() == null)
                response.body().getRespParams().setTtype(requestParams.getTtype());
            Object event = AppState.getConfig().createEvent("moneyTransferStepOne", requestParams.getPaymentInfo(),
                    response.body().getRespParams().toModel());
            EventBus.getDefault().post(event);
        }
    }

    class MoneyTransferStepTwoCallback extends ResponseCallback<MoneyTransferRespParams> {

        MoneyTransferRequestParams requestParams;

        public MoneyTransferStepTwoCallback(MoneyTransferRequestParams requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<MoneyTransferRespParams>> call, Response<GeneralResponse<MoneyTransferRespParams>> response) {
            if (response.body().getRespParams().getTtype() == null)
                response.body().getRespParams().setTtype(requestParams.getTtype());
            // Marks update_constants after a V2 confirm reply or a non-V2 finalize reply.
            AppPreferences.putBoolean("update_constants",true);
            Object event = AppState.getConfig().createEvent("moneyTransferStepTwo", requestParams.getPaymentInfo(), response.body().getRespParams().toModel());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * The reply type is MoneyTransferRespParamsV2DS, but the event key matches
     * MoneyTransferStepTwoCallback, so screens get both as moneyTransferStepTwo.
     */
    class MoneyTransferV2DsCallback extends ResponseCallback<MoneyTransferRespParamsV2DS> {

        MoneyTransferRequestParams requestParams;

        public MoneyTransferV2DsCallback(MoneyTransferRequestParams requestParams) {
            super(requestParams);
            this.requestParams = requestParams;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<MoneyTransferRespParamsV2DS>> call, Response<GeneralResponse<MoneyTransferRespParamsV2DS>> response) {
            // The same ttype fallback as in the other money transfer callbacks.
            if (response.body().getRespParams().getTtype() == null)
                response.body().getRespParams().setTtype(requestParams.getTtype());
            Object event = AppState.getConfig().createEvent("moneyTransferStepTwo", requestParams.getPaymentInfo(), response.body().getRespParams().toModel());
            EventBus.getDefault().post(event);
        }
    }

    class MoneyTransferStatusCallback extends ResponseCallback<MsTransferStatusRespParams> {

        @Override
        public void onBusinessError(Call<GeneralResponse<MsTransferStatusRespParams>> call, Response<GeneralResponse<MsTransferStatusRespParams>> response) {
            // The event's request side is a new, empty PaymentInfo, because this callback keeps
            // nothing from the request.
            Object event = AppState.getConfig().createEvent("moneyTransferInquiry", new PaymentInfo(), response.body().getRespParams().toModel());
            EventBus.getDefault().post(event);
        }
    }
}
