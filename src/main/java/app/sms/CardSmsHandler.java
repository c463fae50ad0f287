/*
 * Builds card-related SMS requests and turns their replies into model objects that are posted on
 * the default EventBus. Each send method puts a service type code first in a parameter array,
 * followed by request values, passes the array to the inherited buildMessage, and hands the text
 * to a new SmsDispatcher bound to the calling activity. Each inner callback implements
 * SmsServiceHandler, decodes the reply elements with StringHelper, fills a model and posts an
 * event built by the app config under a fixed name. The summary and change-setting callbacks also
 * write the parsed cards to the shared card cache and to the repository.
 */
package app.sms;

import android.app.Activity;

import app.messages.AppState;
import app.messages.BlockSplitter;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.ElraTix;
import app.model.AtmWithdrawalInfo;
import app.model.ContactInfo;
import app.model.FilterSet;
import app.model.KeyLabelPair;
import app.model.LabeledCode;
import app.model.PaymentDetails;
import app.model.PaymentEntry;
import app.model.PersonDetails;
import app.model.TransferData;
import app.model.TransferSource;
import app.service.ServiceLocator;
import app.service2.WatchlistService;
import app.transfer.ResourceMessageException;
import app.config.AppConfig;
import de.greenrobot.event.EventBus;
import app.rest.event.ServiceEvent;
import app.sms3.SmsServiceHandler;
import sms2.SmsDispatcher;
import errors.ServiceException;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.model.enums.LimitType;
import com.valvirix.mobilebank.model.enums.CardStatus;
import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.mobilebank.model.enums.SmsServiceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * The callbacks are non-static inner classes because they read cardCache or call toInvoice, so
 * each must be created through an instance of this class, such as the one returned by getInstance.
 */
public class CardSmsHandler extends SmsSenderBase {
    /**
     * Created lazily by getInstance and kept for the life of the class.
     */
    private static CardSmsHandler instance = null;
    /**
     * Set once in the constructor. Both CardSummaryCallback and ChangeCardSettingCallback save the
     * cards they parse into it.
     */
    private WatchlistService cardCache;

    /**
     * The constructor is public, so instances other than the shared one can exist. Each of them
     * calls ServiceLocator.getCardStore() on its own.
     */
    public CardSmsHandler() {
        cardCache = ServiceLocator.getCardStore();
    }

    /**
     * The first call creates the instance. Every later call returns that same object.
     */
    public static CardSmsHandler getInstance() {
        if (instance == null)
            instance = new CardSmsHandler();
        return instance;
    }

    /**
     * Only the service code is sent. No card key or label is included.
     */
    public void sendCardSummary(Activity activity) {
        String[] params = { SmsServiceType.CARD_SUMMARY.getFtType() };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    /**
     * Sends the card key with no label, unlike the balance, invoice and block requests, which send
     * key then label.
     */
    public void sendCardIban(Activity activity, KeyLabelPair keyLabelPair) {
        String[] params = { SmsServiceType.GET_CARD_IBAN.getFtType(),
                keyLabelPair.getKey() };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    public void sendCardBalance(Activity activity, KeyLabelPair keyLabelPair) {
        String[] params = {
                SmsServiceType.CARD_BALANCE.getFtType(),
                keyLabelPair.getKey(),
                keyLabelPair.getLabel()
        };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    public void sendGardaRa(Activity activity, KeyLabelPair keyLabelPair) {
        String[] params = {
                SmsServiceType.CARD_INVOICE.getFtType(),
                keyLabelPair.getKey(),
                keyLabelPair.getLabel()
        };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    /**
     * Two service codes lead this message: the ticket-list code and its list sub-code, then the
     * card key. sendAtmResend uses the same first code with the resend sub-code.
     */
    public void sendElraTixList(Activity activity, KeyLabelPair keyLabelPair) {
        String[] params = {
                SmsServiceType.CARD_ATM_TICKETLIST.getFtType(),
                SmsServiceType.CARD_ATM_TICKETLIST_LIST.getFtType(),
                keyLabelPair.getKey()
        };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    public void sendAttachedAccounts(Activity activity, KeyLabelPair keyLabelPair) {
        String[] params = {
                SmsServiceType.CARD_ATTACHED_ACCOUNTS.getFtType(),
                keyLabelPair.getKey(),
                keyLabelPair.getLabel()
        };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    /**
     * The user code is sent exactly as given, with no key or label object.
     */
    public void sendAtmResend(Activity activity,String userCode) {
        String[] params = {
                SmsServiceType.CARD_ATM_TICKETLIST.getFtType(),
                SmsServiceType.CARD_ATM_TICKETLIST_Resend.getFtType(),
                userCode
        };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    public void sendCardBlock(Activity activity, KeyLabelPair keyLabelPair) {
        String[] params = {
                SmsServiceType.CARD_BLOCK.getFtType(),
                keyLabelPair.getKey(),
                keyLabelPair.getLabel()
        };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    /**
     * Concatenates the setting code of each source in list order, with no separator, into one
     * parameter. For example, sources with codes X and Y give "XY". An empty source list sends an
     * empty string.
     */
    public void sendChangeCardSetting(Activity activity, TransferData transferData) {
        StringBuilder builder = new StringBuilder();
        for (TransferSource source : transferData.getSourceList()) {
            builder.append(source.getSettingCode());
        }

        String[] params = {
                SmsServiceType.CHANGE_CARD_SETTING.getFtType(),
                builder.toString()
        };

        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    public void sendGiftCardBalance(Activity activity, KeyLabelPair keyLabelPair) {
        String[] params = {
                SmsServiceType.GIFT_CARD_BALANCE.getFtType(),
                keyLabelPair.getKey(),
                keyLabelPair.getLabel()
        };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    /**
     * When the birth date field matches the LIMITED code, ignoring case, six parameters are sent:
     * the service code, last name, first name, that field, national code and phone. Otherwise only
     * the first four are sent. A null birth date throws a NullPointerException here.
     */
    public void sendFamilyCardAmounts(Activity activity, PersonDetails personDetails) {
        String[] params;
        if(personDetails.getBirthDate().equalsIgnoreCase(LimitType.LIMITED.getCode()))
            params = new String[]{
					SmsServiceType.FAMILY_CARD_AMOUNTS.getFtType(),
                    personDetails.getLastName(),
                    personDetails.getFirstName(),
                    personDetails.getBirthDate(),
                    personDetails.getNationalCode(),
                    personDetails.getPhone()
            };
        else
            params = new String[] {
					SmsServiceType.FAMILY_CARD_AMOUNTS.getFtType(),
                    personDetails.getLastName(),
                    personDetails.getFirstName(),
                    personDetails.getBirthDate()
            };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    /**
     * The order is fixed: service code, second PIN, amount, card number and mobile number.
     */
    public void sendAtmWithdrawal(Activity activity, AtmWithdrawalInfo atmWithdrawalInfo) {
        String[] params = {
                SmsServiceType.ATM_WITHDRAWAL_PERMISSION.getFtType(),
                atmWithdrawalInfo.getCardPin2(),
                atmWithdrawalInfo.getAmount(),
                atmWithdrawalInfo.getCardNo(),
                atmWithdrawalInfo.getMobileNo()
        };
        String message = buildMessage(params);
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish(message);
    }

    /**
     * Parses one invoice entry. The first 5 characters become the type. The rest, minus its final
     * character, is decoded. The first 8 decoded characters become the value, grouped 4/2/2 with
     * slashes, and the remainder becomes the name. For example, decoded "12345678Name" gives value
     * "1234/56/78" and name "Name". An input shorter than 6 characters, or a decoded part shorter
     * than 8, throws StringIndexOutOfBoundsException.
     */
    private PaymentEntry toInvoice(String str) {
        PaymentEntry paymentEntry = new PaymentEntry();
        String type = str.substring(0, 5);
        // Drops both the 5-character type prefix and the last character before decoding.
        str = str.substring(5, str.length() - 1);
        str = StringHelper.encodeCharCodesWithPrefix(str);
        String name = str.substring(8);
        str = str.substring(0, 8);
        str = str.substring(0, 4) + "/" + str.substring(4, 6) + "/" + str.substring(6, 8);
        paymentEntry.setValue(str);
        paymentEntry.setName(name);
        paymentEntry.setType(type);
        return paymentEntry;
    }

    /**
     * Each reply element describes one card. Once decoded, characters 0 to 15 are the card number,
     * 16 to 18 the card type code and 19 the status code, so each decoded element needs at least
     * 20 characters.
     */
    public class CardSummaryCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) throws ServiceException, ResourceMessageException {
            List<TransferSource> cards = new ArrayList<>(response.size());
            for (int i = 0; i < response.size(); ++i) {
                String cardDecoded = StringHelper.encodeCharCodesWithPrefix(response.get(i));
                TransferSource card = new TransferSource(cardDecoded.substring(0, 16));
                card.setCardType(CardType.getSMSCardTypeByCode(cardDecoded.substring(16, 19)));
                card.setSourceType(CardStatus.getSMSCardStatusByCode(cardDecoded.substring(19,20)));
                cards.add(card);
            }

            // cache the received cards
            cardCache.saveAll(cards);
            // Both saves run before the event is posted. If either throws, no event is posted.
            AppState.getRepository().setSourcesAndSave(cards);
            EventBus.getDefault().post(AppState.getConfig().createEvent("cardsSummarySMS", null, cards));

        }
    }

    /**
     * Expects at least three reply elements: the card code, the IBAN digits and the card name, in
     * that order.
     */
    public class CardIbanCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) {
            String cardCode = StringHelper.encodeCharCodesWithPrefix(response.get(0));
            String iban = StringHelper.encodeCharCodesWithPrefix(response.get(1));
            // Only the digits arrive in the reply. The "IR" prefix is added here after decoding,
            // so decoded "12…" becomes "IR12…".
            iban = "IR" + iban;
            // The name is reshaped rather than decoded like the other fields.
            String cardName = StringHelper.reshapeArabic(response.get(2));
            // names with characters outside the safe set are reversed
            if (!StringHelper.hasOnlySafeChars(cardName))
                cardName = StringHelper.reverse(cardName);

            // The event sends the source, which carries the IBAN, as its second argument. The
            // LabeledCode payload holds the card code, the IBAN as title and the name as value.
            TransferSource source = new TransferSource(cardCode);
            source.setIban(iban);
            LabeledCode labeledCode = new LabeledCode();
            labeledCode.setCode(cardCode);
            labeledCode.setTitle(iban);
            labeledCode.setValue(cardName);
            EventBus.getDefault().post(AppState.getConfig().createEvent("getCardIbanSms", source, labeledCode));
        }
    }

    /**
     * The first decoded element holds fixed-width fields at 0–3, 4–11, 12–17 and 18–23, so it
     * needs at least 24 characters.
     */
    public class CardBalanceCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) {
            String str = StringHelper.encodeCharCodesWithPrefix(response.get(0));
            String inventoryBankCode = str.substring(0, 4);
            String inventoryBankBranchNo = str.substring(4, 12);
            String code = str.substring(12, 18);
            String instructionCode = Translator.translate(str
                    .substring(18, 24));
            String balance = "";
            String hameshBalance = "";
            String blockagAmount = "";

            // A four-element reply has its three amounts decoded and grouped in thousands. Any
            // other size uses only element 1, with its first character dropped before decoding and
            // no grouping.
            if (response.size() == 4) {
                balance = StringHelper.groupThousands(StringHelper
                        .encodeCharCodesWithPrefix(response.elementAt(1)));
                hameshBalance = StringHelper.groupThousands(StringHelper
                        .encodeCharCodesWithPrefix(response.elementAt(2)));
                blockagAmount = StringHelper.groupThousands(StringHelper
                        .encodeCharCodesWithPrefix(response.elementAt(3)));

            } else {
                balance = StringHelper.encodeCharCodesWithPrefix(response
                        .elementAt(1).substring(1));

            }
            // The balance values travel in ContactInfo slots. City holds the bank code, province
            // the branch number, first name the code, and last name the balance.
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setCity(inventoryBankCode);
            contactInfo.setProvince(inventoryBankBranchNo);
            contactInfo.setFirstName(code);
            contactInfo.setLastName(balance);
            EventBus.getDefault().post(
                    AppState.getConfig().createEvent("cardBalanceSMS", null, contactInfo));
        }
    }

    /**
     * Expects two elements: the balance, stored in the national code slot, and the expenditure
     * amount, stored in the email slot.
     */
    public class FamilyCardAmountCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) {
            PersonDetails personDetails = new PersonDetails();
            String balance = StringHelper.encodeCharCodesWithPrefix(response.get(0));
            String expenditureAmount = StringHelper.encodeCharCodesWithPrefix(response.get(1));
            personDetails.setNationalCode(balance);
            personDetails.setEmail(expenditureAmount);
            EventBus.getDefault().post(AppState.getConfig().createEvent("familyCardAmountSMS", null, personDetails));

        }
    }

    /**
     * Needs five elements. Elements 0 to 3 are decoded, while element 4 is used as received.
     */
    public class AtmWithdrawalCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) {
            String cardNumber = StringHelper.encodeCharCodesWithPrefix(response.get(0));
            // The first 6 decoded characters are dropped, and the rest is kept as the amount.
            String slip_amount = StringHelper.encodeCharCodesWithPrefix(response.get(1)).substring(6);
            String PinCode = StringHelper.encodeCharCodesWithPrefix(response.get(2));
            String terminalNumber = StringHelper.encodeCharCodesWithPrefix(response.get(3));
            String password = response.get(4);
            AtmWithdrawalInfo atmWithdrawalInfo = new AtmWithdrawalInfo();
            atmWithdrawalInfo.setCardNo(cardNumber);
            atmWithdrawalInfo.setTerminalId(terminalNumber);
            atmWithdrawalInfo.setAmount(slip_amount);
            // The decoded third element goes into the wire ticket slot and the raw fifth element
            // into the trace number slot.
            atmWithdrawalInfo.setWireTrnTicket(PinCode);
            atmWithdrawalInfo.setTraceNo(password);
            EventBus.getDefault().post(AppState.getConfig().createEvent("atmWithdrawalSMS", null, atmWithdrawalInfo));
        }
    }

    /**
     * Works on the caller's Vector in place and removes elements from it. For example, with
     * multi-currency on and the reply ["-", e1, e2, bal, cur], cur becomes the currency and bal
     * the balance. The "-" leaves the transaction number empty, so the credit key is used, and e1
     * and e2 are parsed as invoice entries.
     */
    public class GardaRaCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) {
            String currencyType = "";
            String balance = "";
            // the last element carries the currency type unless the single-currency flag is set
            if (!AppConfig.isSingleCurrency()) {
                currencyType = response.lastElement();
                // remove(int) drops by position, so the currency element itself is removed. The
                // balance then becomes the last element.
                int balanceIndex = response.toArray().length - 1;
                response.remove(balanceIndex);
            }

            balance = StringHelper.encodeCharCodesWithPrefix(response.lastElement());
            String transactionNo = "";
            // The "-" marker is checked on the raw element, before any decoding.
            if (!response.get(0).equals("-")) {
                transactionNo = StringHelper.encodeCharCodesWithPrefix(response.get(0));
                transactionNo = StringHelper.formatAmount(transactionNo);
            }

            String key;
            String description;
            // An empty transaction number, which only the "-" marker produces here, selects the
            // one-argument credit message. Any other value selects the two-argument balance
            // message.
            if (transactionNo.equals("")) {
                key = "cts.success.credit";
                description = Translator.translateWithArg(key, balance);
            } else {
                String amountWithCurrency;
                // For English the currency type is placed before the amount. For every other
                // language it follows the amount.
                if (AppState.getLanguage().equals(Language.EN)) {
                    amountWithCurrency = currencyType + transactionNo;
                } else {
                    amountWithCurrency = transactionNo + currencyType;
                }

                key = "cts.success.balance";
                description = Translator.translateWithTwoArgs(key, balance, amountWithCurrency);
            }
            // remove balance and transactionNo
            response.remove(response.firstElement());
            response.remove(response.lastElement());

            // Only the elements between the first and the last are left at this point. Each must
            // meet toInvoice's length rules, or parsing throws.
            List<PaymentEntry> paymentEntries = new ArrayList<>();
            for (int i = 0; i < response.size(); i++) {
                PaymentEntry paymentEntry = toInvoice(response.get(i));
                paymentEntries.add(paymentEntry);
            }
            for (PaymentEntry entry : paymentEntries) {
                entry.getValue();
                entry.getName();
            }

            // The code holds the formatted transaction number, which is empty for the "-" case.
            // The title is always empty.
            PaymentDetails paymentDetails = new PaymentDetails();
            paymentDetails.setCode(transactionNo);
            paymentDetails.setDescription(description);
            paymentDetails.setTitle("");
            paymentDetails.setEntries(paymentEntries);

            EventBus.getDefault().post(
                    AppState.getConfig().createEvent("gardaRaSMS", null, paymentDetails));
        }
    }

    /**
     * An empty reply whose account type equals "a.sms" posts the resend event with no payload. An
     * empty reply with any other account type posts an empty ticket list.
     */
    public class ElraTixListCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) {
            ServiceEvent event;
            if (response.size() == 0 && accountType.equals("a.sms"))
                event = AppState.getConfig().createEvent("atmResendCodeSms", null, null);
            else {
                List<ElraTix> elraTixList = new ArrayList<>();
                for (String ticket : response) {

                    // The piece before the first comma is the ticket code. All later pieces are
                    // joined without commas and then decoded. For example, "T1,ab,cd" gives code
                    // "T1" and decodes "abcd". A ticket with no comma decodes an empty string, and
                    // the field slicing then throws.
                    String[] ticketLines = ticket.split(",");
                    ElraTix elraTix = new ElraTix();
                    String transactionCode = ticketLines[0];
                    String date = "";
                    for (int i = 1; i <= ticketLines.length - 1; i++)
                        date += ticketLines[i];
                    date = StringHelper.encodeCharCodesWithPrefix(date);
                    // fixed-width fields of the decoded ticket
                    String cardNumber = date.substring(0, 16);
                    String amount = date.substring(16, 27);
                    String terminalNumber = date.substring(27, 40);
                    String dateTime = date.substring(40, 48);
                    String isActive = date.substring(48, 49);
                    // The operation runs from position 49 up to, but not including, the final
                    // character. The decoded ticket therefore needs at least 50 characters.
                    String operation = date.substring(49, date.length() - 1);
                    elraTix.setTicketNo(transactionCode);
                    elraTix.setCardNumber(cardNumber);
                    elraTix.setAmount(amount);
                    elraTix.setTerminalId(terminalNumber);
                    elraTix.setDate(dateTime);
                    elraTix.setReferenceNo(operation);
                    // Resend is enabled only when the flag character is exactly "1".
                    elraTix.setResend(isActive.equals("1"));
                    elraTixList.add(elraTix);
                }
                event = AppState.getConfig().createEvent("elraTixListSms", null, elraTixList);
            }
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Element 0 is the card code and every later element is one attached account. A single-element
     * reply gives an empty account list.
     */
    public class AttachedAccountsCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) {
            String cardCode = StringHelper.encodeCharCodesWithPrefix(response.get(0));
            List<String> attachedAccounts = new ArrayList<>();
            for (int i = 1; i < response.size(); i++)
                attachedAccounts.add(StringHelper.encodeCharCodesWithPrefix(response.get(i)));

            FilterSet filterSet = new FilterSet();
            filterSet.setName(cardCode);
            filterSet.setItems(attachedAccounts);
            EventBus.getDefault().post(AppState.getConfig().createEvent("cardAttachedAccountsSMS", null, filterSet));
        }
    }

    public class AtmResendCodeCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) {
            // The reply content is ignored. ElraTixListCallback sends this same event name for
            // an empty reply.
            EventBus.getDefault().post(AppState.getConfig().createEvent("atmResendCodeSms", null, null));
        }
    }

    /**
     * The first element is used as received, not decoded, and becomes the label. The key is left
     * unset.
     */
    public class CardBlockCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) {
            String name = response.get(0);
            KeyLabelPair keyLabelPair = new KeyLabelPair();
            keyLabelPair.setLabel(name);
            EventBus.getDefault().post(AppState.getConfig().createEvent("cardBlockSMS", null, keyLabelPair));
        }
    }

    /**
     * The cards are decoded, split into sources by BlockSplitter, and saved to the cache and
     * repository only when status is true. The event is posted either way with no payload, so it
     * does not carry whether the status was true.
     */
    public class ChangeCardSettingCallback implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> response, Vector<String> phones, String accountType, boolean status) throws ServiceException, ResourceMessageException {
            if (status) {
                String cardSettingDecoded = StringHelper.encodeCharCodesWithPrefix(response.get(0));
                TransferSource[] sources = BlockSplitter.splitToBlocks(cardSettingDecoded);
                List<TransferSource> changedSources = new ArrayList<>(Arrays.asList(sources));
                cardCache.saveAll(changedSources);
                AppState.getRepository().setSourcesAndSave(changedSources);
            }
            EventBus.getDefault().post(AppState.getConfig().createEvent("changeCardSettingSMS", null, null));
        }
    }
}
