package com.valvirix.mobilebank.ui.card;

import android.content.Intent;
import android.os.Bundle;

import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

import java.io.IOException;
import java.util.List;

import app.accountiban.AccountIbanReceiptFragment;
import app.bank.dispatch.BankActions;
import app.card.ui.AtmWithdrawalFragment;
import app.card.ui.AtmWithdrawalReceiptFragment;
import app.card.ui.CardAttachedAccountsFragment;
import app.card.ui.CardBalanceReceiptFragment;
import app.card.ui.CardDeactivatePinFragment;
import app.card.ui.CardListFragment;
import app.card.ui.CardOtpActivationFragment;
import app.card.ui.CardPinFragment;
import app.card.ui.CardReceiptFragment;
import app.card.ui.GardaRaListFragment;
import app.card.ui.OtpActivationReceiptFragment;
import app.card.ui.TicketListFragment;
import app.cardpin2.CardPin2ChangeStepOneFragment;
import app.cardpin2.CardPin2ChangeStepTwoFragment;
import app.cardpin2.CardPin2ReceiptFragment;
import app.gardara.GardaRaDetailsOperationListener;
import app.messages.DeviceInfo;
import app.model.AtmWithdrawalInfo;
import app.model.Attachment;
import app.model.BankAccountInfo;
import app.model.ContactInfo;
import app.model.ElraTix;
import app.model.FilterSet;
import app.model.KeyLabelPair;
import app.model.PaymentDetails;
import app.model.PersonalInfo;
import app.model.TransferSource;
import app.rest.event.CardEventFactory;
import app.ui.DialogUtils;
import app.ui.cardaccounts.CardAttachedAccountsListener;
import app.ui.carddetails.CardOperationListener;
import app.ui2.ToolbarActivity;
import elratix.ElraTixListListener;

/**
 * The cards: their list with the row operations (balance, statement, block, attached accounts,
 * IBAN, transfer, cardless ATM withdrawal and its codes, second PIN, OTP activation), then the
 * answer of each. "viewToShow" in the intent picks the first page when an SMS answer opens it.
 */
public class CardActivity extends ToolbarActivity implements CardOperationListener, CardAttachedAccountsListener, ElraTixListListener, GardaRaDetailsOperationListener {

    /** A page that shows the captcha image the bank sends. */
    public interface ByteResultListener {
        void onBytes(byte[] bytes);
    }

    /** The type of the card whose attached accounts were asked, shown above them. */
    private String attachedCardType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String viewToShow = getIntent().getStringExtra("viewToShow");
        Object cardData = getIntent().getSerializableExtra("cardData");
        if ("cardBalance".equals(viewToShow)) {
            replaceFragment(CardBalanceReceiptFragment.newInstance((ContactInfo) cardData), "cardBalanceReceiptFragment");
        } else if ("cardBlock".equals(viewToShow)) {
            replaceFragment(blockReceipt((KeyLabelPair) cardData), "cardReceiptFragment");
        } else if ("gardaRa".equals(viewToShow)) {
            replaceFragment(GardaRaListFragment.newInstance((PaymentDetails) cardData), "gardaRaListFragment");
        } else if ("cardAttachedAccountList".equals(viewToShow)) {
            replaceFragment(CardAttachedAccountsFragment.newInstance(attachedCardType, (FilterSet) cardData), "cardAttachedAccountsFragment");
        } else if ("atmWithdrawalReceipt".equals(viewToShow)) {
            replaceFragment(AtmWithdrawalReceiptFragment.newInstance((AtmWithdrawalInfo) cardData), "atmWithdrawalReceiptFragment");
        } else if ("elraTixListSms".equals(viewToShow)) {
            replaceFragment(TicketListFragment.newInstance((List<ElraTix>) cardData), "ticketListFragment");
        } else {
            // "cardList" hands the cards in; the list itself reads the repository.
            replaceFragment(CardListFragment.newInstance((List<TransferSource>) cardData), "cardListFragment");
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    private CardReceiptFragment blockReceipt(KeyLabelPair card) {
        return CardReceiptFragment.newInstance(card.getKey(), null, R.string.action_bar_title_card_block, R.string.card_block_receipt_sharing_message);
    }

    private void showPin(String cardNumber, CardType cardType, SmsServiceType serviceType, HarimOtpService otpService) {
        showFragment(CardPinFragment.newInstance(cardNumber, cardType, serviceType, otpService), "cardPinFragment", true);
    }

    /** The ATM withdrawal form asks for the mobile number from the contacts. */
    public void pickContact() {
        DeviceInfo.pickContact(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AtmWithdrawalFragment withdrawalFragment = (AtmWithdrawalFragment) findFragmentByTag("atmWithdrawalFragment");
        if (resultCode != RESULT_OK || withdrawalFragment == null) {
            return;
        }
        try {
            Attachment contact = DeviceInfo.getContactFromIntent(this, data);
            if (contact != null) {
                withdrawalFragment.setContactInfo(contact);
            }
        } catch (IOException e) {
            showErrorMessage(e.getMessage());
        }
    }

    @Override
    public void onAtmWithdrawal(String cardNumber) {
        showFragment(AtmWithdrawalFragment.newInstance(cardNumber), "atmWithdrawalFragment", true);
    }

    @Override
    public void onTicketList(String cardNumber) {
        KeyLabelPair card = new KeyLabelPair();
        card.setKey(cardNumber);
        BankActions.requestElraTixList(this, card);
    }

    @Override
    public void onOperationBlock(String cardNumber, CardType cardType) {
        showPin(cardNumber, cardType, SmsServiceType.CARD_BLOCK, HarimOtpService.HARIM_OTP_CARD_BLOCK);
    }

    @Override
    public void onBalance(String cardNumber, CardType cardType) {
        showPin(cardNumber, cardType, SmsServiceType.CARD_BALANCE, HarimOtpService.HARIM_OTP_CARD_BALANCE);
    }

    @Override
    public void onInvoice(String cardNumber, CardType cardType) {
        showPin(cardNumber, cardType, SmsServiceType.CARD_INVOICE, HarimOtpService.HARIM_OTP_CARD_HISTORY);
    }

    @Override
    public void onAttachedAccounts(CardType cardType, String cardNumber) {
        attachedCardType = cardType == null ? "" : getString(cardType.getName());
        showPin(cardNumber, cardType, SmsServiceType.CARD_ATTACHED_ACCOUNTS, HarimOtpService.HARIM_OTP_CARD_ACCOUNTS);
    }

    @Override
    public void onGetIban(String cardNumber) {
        KeyLabelPair card = new KeyLabelPair();
        card.setKey(cardNumber);
        BankActions.requestCardIban(this, card);
    }

    @Override
    public void onMoneyTransfer(String cardNumber) {
        Intent intent = new Intent(this, MoneyTransferActivity.class);
        intent.putExtra("selectedDefaultTransferSource", cardNumber);
        startActivity(intent);
    }

    /** The first step asks the card's token, which the PIN page then sends with its answers. */
    @Override
    public void onDeactivatePin(String cardNumber) {
        BankAccountInfo card = new BankAccountInfo();
        card.setHolder(cardNumber);
        BankActions.requestCardPin2Deactivation(this, card);
    }

    @Override
    public void onOtp(String cardNumber) {
        showFragment(CardOtpActivationFragment.newInstance(cardNumber), "cardOtpActivationFragment", true);
    }

    @Override
    public void onChangePin(String cardNumber) {
        showFragment(CardPin2ChangeStepOneFragment.newInstance(cardNumber), "cardPin2ChangeStepOneFragment", true);
    }

    @Override
    public void resendTicket(String ticketId) {
        BankActions.resendTicketCode(this, ticketId);
    }

    public void onEventMainThread(CardEventFactory.CardBalanceEvent event) {
        dismissDialog();
        showFragment(CardBalanceReceiptFragment.newInstance(event.getResponse()), "cardBalanceReceiptFragment", true);
    }

    public void onEventMainThread(CardEventFactory.GardaRaEvent event) {
        dismissDialog();
        showFragment(GardaRaListFragment.newInstance(event.getResponse()), "gardaRaListFragment", true);
    }

    public void onEventMainThread(CardEventFactory.CardBlockEvent event) {
        dismissDialog();
        showFragment(blockReceipt(event.getRequest()), "cardReceiptFragment", true);
    }

    public void onEventMainThread(CardEventFactory.CardAttachedAccountsEvent event) {
        dismissDialog();
        showFragment(CardAttachedAccountsFragment.newInstance(attachedCardType, event.getResponse()), "cardAttachedAccountsFragment", true);
    }

    public void onEventMainThread(CardEventFactory.GetCardIbanEvent event) {
        dismissDialog();
        showFragment(AccountIbanReceiptFragment.newInstance(event.getResponse()), "accountIbanReceiptFragment", true);
    }

    public void onEventMainThread(CardEventFactory.AtmWithdrawalEvent event) {
        dismissDialog();
        showFragment(AtmWithdrawalReceiptFragment.newInstance(event.getResponse()), "atmWithdrawalReceiptFragment", true);
    }

    public void onEventMainThread(CardEventFactory.ElraTixListEvent event) {
        dismissDialog();
        showFragment(TicketListFragment.newInstance(event.getResponse()), "ticketListFragment", true);
    }

    public void onEventMainThread(CardEventFactory.AtmResendCodeEvent event) {
        dismissDialog();
        DialogUtils.showLongToast(getString(R.string.ticketlist_resend_code_done));
    }

    /** The answer carries the card in name, the PIN type in birthPlace, its first part in gender,
     * the expiry in address, the action in birthDate, the trace number in nationality and the
     * channel in phone. */
    public void onEventMainThread(CardEventFactory.CardOtpActivationEvent event) {
        dismissDialog();
        PersonalInfo result = event.getResponse();
        showFragment(OtpActivationReceiptFragment.newInstance(result.getName(), result.getBirthPlace(), result.getGender(),
                result.getAddress(), result.getNationality(), R.string.card_otp_activation,
                R.string.otp_activation_receipt_sharing_message, result.getPhone(), result.getBirthDate()), "otpActivationReceiptFragment", true);
    }

    /** The token is in alias and the card in holder. */
    public void onEventMainThread(CardEventFactory.DeactivePin2Step1Event event) {
        dismissDialog();
        showFragment(CardDeactivatePinFragment.newInstance(event.getResponse().getHolder(), event.getResponse().getAlias()), "cardDeactivatePinFragment", true);
    }

    public void onEventMainThread(CardEventFactory.DeactivePin2Step2Event event) {
        dismissDialog();
        showFragment(CardReceiptFragment.newInstance(event.getResponse().getHolder(), event.getResponse().getSerial(),
                R.string.card_deactive_pin2, R.string.card_pin2_deactivation_sharing_message), "cardReceiptFragment", true);
    }

    /** The request's verified flag marks a resend of the code from the second step. */
    public void onEventMainThread(CardEventFactory.SetOrChangeCardPin2Step1Event event) {
        dismissDialog();
        CardPin2ChangeStepTwoFragment stepTwo = (CardPin2ChangeStepTwoFragment) findFragmentByTag("cardPin2ChangeStepTwoFragment");
        if (event.getRequest().isVerified() && stepTwo != null) {
            stepTwo.resendSmsCode();
        } else {
            showFragment(CardPin2ChangeStepTwoFragment.newInstance(event.getRequest()), "cardPin2ChangeStepTwoFragment", true);
        }
    }

    public void onEventMainThread(CardEventFactory.SetOrChangeCardPin2GetCaptchaEvent event) {
        dismissDialog();
        ByteResultListener listener = (ByteResultListener) findFragmentByTag("cardPin2ChangeStepTwoFragment");
        if (listener != null) {
            listener.onBytes(event.getResponse());
        }
    }

    public void onEventMainThread(CardEventFactory.SetOrChangeCardPin2Step2Event event) {
        dismissDialog();
        showFragment(CardPin2ReceiptFragment.newInstance(event.getResponse(), R.string.card_pin2_receipt_sharing_message), "cardPin2ReceiptFragment", true);
    }
}
