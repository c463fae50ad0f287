/*
 * Turns a string event code plus an untyped request object and an untyped response object into a
 * typed card event. getEventNames publishes the 40 codes this factory accepts. createEvent walks
 * one if/else chain, casts the arguments to the types the matched event expects, and throws
 * EventException when nothing matches. Each event is a non-static inner class whose constructor
 * only forwards name, parameters and response data to BaseEvent, passing null for any slot the
 * event does not carry. The name list and the chain are kept in step by hand: each listed name has
 * a branch, and each branch has a listed name.
 */
package app.rest.event;

import app.model.ElraTix;
import app.model.AtmWithdrawalInfo;
import app.model.BankAccountInfo;
import app.model.CustomerAccounts;
import app.model.ContactInfo;
import app.model.LoginCredentials;
import app.model.PersonDetails;
import app.model.FilterSet;
import app.model.GiftCardInquiryParams;
import app.model.GiftCardIssuanceParams;
import app.model.KeyLabelPair;
import app.model.LabeledCode;
import app.model.LabeledValue;
import model.LinkAccountRequest;
import app.model.NameValuePair;
import app.model.PaymentDetails;
import app.model.PersonName;
import app.model.PersonalInfo;
import app.model.TokenHolder;
import app.model.TransferSource;
import app.model.VirtualCardInquiryParams;
import app.model.VirtualCardIssuanceParams;
import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.requests.UserCardInfoRequestParams;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;

import java.util.List;

/**
 * Has no fields, so one instance can serve any number of createEvent calls. Every inner event
 * class still captures the instance that created it, so building an event outside this class needs
 * an enclosing instance, as in factory.new CardBlockEvent(...).
 */
public class CardEventFactory implements EventFactory {

    /**
     * Builds a new array on each call, so a caller that changes the returned array does not affect
     * later calls. No two names are equal when letter case is ignored, so the case-insensitive
     * branches in createEvent cannot catch a code meant for another branch.
     */
    @Override
    public String[] getEventNames() {
        // The order here does not matter to createEvent, which tests codes in its own branch
        // order. The comma after the last name is legal Java and adds no element.
        return new String[]{
                "cardsSummary",
                "cardBalance",
                "deactivePin2Step1",
                "deactivePin2Step2",
                "gardaRa",
                "cardBlock",
                "cardAttachedAccounts",
                "atmWithdrawal",
                "cardTransferLimit",

                "cardsSummarySMS",
                "cardBalanceSMS",
                "gardaRaSMS",
                "cardBlockSMS",
                "cardAttachedAccountsSMS",
                "atmWithdrawalSMS",
                "elraTixList",
                "atmResendCode",
                "elraTixListSms",
                "atmResendCodeSms",
                "getCardIban",
                "getCardIbanSms",
                "cardOTPActivation",
                "familyCardAmount",
                "familyCardAmountSMS",
                "linkAccountToCard",
                "disconnectAccountFromCard",
                "disconnectLastAccountFromCard",
                "virtualCardInquiry",
                "changeCardSetting",
                "changeCardSettingSMS",
                "setOrChangeCardPin2Step1",
                "setOrChangeCardPin2GetCaptcha",
                "setOrChangeCardPin2Step2",
                "virtualCardIssuance",
                "virtualCardIssuanceConfirm",
                "giftCardIssuanceGetCaptcha",
                "giftCardIssuanceConfirm",
                "giftCardInquiryStepOne",
                "giftCardInquiryGetCaptcha",
        };
    }

    /**
     * Codes are compared in two ways. These match ignoring case: cardsSummary, cardBalance,
     * deactivePin2Step1, deactivePin2Step2, gardaRa, cardBlock and cardAttachedAccounts, plus
     * their SMS variants (cardsSummarySMS, cardBalanceSMS, gardaRaSMS, cardBlockSMS,
     * cardAttachedAccountsSMS). Every other code, starting with atmWithdrawal, must match exactly,
     * so "ATMWITHDRAWAL" falls through to EventException. A null code throws NullPointerException
     * at the first comparison. A non-null argument of the wrong runtime type throws
     * ClassCastException at its cast, while null passes through every cast unchanged. The List
     * casts are unchecked, so element types are not verified here; a wrong element type only fails
     * later, when an element is read as TransferSource or ElraTix. Several codes ignore one
     * argument or both: atmResendCode, atmResendCodeSms and changeCardSettingSMS use neither.
     */
    @Override
    public ServiceEvent createEvent(String code, Object parameters, Object responseData) {
        // The code string goes into each event unchanged, so a case-insensitive match keeps the
        // caller's spelling. For example, createEvent("CARDBALANCE", x, info) fails the
        // cardsSummary test, matches the second test, and returns a CardBalanceEvent named
        // "CARDBALANCE" with null parameters; x is dropped. Branches are tried from top to bottom
        // and the first match returns. With no match, the message is the fixed text followed by
        // the code, e.g. "Can not find match any event foo". A cast runs only in the matched
        // branch, so an argument that branch ignores is never type-checked.
        if (code.equalsIgnoreCase("cardsSummary"))
            return new CardsSummaryEvent(code, (AbstractRequest) parameters, (List<TransferSource>) responseData);
        else if (code.equalsIgnoreCase("cardBalance"))
            return new CardBalanceEvent(code, (ContactInfo) responseData);
        else if (code.equalsIgnoreCase("deactivePin2Step1"))
            return new DeactivePin2Step1Event(code, (BankAccountInfo) responseData);
        else if (code.equalsIgnoreCase("deactivePin2Step2"))
            return new DeactivePin2Step2Event(code, (BankAccountInfo) responseData);
        else if (code.equalsIgnoreCase("gardaRa"))
            return new GardaRaEvent(code, (PaymentDetails) responseData);
        else if (code.equalsIgnoreCase("cardBlock"))
            return new CardBlockEvent(code, (KeyLabelPair) parameters);
        else if (code.equalsIgnoreCase("cardAttachedAccounts"))
            return new CardAttachedAccountsEvent(code, (KeyLabelPair) parameters, (FilterSet) responseData);
        else if (code.equals("atmWithdrawal"))
            return new AtmWithdrawalEvent(code, (AtmWithdrawalInfo) parameters, (AtmWithdrawalInfo) responseData);
        else if (code.equalsIgnoreCase("cardsSummarySMS"))
            return new CardsSummarySmsEvent(code, (AbstractRequest) parameters, (List<TransferSource>) responseData);
        else if (code.equalsIgnoreCase("cardBalanceSMS"))
            return new CardBalanceSmsEvent(code, (ContactInfo) responseData);
        else if (code.equalsIgnoreCase("gardaRaSMS"))
            return new GardaRaSmsEvent(code, (PaymentDetails) responseData);
        else if (code.equalsIgnoreCase("cardBlockSMS"))
            return new CardBlockSmsEvent(code, (KeyLabelPair) responseData);
        else if (code.equalsIgnoreCase("cardAttachedAccountsSMS"))
            return new CardAttachedAccountsSmsEvent(code, (KeyLabelPair) parameters, (FilterSet) responseData);
        else if (code.equals("atmWithdrawalSMS"))
            return new AtmWithdrawalSmsEvent(code, (AtmWithdrawalInfo) responseData);
        else if (code.equals("cardTransferLimit"))
            return new CardTransferLimitEvent(code, (LabeledValue) responseData);
        else if (code.equals("elraTixList"))
            return new ElraTixListEvent(code, (List<ElraTix>) responseData);
        else if (code.equals("atmResendCode"))
            return new AtmResendCodeEvent(code);

        else if (code.equals("elraTixListSms"))
            return new ElraTixListSmsEvent(code, (List<ElraTix>) responseData);
        else if (code.equals("atmResendCodeSms"))
            return new AtmResendCodeSmsEvent(code);
        else if (code.equals("getCardIban"))
            return new GetCardIbanEvent(code, (KeyLabelPair) parameters, (LabeledCode) responseData);

        else if (code.equals("getCardIbanSms"))
            return new GetCardIbanSmsEvent(code, (app.model.Account) parameters, (LabeledCode) responseData);

        else if (code.equals("cardOTPActivation"))
            return new CardOtpActivationEvent(code, (PersonalInfo) responseData);

        else if (code.equals("familyCardAmount"))
            return new FamilyCardAmountEvent(code, (PersonDetails) responseData);

        else if (code.equals("familyCardAmountSMS"))
            return new FamilyCardAmountSmsEvent(code, (PersonDetails) responseData);

        else if (code.equals("linkAccountToCard"))
            return new LinkAccountToCardEvent(code, (LinkAccountRequest) parameters, (TokenHolder) responseData);

        else if (code.equals("disconnectAccountFromCard"))
            return new DisconnectAccountFromCardEvent(code, (LoginCredentials) parameters, (TokenHolder) responseData);

        else if (code.equals("disconnectLastAccountFromCard"))
            return new DisconnectLastAccountFromCardEvent(code, (LoginCredentials) parameters);

        else if (code.equals("virtualCardInquiry"))
            return new VirtualCardInquiryEvent(code, (VirtualCardInquiryParams) parameters, (VirtualCardInquiryParams) responseData);

        else if (code.equals("setOrChangeCardPin2Step1"))
            return new SetOrChangeCardPin2Step1Event(code, (PersonName) parameters, (NameValuePair) responseData);

        else if (code.equals("setOrChangeCardPin2GetCaptcha"))
            return new SetOrChangeCardPin2GetCaptchaEvent(code, (byte[]) responseData);

        else if (code.equals("setOrChangeCardPin2Step2"))
            return new SetOrChangeCardPin2Step2Event(code, (NameValuePair) responseData);

        else if (code.equals("virtualCardIssuance"))
            return new VirtualCardIssuanceEvent(code, (VirtualCardIssuanceParams) responseData);

        else if (code.equals("virtualCardIssuanceConfirm"))
            return new VirtualCardIssuanceConfirmEvent(code, (VirtualCardIssuanceParams) responseData);

        else if (code.equals("giftCardIssuanceGetCaptcha"))
            return new GiftCardIssuanceGetCaptchaEvent(code, (byte[]) responseData);

        else if (code.equals("giftCardIssuanceConfirm"))
            return new GiftCardIssuanceConfirmEvent(code, (GiftCardIssuanceParams) responseData);

        else if (code.equals("giftCardInquiryStepOne"))
            return new GiftCardInquiryStepOneEvent(code, (GiftCardInquiryParams) responseData);

        else if (code.equals("giftCardInquiryGetCaptcha"))
            return new GiftCardInquiryGetCaptchaEvent(code, (byte[]) responseData);

        else if (code.equals("changeCardSetting"))
            return new ChangeCardSettingEvent(code, (UserCardInfoRequestParams) parameters,
                    ((CustomerAccounts) responseData));

        else if (code.equals("changeCardSettingSMS"))
            return new ChangeCardSettingSmsEvent(code);

        else
            throw new EventException("Can not find match any event " + code);
    }

    /**
     * One of the few events that keeps both the request and the response. createEvent builds it
     * for the code cardsSummary in any letter case.
     */
    public class CardsSummaryEvent extends BaseEvent<AbstractRequest, List<TransferSource>> {

        public CardsSummaryEvent(String name, AbstractRequest parameters, List<TransferSource> responseData) {
            super(name, parameters, responseData);
        }
    }

    /**
     * Keeps only the ContactInfo response. The request slot is typed AbstractRequest but is always
     * null, because the only constructor passes null for it.
     */
    public class CardBalanceEvent extends BaseEvent<AbstractRequest, ContactInfo> {

        public CardBalanceEvent(String name, ContactInfo responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Has the same shape as DeactivePin2Step2Event. createEvent picks one of the two by the step
     * code, so the event class alone shows which step produced the BankAccountInfo.
     */
    public class DeactivePin2Step1Event extends BaseEvent<AbstractRequest, BankAccountInfo> {

        public DeactivePin2Step1Event(String name, BankAccountInfo responseData) {
            super(name, null, responseData);
        }
    }

    public class DeactivePin2Step2Event extends BaseEvent<AbstractRequest, BankAccountInfo> {

        public DeactivePin2Step2Event(String name, BankAccountInfo responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Keeps only the PaymentDetails response; createEvent drops its parameters argument for
     * gardaRa.
     */
    public class GardaRaEvent extends BaseEvent<AbstractRequest, PaymentDetails> {

        public GardaRaEvent(String name, PaymentDetails responseData) {

            super(name, null, responseData);
        }
    }

    /**
     * The reverse of most events here: the KeyLabelPair request is kept and the response slot,
     * typed AbstractResponse, is always null. createEvent therefore discards responseData for
     * cardBlock.
     */
    public class CardBlockEvent extends BaseEvent<KeyLabelPair, AbstractResponse> {

        public CardBlockEvent(String name, KeyLabelPair parameters) {
            super(name, parameters, null);
        }
    }

    /**
     * Keeps both the KeyLabelPair request and the FilterSet response. It has the same shape as the
     * SMS variant, so only the class tells the two apart.
     */
    public class CardAttachedAccountsEvent extends BaseEvent<KeyLabelPair, FilterSet> {

        public CardAttachedAccountsEvent(String name, KeyLabelPair parameters, FilterSet responseData) {
            super(name, parameters, responseData);
        }
    }

    /**
     * Request and response share the AtmWithdrawalInfo type and both are kept. Only the exact code
     * atmWithdrawal reaches this class; any other casing throws EventException.
     */
    public class AtmWithdrawalEvent extends BaseEvent<AtmWithdrawalInfo, AtmWithdrawalInfo> {

        public AtmWithdrawalEvent(String name, AtmWithdrawalInfo parameters, AtmWithdrawalInfo responseData) {
            super(name, parameters, responseData);
        }
    }

    /**
     * Differs from CardsSummaryEvent only by class, so the two can be told apart with instanceof
     * as well as by name.
     */
    public class CardsSummarySmsEvent extends BaseEvent<AbstractRequest, List<TransferSource>> {

        public CardsSummarySmsEvent(String name, AbstractRequest parameters, List<TransferSource> responseData) {
            super(name, parameters, responseData);
        }
    }

    /**
     * Keeps only the ContactInfo response; parameters are always null, as in CardBalanceEvent.
     */
    public class CardBalanceSmsEvent extends BaseEvent<AbstractRequest, ContactInfo> {

        public CardBalanceSmsEvent(String name, ContactInfo responseData) {
            super(name, null, responseData);
        }
    }

    public class GardaRaSmsEvent extends BaseEvent<AbstractRequest, PaymentDetails> {

        public GardaRaSmsEvent(String name, PaymentDetails responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Unlike CardBlockEvent, which keeps its KeyLabelPair as parameters, this class receives the
     * KeyLabelPair from createEvent's responseData and stores it as the response, leaving
     * parameters null. Both type arguments are KeyLabelPair.
     */
    public class CardBlockSmsEvent extends BaseEvent<KeyLabelPair, KeyLabelPair> {

        public CardBlockSmsEvent(String name, KeyLabelPair responseData) {
            super(name, null, responseData);
        }
    }

    public class CardAttachedAccountsSmsEvent extends BaseEvent<KeyLabelPair, FilterSet> {

        public CardAttachedAccountsSmsEvent(String name, KeyLabelPair parameters, FilterSet responseData) {
            super(name, parameters, responseData);
        }
    }

    /**
     * The request slot is typed AtmWithdrawalInfo but is always null. Only the response given to
     * the constructor is kept.
     */
    public class AtmWithdrawalSmsEvent extends BaseEvent<AtmWithdrawalInfo, AtmWithdrawalInfo> {

        public AtmWithdrawalSmsEvent(String name, AtmWithdrawalInfo responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Matched only by the exact code cardTransferLimit. Keeps the LabeledValue response and no
     * request.
     */
    public class CardTransferLimitEvent extends BaseEvent<AbstractRequest, LabeledValue> {

        public CardTransferLimitEvent(String name, LabeledValue responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * The list reaches this class through an unchecked cast, so its type argument is not enforced
     * at this point.
     */
    public class ElraTixListEvent extends BaseEvent<AbstractRequest, List<ElraTix>> {

        public ElraTixListEvent(String name, List<ElraTix> responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Carries nothing but its name; both slots are null, so a consumer can react only to its class
     * or name.
     */
    public class AtmResendCodeEvent extends BaseEvent<AbstractRequest, AbstractResponse> {

        public AtmResendCodeEvent(String name) {
            super(name, null, null);
        }
    }

    /**
     * Has the same shape as ElraTixListEvent; only the class and the code separate the SMS
     * channel.
     */
    public class ElraTixListSmsEvent extends BaseEvent<AbstractRequest, List<ElraTix>> {

        public ElraTixListSmsEvent(String name, List<ElraTix> responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Like AtmResendCodeEvent, this carries only its name, with both slots null.
     */
    public class AtmResendCodeSmsEvent extends BaseEvent<AbstractRequest, AbstractResponse> {

        public AtmResendCodeSmsEvent(String name) {
            super(name, null, null);
        }
    }

    /**
     * Keeps a KeyLabelPair request and a LabeledCode response. The SMS variant takes an Account
     * request instead.
     */
    public class GetCardIbanEvent extends BaseEvent<KeyLabelPair, LabeledCode> {

        public GetCardIbanEvent(String name, KeyLabelPair parameters, LabeledCode responseData) {
            super(name, parameters, responseData);
        }
    }

    /**
     * Account is written with its full package name because it is not imported. createEvent casts
     * parameters to that type for getCardIbanSms.
     */
    public class GetCardIbanSmsEvent extends BaseEvent<app.model.Account, LabeledCode> {

        public GetCardIbanSmsEvent(String name, app.model.Account parameters, LabeledCode responseData) {
            super(name, parameters, responseData);
        }
    }

    /**
     * Reached only by the exact code cardOTPActivation, with upper-case OTP. The spelling
     * cardOtpActivation, which matches the class name, throws EventException.
     */
    public class CardOtpActivationEvent extends BaseEvent<AbstractRequest, PersonalInfo> {

        public CardOtpActivationEvent(String name, PersonalInfo responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Both type arguments are PersonDetails, but only the response is ever set;
     * parameters stay null.
     */
    public class FamilyCardAmountEvent extends BaseEvent<PersonDetails, PersonDetails> {

        public FamilyCardAmountEvent(String name, PersonDetails responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Has the same shape as FamilyCardAmountEvent: both slots are typed PersonDetails and only the
     * response is set.
     */
    public class FamilyCardAmountSmsEvent extends BaseEvent<PersonDetails, PersonDetails> {

        public FamilyCardAmountSmsEvent(String name, PersonDetails responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Its request type LinkAccountRequest is imported from the model package, not app.model like
     * the other model types. Both the request and the TokenHolder response are kept.
     */
    public class LinkAccountToCardEvent extends BaseEvent<LinkAccountRequest, TokenHolder> {

        public LinkAccountToCardEvent(String name, LinkAccountRequest parameters, TokenHolder responseData) {
            super(name, parameters, responseData);
        }
    }

    /**
     * Keeps LoginCredentials as the request and a TokenHolder as the response.
     */
    public class DisconnectAccountFromCardEvent extends BaseEvent<LoginCredentials, TokenHolder> {

        public DisconnectAccountFromCardEvent(String name, LoginCredentials parameters,
                                              TokenHolder responseData) {
            super(name, parameters, responseData);
        }
    }

    /**
     * Keeps the LoginCredentials but never a response; the AbstractResponse slot is always null,
     * and createEvent drops responseData for this code.
     */
    public class DisconnectLastAccountFromCardEvent extends BaseEvent<LoginCredentials, AbstractResponse> {

        public DisconnectLastAccountFromCardEvent(String name, LoginCredentials parameters) {
            super(name, parameters, null);
        }
    }

    /**
     * Request and response share the VirtualCardInquiryParams type, and both are forwarded as
     * given.
     */
    public class VirtualCardInquiryEvent
            extends BaseEvent<VirtualCardInquiryParams, VirtualCardInquiryParams> {

        public VirtualCardInquiryEvent(String name, VirtualCardInquiryParams params,
                                       VirtualCardInquiryParams responseData) {
            super(name, params, responseData);
        }
    }

    /**
     * Keeps both the PersonName request and the NameValuePair response. The later step events for
     * this code family keep only a response.
     */
    public class SetOrChangeCardPin2Step1Event extends BaseEvent<PersonName, NameValuePair> {

        public SetOrChangeCardPin2Step1Event(String name, PersonName parameters, NameValuePair responseData) {
            super(name, parameters, responseData);
        }
    }

    /**
     * The captcha arrives as a byte array and is stored unchecked here, so null or an empty array
     * passes through. A responseData that is not a byte[] fails at the cast in createEvent.
     */
    public class SetOrChangeCardPin2GetCaptchaEvent extends BaseEvent<AbstractRequest, byte[]> {

        public SetOrChangeCardPin2GetCaptchaEvent(String name, byte[] responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Keeps only the NameValuePair response; parameters are always null.
     */
    public class SetOrChangeCardPin2Step2Event extends BaseEvent<AbstractRequest, NameValuePair> {

        public SetOrChangeCardPin2Step2Event(String name, NameValuePair responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Has the same shape as VirtualCardIssuanceConfirmEvent; the two differ only by class and
     * code.
     */
    public class VirtualCardIssuanceEvent extends BaseEvent<AbstractRequest, VirtualCardIssuanceParams> {

        public VirtualCardIssuanceEvent(String name, VirtualCardIssuanceParams responseData) {
            super(name, null, responseData);
        }
    }

    public class VirtualCardIssuanceConfirmEvent extends BaseEvent<AbstractRequest, VirtualCardIssuanceParams> {

        public VirtualCardIssuanceConfirmEvent(String name, VirtualCardIssuanceParams responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Holds raw captcha bytes as its response, with no request, like the other captcha events in
     * this class.
     */
    public class GiftCardIssuanceGetCaptchaEvent extends BaseEvent<AbstractRequest, byte[]> {

        public GiftCardIssuanceGetCaptchaEvent(String name, byte[] responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Keeps only the GiftCardIssuanceParams response; createEvent ignores parameters for
     * giftCardIssuanceConfirm.
     */
    public class GiftCardIssuanceConfirmEvent extends BaseEvent<AbstractRequest, GiftCardIssuanceParams> {

        public GiftCardIssuanceConfirmEvent(String name, GiftCardIssuanceParams responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Keeps only the GiftCardInquiryParams response; parameters are always null.
     */
    public class GiftCardInquiryStepOneEvent extends BaseEvent<AbstractRequest, GiftCardInquiryParams> {

        public GiftCardInquiryStepOneEvent(String name, GiftCardInquiryParams responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Holds the captcha bytes for the gift card inquiry as its response; parameters are always
     * null.
     */
    public class GiftCardInquiryGetCaptchaEvent extends BaseEvent<AbstractRequest, byte[]> {

        public GiftCardInquiryGetCaptchaEvent(String name, byte[] responseData) {
            super(name, null, responseData);
        }
    }

    /**
     * Keeps a UserCardInfoRequestParams request and a CustomerAccounts response. The extra
     * parentheses around the response cast in createEvent do not change anything.
     */
    public class ChangeCardSettingEvent extends BaseEvent<UserCardInfoRequestParams, CustomerAccounts> {

        public ChangeCardSettingEvent(String name, UserCardInfoRequestParams params,
                                      CustomerAccounts responseData) {
            super(name, params, responseData);
        }
    }

    /**
     * Both type arguments are AbstractRequest and both slots are always null, so this event
     * carries only its name. It is built for the exact code changeCardSettingSMS.
     */
    public class ChangeCardSettingSmsEvent extends BaseEvent<AbstractRequest, AbstractRequest> {

        public ChangeCardSettingSmsEvent(String name) {
            super(name, null, null);
        }
    }
}
