/*
 * Wraps the card endpoints of CardApi behind one shared CardService object. Each public method
 * builds a CardApi from RetrofitProvider, picks an endpoint and hands the call, with a matching
 * ResponseCallback subclass, to executeRequest from BaseService. No method returns a result.
 * Instead, each callback's onBusinessError override posts an event on the default EventBus, built
 * by AppState.getConfig().createEvent from a string key, a request-side object and a result, most
 * often models made by toModel. Several flows take two calls with separate events: PIN2 setup,
 * PIN2 deactivation, virtual card issuance and gift card reissue. The only state kept between
 * calls is the card number that deactivatePin2Step1 saves and both deactivation callbacks read.
 */
package app.cheque2;

import retrofit2.Call;
import retrofit2.Response;

import app.api.transfer.CardApi;
import app.config.AppConfig;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.model.BankAccountInfo;
import app.model.PersonName;
import app.network.RetrofitProvider;
import app.network.ResponseCallback;

import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.rest.model.requests.AtmWithdrawalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.CardConfirmParam;
import com.valvirix.mobilebank.rest.model.requests.CardDeactivePinRequest;
import com.valvirix.mobilebank.rest.model.requests.CardInquiryParam;
import com.valvirix.mobilebank.rest.model.requests.CardIssuanceParam;
import com.valvirix.mobilebank.rest.model.requests.CardOTPActivationRequestParams;
import com.valvirix.mobilebank.rest.model.requests.CardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.DisconnectAccFromCardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FamilyCardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.GiftCardResendRequestParam;
import com.valvirix.mobilebank.rest.model.requests.LinkAccountToCardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ResendTicketListCodeRequestParams;
import com.valvirix.mobilebank.rest.model.requests.SetOrChangePin2Param;
import com.valvirix.mobilebank.rest.model.requests.UserCardInfoRequestParams;
import com.valvirix.mobilebank.rest.model.requests.VirtualCardParam;
import com.valvirix.mobilebank.rest.model.requests.VirtualCardParamV2;
import com.valvirix.mobilebank.rest.model.requests.VirtualCardRequestParam;
import com.valvirix.mobilebank.rest.model.requests.VirtualCardRequestParamV2;
import com.valvirix.mobilebank.rest.model.response.AccountIbanRespParams;
import com.valvirix.mobilebank.rest.model.response.AccountToCardRespParams;
import com.valvirix.mobilebank.rest.model.response.ElraTixListRespParams;
import com.valvirix.mobilebank.rest.model.response.AtmWithdrawalRespParams;
import com.valvirix.mobilebank.rest.model.response.CardAttachedAccountsRespParams;
import com.valvirix.mobilebank.rest.model.response.CardBalanceRespParams;
import com.valvirix.mobilebank.rest.model.response.CardDeactiveRespParams;
import com.valvirix.mobilebank.rest.model.response.CardInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.GardaRaRespParams;
import com.valvirix.mobilebank.rest.model.response.CardIssuanceResponse;
import com.valvirix.mobilebank.rest.model.response.CardOTPActivationRespParams;
import com.valvirix.mobilebank.rest.model.response.CardSummaryRespParams;
import com.valvirix.mobilebank.rest.model.response.CardTransferLimitRespParams;
import com.valvirix.mobilebank.rest.model.response.FamilyCardAmountRespParams;
import com.valvirix.mobilebank.rest.model.response.GeneralResponse;
import com.valvirix.mobilebank.rest.model.response.SetOrChangePin2Response;
import com.valvirix.mobilebank.rest.model.response.UserInfoRespParams;
import com.valvirix.mobilebank.rest.model.response.VirtualCardRespParams;
import com.valvirix.mobilebank.rest.model.response.VirtualCardResponse;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.ResponseBody;

/**
 * Extends BaseService for executeRequest. The callbacks are inner, non-static classes, so the two
 * deactivation callbacks can read cardNumber from the enclosing service when their response
 * arrives.
 */
public class CardService extends BaseService {

    /**
     * One instance shared by every caller of getInstance, so cardNumber below is shared too.
     */
    private static CardService instance;
    /**
     * Card number of the most recent deactivatePin2Step1 request, copied into both deactivation
     * results through setHolder. Each step-one call overwrites it and step two never sets it, so
     * step two reports whatever step one last stored, or null if step one never ran on this
     * instance.
     */
    String cardNumber;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CardService getInstance() {
        if (instance == null) {
            instance = new CardService();
        }
        return instance;
    }

    /**
     * Answers getCardsSummary with the "cardsSummary" event, which carries a list of converted
     * summaries and no request object.
     */
    class CardSummaryCallback extends ResponseCallback<List<CardSummaryRespParams>> {
        @Override
        public void onBusinessError(Call<GeneralResponse<List<CardSummaryRespParams>>> call,
                                    Response<GeneralResponse<List<CardSummaryRespParams>>> response) {

            // Raw list of toModel results. A null or empty respParams leaves it empty and the
            // event is still posted, so listeners get an empty list, never null.
            List list = new ArrayList<>();

            if (response.body().getRespParams() != null && response.body().getRespParams().size() > 0)
                for (CardSummaryRespParams p : response.body().getRespParams())
                    list.add(p.toModel());
            EventBus.getDefault().post(AppState.getConfig().createEvent("cardsSummary", null, list));
        }
    }

    /**
     * Shared by getCardBalanceByNumber and getCardBalanceV2, so both endpoints post the same
     * "cardBalance" event and the event name does not show which one answered.
     */
    class CardBalanceCallback extends ResponseCallback<CardBalanceRespParams> {
        @Override
        public void onBusinessError(Call<GeneralResponse<CardBalanceRespParams>> call,
                                    Response<GeneralResponse<CardBalanceRespParams>> response) {

            EventBus.getDefault().post(AppState.getConfig().createEvent("cardBalance", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Answers activateCardOtp (the manageDynamicPin endpoint) with "cardOTPActivation" and only
     * the converted result.
     */
    class CardActivationOtpCallback extends ResponseCallback<CardOTPActivationRespParams> {
        @Override
        public void onBusinessError(Call<GeneralResponse<CardOTPActivationRespParams>> call,
                                    Response<GeneralResponse<CardOTPActivationRespParams>> response) {

            EventBus.getDefault().post(AppState.getConfig().createEvent("cardOTPActivation", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Step one of PIN2 deactivation. cardNumber is read when the response arrives, not when the
     * request was sent, so a second deactivatePin2Step1 call made before this response comes back
     * changes the holder it stamps.
     */
    class DeactivatePin1Callback extends ResponseCallback<CardDeactiveRespParams> {
        @Override
        public void onBusinessError(Call<GeneralResponse<CardDeactiveRespParams>> call,
                                    Response<GeneralResponse<CardDeactiveRespParams>> response) {


            // The converted result gets the stored card number as holder: if step one was sent for
            // card A, the posted model's holder is A.
            BankAccountInfo model = response.body().getRespParams().toModel();
            model.setHolder(cardNumber);
            EventBus.getDefault().post(AppState.getConfig().createEvent("deactivePin2Step1", null, model));

        }
    }

    /**
     * Step two stamps the same stored cardNumber, since deactivatePin2Step2 leaves the field
     * alone; only the event name "deactivePin2Step2" tells it apart from step one.
     */
    class DeactivatePin2Callback extends ResponseCallback<CardDeactiveRespParams> {
        @Override
        public void onBusinessError(Call<GeneralResponse<CardDeactiveRespParams>> call,
                                    Response<GeneralResponse<CardDeactiveRespParams>> response) {
            BankAccountInfo model = response.body().getRespParams().toModel();
            model.setHolder(cardNumber);
            EventBus.getDefault().post(AppState.getConfig().createEvent("deactivePin2Step2", null, model));
        }
    }

    /**
     * Answers getGardaRa, which calls the cardStatement endpoint, with "gardaRa" and the converted
     * result.
     */
    class GardaRaCallback extends ResponseCallback<GardaRaRespParams> {
        @Override
        public void onBusinessError(Call<GeneralResponse<GardaRaRespParams>> call,
                                    Response<GeneralResponse<GardaRaRespParams>> response) {

            EventBus.getDefault().post(AppState.getConfig().createEvent("gardaRa", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Typed on ResponseBody because nothing in the block response is read; the "cardBlock" event
     * carries the request model and a null result.
     */
    class CardBlockCallback extends ResponseCallback<ResponseBody> {
        /**
         * Kept here as well as passed to super, so the event can tell the listener which card was
         * reported.
         */
        private CardRequestParams params;

        public CardBlockCallback(CardRequestParams params) {
            super(params);
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<ResponseBody>> call,
                                    Response<GeneralResponse<ResponseBody>> response) {

            EventBus.getDefault().post(AppState.getConfig().createEvent("cardBlock", params.toModel(), null));
        }
    }

    /**
     * Posts "cardAttachedAccounts" with both the request model and the converted result, so a
     * listener can match the account list to the card it asked about.
     */
    class CardAttachedAccountsCallback extends ResponseCallback<CardAttachedAccountsRespParams> {
        private CardRequestParams params;

        public CardAttachedAccountsCallback(CardRequestParams params) {
            super(params);
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<CardAttachedAccountsRespParams>> call,
                                    Response<GeneralResponse<CardAttachedAccountsRespParams>> response) {

            EventBus.getDefault().post(AppState.getConfig().createEvent("cardAttachedAccounts", params.toModel(), response.body().getRespParams().toModel()));
        }
    }

    class AtmWithdrawalCallback extends ResponseCallback<AtmWithdrawalRespParams> {
        private AtmWithdrawalRequestParams params;

        public AtmWithdrawalCallback(AtmWithdrawalRequestParams params) {
            super(params);
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<AtmWithdrawalRespParams>> call,
                                    Response<GeneralResponse<AtmWithdrawalRespParams>> response) {
            // a withdrawal changes the limits, so constants are marked for reloading
            AppPreferences.putBoolean("update_constants", true);
            // The flag is written before the event is posted, so a listener handling
            // "atmWithdrawal" already sees update_constants as true.
            EventBus.getDefault().post(AppState.getConfig().createEvent("atmWithdrawal", params.toModel(), response.body().getRespParams().toModel()));
        }
    }

    /**
     * Answers getCardTransferLimit (the cardLimits endpoint) with "cardTransferLimit" and only the
     * converted result.
     */
    class CardTransferLimitCallback extends ResponseCallback<CardTransferLimitRespParams> {
        @Override
        public void onBusinessError(Call<GeneralResponse<CardTransferLimitRespParams>> call,
                                    Response<GeneralResponse<CardTransferLimitRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("cardTransferLimit", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Builds its list the same way as CardSummaryCallback, converting each entry with toModel.
     */
    class ElraTixListCallback extends ResponseCallback<List<ElraTixListRespParams>> {
        @Override
        public void onBusinessError(Call<GeneralResponse<List<ElraTixListRespParams>>> call,
                                    Response<GeneralResponse<List<ElraTixListRespParams>>> response) {
            // A null or empty respParams yields an empty list, and "elraTixList" is posted either
            // way.
            List list = new ArrayList<>();

            if (response.body().getRespParams() != null && response.body().getRespParams().size() > 0)
                for (ElraTixListRespParams p : response.body().getRespParams())
                    list.add(p.toModel());
            EventBus.getDefault().post(AppState.getConfig().createEvent("elraTixList", null, list));
        }
    }


    /**
     * Used by resendElraTixListCode, which calls the resendWpa endpoint. It posts "atmResendCode"
     * with neither a request object nor a result, so the event only signals that this call went
     * through.
     */
    class AtmResendCodeCallback extends ResponseCallback<ResponseBody> {
        @Override
        public void onBusinessError(Call<GeneralResponse<ResponseBody>> call,
                                    Response<GeneralResponse<ResponseBody>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("atmResendCode", null, null));
        }
    }

    /**
     * Answers getCardIban with "getCardIban", carrying the request model and the converted IBAN
     * result.
     */
    class CardIbanCallback extends ResponseCallback<AccountIbanRespParams> {
        private CardRequestParams params;

        public CardIbanCallback(CardRequestParams params) {
            super(params);
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<AccountIbanRespParams>> call,
                                    Response<GeneralResponse<AccountIbanRespParams>> response) {

            EventBus.getDefault().post(AppState.getConfig().createEvent("getCardIban", params.toModel(), response.body().getRespParams().toModel()));
        }
    }

    /**
     * Answers getFamilyCardAmount. The request params are kept so their limit fields can be copied
     * into the result.
     */
    class FamilyCardAmountCallback extends ResponseCallback<FamilyCardAmountRespParams> {
        private FamilyCardRequestParams params;

        public FamilyCardAmountCallback(FamilyCardRequestParams params) {
            super(params);
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<FamilyCardAmountRespParams>> call,
                                    Response<GeneralResponse<FamilyCardAmountRespParams>> response) {
            // The response params object itself is changed in place before conversion.
            FamilyCardAmountRespParams familyCardAmount = response.body().getRespParams();

            // Amount, isUnlimited and periodTime are overwritten with the request's values, so the
            // result model reports what was asked for, not what those fields held in the response.
            // For example, a request with amount X and isUnlimited false yields a result with
            // amount X and isUnlimited false.
            familyCardAmount.setAmount(params.getAmount());
            familyCardAmount.setIsUnlimited(params.getIsUnlimited());
            familyCardAmount.setPeriodTime(params.getPeriodTime());

            EventBus.getDefault().post(AppState.getConfig().createEvent("familyCardAmount", params.toModel(), familyCardAmount.toModel()));
        }
    }

    class LinkAccountToCardCallback extends ResponseCallback<AccountToCardRespParams> {
        private LinkAccountToCardRequestParams params;

        public LinkAccountToCardCallback(LinkAccountToCardRequestParams params) {
            // Calls the no-argument super constructor, unlike the callbacks that pass their
            // params; the params are still kept here for the event.
            super();
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<AccountToCardRespParams>> call,
                                    Response<GeneralResponse<AccountToCardRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("linkAccountToCard", params.toModel(), response.body().getRespParams().toModel()));
        }
    }

    /**
     * The constructor lets the superclass no-argument constructor run implicitly. The response
     * code picks one of two events. The confirmation code yields "disconnectLastAccountFromCard"
     * with only the request model. Any other code yields "disconnectAccountFromCard" with only the
     * converted result.
     */
    class DisconnectAccountFromCardCallback extends ResponseCallback<AccountToCardRespParams> {
        DisconnectAccFromCardRequestParams params;

        DisconnectAccountFromCardCallback(DisconnectAccFromCardRequestParams params) {
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<AccountToCardRespParams>> call,
                                    Response<GeneralResponse<AccountToCardRespParams>> response) {
            // the server asks for confirmation before unlinking the card's last account
            if (response.body().getRespCode().equalsIgnoreCase("last.account.unlink.from.card.confirm.announce"))
                EventBus.getDefault().post(AppState.getConfig().createEvent("disconnectLastAccountFromCard", params.toModel(), null));
            else
                EventBus.getDefault().post(AppState.getConfig().createEvent("disconnectAccountFromCard", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Answers changeCardSetting, which calls the updateUserProfile endpoint.
     */
    class ChangeCardSettingCallback extends ResponseCallback<UserInfoRespParams> {
        private UserCardInfoRequestParams params;

        public ChangeCardSettingCallback(UserCardInfoRequestParams params) {
            super(params);
            this.params = params;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<UserInfoRespParams>> call,
                                    Response<GeneralResponse<UserInfoRespParams>> response) {
            // Unlike the other callbacks, it passes params itself, not params.toModel(), as the
            // event's request object.
            EventBus.getDefault().post(AppState.getConfig().createEvent("changeCardSetting", params, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Used by both branches of inquireVirtualCard, so the V1 and V2 endpoints answer alike.
     */
    class VirtualCardInquiryCallback extends ResponseCallback<VirtualCardRespParams> {
        @Override
        public void onBusinessError(Call<GeneralResponse<VirtualCardRespParams>> call,
                                    Response<GeneralResponse<VirtualCardRespParams>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("virtualCardInquiry", null, response.body().getRespParams().toModel()));
        }
    }

    class SetOrChangeCardPin2Step1Callback extends ResponseCallback<SetOrChangePin2Response> {
        private com.valvirix.mobilebank.rest.model.requests.SetOrChangePin2Param params;
        /**
         * Records which endpoint setOrChangeCardPin2 picked: true for resendPin2Otp, false for
         * setOrChangePin2Step1.
         */
        boolean change;

        public SetOrChangeCardPin2Step1Callback(SetOrChangePin2Param params, boolean change) {
            super(params);
            this.params = params;
            this.change = change;
        }

        @Override
        public void onBusinessError(Call<GeneralResponse<SetOrChangePin2Response>> call,
                                    Response<GeneralResponse<SetOrChangePin2Response>> response) {
            // setVerified carries the change flag into the request model. The
            // "setOrChangeCardPin2Step1" listener can then tell a resendPin2Otp answer (true) from
            // a setOrChangePin2Step1 answer (false).
            PersonName model = params.toModel();
            model.setVerified(change);
            EventBus.getDefault().post(AppState.getConfig().createEvent("setOrChangeCardPin2Step1", model, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Second PIN2 step; the event carries only the converted result, with no request object.
     */
    class SetOrChangeCardPin2Step2Callback extends ResponseCallback<SetOrChangePin2Response> {
        @Override
        public void onBusinessError(Call<GeneralResponse<SetOrChangePin2Response>> call,
                                    Response<GeneralResponse<SetOrChangePin2Response>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("setOrChangeCardPin2Step2", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Used by both branches of issueVirtualCard, so the SMS and plain paths post the same
     * "virtualCardIssuance" event.
     */
    class VirtualCardIssuanceCallback extends ResponseCallback<VirtualCardResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<VirtualCardResponse>> call,
                                    Response<GeneralResponse<VirtualCardResponse>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("virtualCardIssuance", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Answers confirmVirtualCardIssuance with "virtualCardIssuanceConfirm" and only the converted
     * result.
     */
    class VirtualCardIssuanceConfirmCallback extends ResponseCallback<VirtualCardResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<VirtualCardResponse>> call,
                                    Response<GeneralResponse<VirtualCardResponse>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("virtualCardIssuanceConfirm", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Posts "giftCardIssuanceConfirm", the same name GiftCardConfirmCallback uses. A new gift card
     * issue and a confirmed reissue therefore reach the same listeners.
     */
    class GiftCardIssuanceCallback extends ResponseCallback<CardIssuanceResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<CardIssuanceResponse>> call,
                                    Response<GeneralResponse<CardIssuanceResponse>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("giftCardIssuanceConfirm", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Reissue step one posts "giftCardInquiryStepOne". GiftCardResendCallback posts the same name,
     * so a resent code looks to listeners like a fresh inquiry.
     */
    class GiftCardInquiryCallback extends ResponseCallback<CardInquiryResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<CardInquiryResponse>> call,
                                    Response<GeneralResponse<CardInquiryResponse>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("giftCardInquiryStepOne", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Answers confirmGiftCardIssuance (reissueGiftCardStep2) under the same name as
     * GiftCardIssuanceCallback.
     */
    class GiftCardConfirmCallback extends ResponseCallback<CardIssuanceResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<CardIssuanceResponse>> call,
                                    Response<GeneralResponse<CardIssuanceResponse>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("giftCardIssuanceConfirm", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Answers resendGiftCardCode under the inquiry step-one name.
     */
    class GiftCardResendCallback extends ResponseCallback<CardInquiryResponse> {
        @Override
        public void onBusinessError(Call<GeneralResponse<CardInquiryResponse>> call,
                                    Response<GeneralResponse<CardInquiryResponse>> response) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("giftCardInquiryStepOne", null, response.body().getRespParams().toModel()));
        }
    }

    /**
     * Like every public method here, it builds a fresh CardApi, starts the call through
     * executeRequest and returns at once; the outcome arrives later as the "linkAccountToCard"
     * event.
     */
    public void linkAccountToCard(LinkAccountToCardRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.linkAccountToCard(param), new LinkAccountToCardCallback(param));
    }

    /**
     * Sends to the resendWpa endpoint; the answer arrives as the empty "atmResendCode" event.
     */
    public void resendElraTixListCode(ResendTicketListCodeRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.resendWpa(param), new AtmResendCodeCallback());
    }

    /**
     * Calls familyCardWithdrawalLimits; the callback copies the requested limit fields into the
     * result.
     */
    public void getFamilyCardAmount(FamilyCardRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.familyCardWithdrawalLimits(param), new FamilyCardAmountCallback(param));
    }

    public void setOrChangeCardPin2(com.valvirix.mobilebank.rest.model.requests.SetOrChangePin2Param param, boolean change) {
        // One callback serves both endpoints, holding the change flag so the posted request model
        // records which path ran.
        SetOrChangeCardPin2Step1Callback callback = new SetOrChangeCardPin2Step1Callback(param, change);
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        // Raw Call, so it can hold the return type of either endpoint.
        Call call;
        // With change true the request goes to resendPin2Otp, otherwise to setOrChangePin2Step1;
        // both answers arrive as "setOrChangeCardPin2Step1".
        if (change)
            call = cardApi.resendPin2Otp(param);
        else
            call = cardApi.setOrChangePin2Step1(param);
        executeRequest(call, callback);
    }

    /**
     * Second PIN2 step, posting "setOrChangeCardPin2Step2"; it keeps nothing from step one on this
     * service.
     */
    public void setOrChangeCardPin2Step2(com.valvirix.mobilebank.rest.model.requests.SetOrChangePin2Param param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.setOrChangePin2Step2(param), new SetOrChangeCardPin2Step2Callback());
    }

    /**
     * Calls manageDynamicPin; the answer is "cardOTPActivation".
     */
    public void activateCardOtp(CardOTPActivationRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.manageDynamicPin(param), new CardActivationOtpCallback());
    }

    /**
     * Calls the reportCardLost endpoint; "cardBlock" returns the request model only.
     */
    public void blockCard(CardRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.reportCardLost(param), new CardBlockCallback(param));
    }

    /**
     * Calls updateUserProfile; "changeCardSetting" carries the raw params object and the converted
     * user info.
     */
    public void changeCardSetting(UserCardInfoRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.updateUserProfile(param), new ChangeCardSettingCallback(param));
    }

    public void deactivatePin2Step1(CardDeactivePinRequest param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        // The card number is stored before the request starts, so it is already in place when
        // DeactivatePin1Callback, and later DeactivatePin2Callback, read it. Step two carries this
        // holder only if step one ran on the same CardService.
        cardNumber = param.getSrcCardNo();
        executeRequest(cardApi.disablePin2Step1(param), new DeactivatePin1Callback());
    }

    /**
     * Does not touch cardNumber; the holder in its event comes from the last deactivatePin2Step1
     * call.
     */
    public void deactivatePin2Step2(CardDeactivePinRequest param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.disablePin2Step2(param), new DeactivatePin2Callback());
    }

    /**
     * Calls unlinkAccountFromCard; the callback chooses between the normal event and the
     * last-account confirmation event.
     */
    public void disconnectAccountFromCard(DisconnectAccFromCardRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.unlinkAccountFromCard(param), new DisconnectAccountFromCardCallback(param));
    }

    /**
     * Calls wpaList; the result list arrives as "elraTixList".
     */
    public void getElraTixList(CardRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.wpaList(param), new ElraTixListCallback());
    }

    /**
     * Calls transferWpa; the callback flags the constants for reload before posting
     * "atmWithdrawal".
     */
    public void atmWithdrawal(AtmWithdrawalRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.transferWpa(param), new AtmWithdrawalCallback(param));
    }

    public void getCardAccounts(CardRequestParams param) {
        // Answers with "cardAttachedAccounts". The "cardBalance" event comes from
        // getCardBalanceByNumber and getCardBalanceV2.
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.cardAccounts(param), new CardAttachedAccountsCallback(param));
    }

    /**
     * Calls cardBalance and answers through the same callback as getCardBalanceV2.
     */
    public void getCardBalanceByNumber(CardRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.cardBalance(param), new CardBalanceCallback());
    }

    /**
     * Calls getIban; the answer carries both the request model and the IBAN result.
     */
    public void getCardIban(CardRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.getIban(param), new CardIbanCallback(param));
    }

    /**
     * Calls the cardStatement endpoint; the answer arrives as "gardaRa".
     */
    public void getGardaRa(CardRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.cardStatement(param), new GardaRaCallback());
    }

    /**
     * The only call here without parameters; the answer is the "cardsSummary" list.
     */
    public void getCardsSummary() {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.cardSummary(), new CardSummaryCallback());
    }

    /**
     * Calls cardLimits; the answer arrives as "cardTransferLimit".
     */
    public void getCardTransferLimit(CardRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.cardLimits(param), new CardTransferLimitCallback());
    }

    /**
     * Calls the giftCardBalance endpoint through CardBalanceCallback, so its result arrives under
     * the same "cardBalance" name as getCardBalanceByNumber.
     */
    public void getCardBalanceV2(CardRequestParams param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.giftCardBalance(param), new CardBalanceCallback());
    }

    /**
     * Calls resendGiftCardOtp. Its answer shares "giftCardInquiryStepOne" with inquireGiftCard.
     */
    public void resendGiftCardCode(GiftCardResendRequestParam param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.resendGiftCardOtp(param), new GiftCardResendCallback());
    }

    /**
     * First reissue step, calling reissueGiftCardStep1.
     */
    public void inquireGiftCard(CardInquiryParam param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.reissueGiftCardStep1(param), new GiftCardInquiryCallback());
    }

    /**
     * Second reissue step, calling reissueGiftCardStep2; it answers as "giftCardIssuanceConfirm".
     */
    public void confirmGiftCardIssuance(CardConfirmParam param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.reissueGiftCardStep2(param), new GiftCardConfirmCallback());
    }

    public void inquireVirtualCard(VirtualCardRequestParam param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        Call call;
        // With isSmsCodeAuthEnabled set, the request is wrapped in the V2 parameters with SMS as the auth type
        // and goes to the V2 endpoint. Both paths post the same "virtualCardInquiry" event, so
        // listeners need not know which one ran.
        if (AppConfig.isSmsCodeAuthEnabled()) {
            // The V2 params are built from the plain ones and get the SMS token type's code as
            // auth type; the plain branch sets no auth type here.
            VirtualCardRequestParamV2 paramV2 = new VirtualCardRequestParamV2(param);
            paramV2.setAuthType(TokenType.SMS.getCode());
            call = cardApi.extendVirtualCardV2(paramV2);
            executeRequest(call, new VirtualCardInquiryCallback());
        } else {
            call = cardApi.extendVirtualCard(param);
            executeRequest(call, new VirtualCardInquiryCallback());
        }
    }

    /**
     * The same SMS switch as inquireVirtualCard, applied to step one of issuance.
     */
    public void issueVirtualCard(VirtualCardParam param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        Call call;
        if (AppConfig.isSmsCodeAuthEnabled()) {
            // Wrapped the same way as in inquireVirtualCard, with SMS as the auth type, and sent
            // to issueVirtualCardStep1V2.
            VirtualCardParamV2 paramV2 = new VirtualCardParamV2(param);
            paramV2.setAuthType(TokenType.SMS.getCode());
            call = cardApi.issueVirtualCardStep1V2(paramV2);
            executeRequest(call, new VirtualCardIssuanceCallback());
        } else {
            call = cardApi.issueVirtualCardStep1(param);
            executeRequest(call, new VirtualCardIssuanceCallback());
        }
    }

    public void confirmVirtualCardIssuance(VirtualCardParam param) {
        // Confirmation has a single endpoint and plain parameters, used whatever isSmsCodeAuthEnabled says.
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.issueVirtualCardStep2(param), new VirtualCardIssuanceConfirmCallback());
    }

    /**
     * Calls giftCardIssuance. Its answer shares "giftCardIssuanceConfirm" with
     * confirmGiftCardIssuance, so listeners handle a new issue and a confirmed reissue alike.
     */
    public void issueGiftCard(CardIssuanceParam param) {
        CardApi cardApi = RetrofitProvider.getInstance().createService(CardApi.class);
        executeRequest(cardApi.giftCardIssuance(param), new GiftCardIssuanceCallback());
    }
}
