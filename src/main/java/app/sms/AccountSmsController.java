/*
 * Turns account requests into outgoing SMS messages and parses the bank's SMS replies into model
 * objects. Each send method puts a service type's ft code first and the request fields after it,
 * passes the array to buildMessage and hands the result to a new SmsDispatcher. Each inner handler
 * reads a reply's value vectors by position. Some handlers save parsed accounts to the repository
 * or the account store, and each handler posts its result on the default EventBus as an event
 * built by AppState.getConfig().createEvent.
 */
package app.sms;

import android.app.Activity;

import app.messages.AppPreferences;
import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.Account;
import app.model.AccountDetails2;
import app.model.Beneficiary;
import app.model.CustomerAccounts;
import app.model.LabeledCode;
import app.service.ServiceLocator;
import app.service2.BranchService;
import app.service2.PortfolioService;
import app.sms3.SmsServiceHandler;
import app.transfer.ResourceMessageException;
import de.greenrobot.event.EventBus;
import app.config.AppConfig;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import sms2.SmsDispatcher;
import errors.ServiceException;
import events.ErrorEvent3;

public class AccountSmsController extends SmsSenderBase {

	public class AccountBalanceSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter) {
			// The decoded first value holds the account number in its first account_length
			// characters and a six-character date at positions 21 to 26. It must therefore be at
			// least 27 characters long, and account_length must not exceed 21, or substring
			// throws.
			String decoded = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			String accountNumber = decoded.substring(0, AppState.getContext().getResources()
					.getInteger(R.integer.account_length));
			decoded.substring(AppState.getContext().getResources().getInteger(R.integer.account_length), 21);
			String date = decoded.substring(21, 27);
			// The first character of each balance value is copied unchanged and only the rest is
			// decoded. With just two values, the available balance stays an empty string.
			String unblockableBalance = values.get(1).charAt(0)
					+ StringHelper.encodeCharCodesWithPrefix(values.get(1).substring(1));
			String availableBalance = "";
			if (values.size() == 3) {
				availableBalance = values.get(2).charAt(0)
						+ StringHelper.encodeCharCodesWithPrefix(values.get(2).substring(1));
			}
			Account account = new Account(accountNumber, "", unblockableBalance, availableBalance, date, "", false, false);
			EventBus.getDefault().post(AppState.getConfig().createEvent("accountBalanceSMS", null, account));
		}
	}

	public class AccountIbanSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return false;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter) {
			// The decoded first value serves both as the Account number and as the code of the
			// LabeledCode posted beside it.
			String def = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			// The IBAN is the decoded second value with "IR" in front, and it is also copied into
			// the LabeledCode title.
			String shebaNumber = "IR" + StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String bankName = StringHelper.reshapeArabic(values.get(2));
			// After reshaping, a name that holds characters outside the helper's safe set is
			// reversed; a name made only of safe characters keeps its order.
			if (!StringHelper.hasOnlySafeChars(bankName)) {
				bankName = StringHelper.reverse(bankName);
			}
			Account account = new Account(def);
			account.setIban(shebaNumber);
			LabeledCode branch = new LabeledCode();
			branch.setCode(def);
			branch.setTitle(shebaNumber);
			branch.setValue(bankName);
			EventBus.getDefault().post(AppState.getConfig().createEvent("accountIbanSMS", account, branch));
		}

	}

	public class DorbeLorSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter) {
			// Outside the bank019 configuration, the last value is removed by index, so the
			// element read next as the currency field is the one before it.
			if (!AppConfig.isBank019()) {
				Object obj = values.lastElement();
				values.remove(values.toArray().length - 1);
			}
			// The decoded trailer must be at least six characters long: its first four go to the
			// translation call, and characters 4 and 5 are the currency code passed to
			// parseInvoice for every row.
			String currencyCode = StringHelper.encodeCharCodesWithPrefix(values.lastElement());
			String account = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			Translator.translateWithTwoArgs("trn.success.balance", currencyCode.substring(0, 4), account);
			// These removals go by value and delete the first equal element, so a middle row equal
			// to the trailer would be removed in its place. The rows left are parsed in order, and
			// if none are left an empty list is posted.
			values.remove(values.firstElement());
			values.remove(values.lastElement());
			int size = values.size();
			List<AccountDetails2> accountDetailsList = new ArrayList<AccountDetails2>();
			for (int i = 0; i < size; i++) {
				accountDetailsList.add(parseInvoice(values.get(i), currencyCode.substring(4, 6)));
			}
			for (AccountDetails2 details : accountDetailsList) {
				details.getBankName();
				details.getCurrency();
				details.getSwift();
			}
			EventBus.getDefault().post(AppState.getConfig().createEvent("dorbeLorSMS", null, accountDetailsList));
		}

	}

	public class AccountPinSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter) {
			// The first value goes unchanged into the iban field, under the same event name that
			// AccountPinWithHeaderSms posts.
			String prompt = values.get(0);
			Beneficiary beneficiary = new Beneficiary();
			beneficiary.setIban(prompt);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("accountPinSMS", null, beneficiary));
		}

	}

	public class AccountPinWithHeaderSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter) {
			// Only values2 is read, and it needs two entries: index 0 becomes the status and index
			// 1 the iban.
			String pin = values2.get(0);
			String id = values2.get(1);
			Beneficiary beneficiary = new Beneficiary();
			beneficiary.setIban(id);
			beneficiary.setStatus(pin);
			EventBus.getDefault().post(
					AppState.getConfig().createEvent("accountPinSMS", null, beneficiary));
		}

	}

	public class AccountSummarySms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter)
				throws ServiceException, ResourceMessageException {
			// errorCode must not be null, since equals is called on it. The account store is
			// cleared only when showFooter is set and the code matches one of the two keys; the
			// reply is parsed and saved in every case.
			if ((errorCode.equals("acc.notexists.reg") || errorCode.equals("acc.no.info")) && showFooter) {
				accountService.clear();
			}
			Account accountArray[] = BankAccountUtils.parseAccountRecords(StringHelper
					.encodeCharCodesWithPrefix(values.get(0)));
			// Arrays.asList returns a fixed-size view, so it is copied into a resizable ArrayList
			// before saving and posting.
			List accountList = new ArrayList(Arrays.asList(accountArray));
			AppState.getRepository().saveAll(accountList);
			// When both checks hold, the SMS refresh permit is switched off and no event is
			// posted; otherwise subscribers receive the saved list.
			if (AppPreferences.falseValue()
					&& (AppState.isSmsMode())) {
				AppPreferences.setSmsRefreshPermit(AppState.getContext(), false);
			} else {
				EventBus.getDefault().post(AppState.getConfig().createEvent("accountsSummarySMS", null, accountList));
			}
		}
	}

	public class ChangeAccountSettingSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter)
				throws ServiceException, ResourceMessageException {
			// Accounts are parsed and written to both the account store and the repository only
			// when showFooter is set; the event, with no payload, is posted in either case.
			if (showFooter) {
				List accounts = new ArrayList(Arrays.asList(
						BankAccountUtils.parseAccountRecords(StringHelper.encodeCharCodesWithPrefix(values.get(0)))));
				accountService.saveAll(accounts);
				AppState.getRepository().saveAll(accounts);
			}
			EventBus.getDefault().post(AppState.getConfig().createEvent("changeAccountSettingSMS", null, null));
		}
	}

	public class MobileTransferPermissionSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter)
				throws ServiceException, ResourceMessageException {
			// Follows the same pattern as ChangeAccountSettingSms, but it uses the lenient parser
			// and saves only to the repository.
			if (showFooter) {
				List accounts = new ArrayList(Arrays.asList(
						BankAccountUtils.parseAccountRecordsLenient(StringHelper.encodeCharCodesWithPrefix(values.get(0)))));
				AppState.getRepository().saveAll(accounts);
			}
			EventBus.getDefault().post(AppState.getConfig().createEvent("mobileTransferPermissionSMS", null, null));
		}

	}

	private static AccountSmsController instance;
	private final PortfolioService accountService;
	private final BranchService pinService;

	/**
	 * Splits one invoice row. The first three raw characters become the account number and the
	 * last raw character becomes the branch name; only the middle is decoded. The second argument
	 * is not parsed and is looked up as a Currency code.
	 */
	private AccountDetails2 parseInvoice(String contractNumber, String nextPaymentDate) {
		AccountDetails2 details = new AccountDetails2();
		String serviceCode = contractNumber.substring(0, 3);
		String referenceNo = contractNumber.substring(contractNumber.length() - 1);
		contractNumber = StringHelper.encodeCharCodesWithPrefix(contractNumber.substring(3, contractNumber.length() - 1));
		// A decoded middle that starts with "9" must be at least 14 characters long, and those
		// first 14 are dropped.
		if (contractNumber.startsWith("9")) {
			contractNumber.substring(1, 14);
			contractNumber = contractNumber.substring(14);
		}
		// At least four characters must remain here. The first four are stored as currency in two
		// pairs split by a slash, and the rest is stored as swift: a middle of "1234500" gives
		// "12/34" and "500".
		String paymentCode = contractNumber.substring(4);
		contractNumber = contractNumber.substring(0, 4);
		String nextPaymentDate2 = contractNumber.substring(0, 2) + "/" + contractNumber.substring(2, 4);
		details.setAccountNo(serviceCode);
		details.setCurrency(nextPaymentDate2);
		details.setSwift(paymentCode);
		details.setAccountType(Currency.getCurrencyByCode(nextPaymentDate));
		details.setBranchName(referenceNo);
		return details;
	}

	public static AccountSmsController getInstance() {
		if (instance == null) {
			instance = new AccountSmsController();
		}
		return instance;
	}

	/**
	 * Both stores are fetched once from ServiceLocator; accountService is the store the reply
	 * handlers clear and write accounts to.
	 */
	public AccountSmsController() {
		accountService = ServiceLocator.getAccountStore();
		pinService = ServiceLocator.getCustomerStore();
	}

	public void sendAccountBalance(Activity activity, Beneficiary beneficiary) {
		// Sends the beneficiary's status and bank name; sendDorbeLor sends the same two fields
		// under the invoice service code.
		String[] accountBalance = new String[] { SmsServiceType.ACCOUNT_BALANCE.getFtType(), beneficiary.getStatus(),
				beneficiary.getBankName() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(accountBalance));
	}

	public void sendDorbeLor(Activity activity, Beneficiary beneficiary) {
		String[] dorbeLor = new String[] { SmsServiceType.ACCOUNT_INVOICE.getFtType(), beneficiary.getStatus(),
				beneficiary.getBankName() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(dorbeLor));
	}

	public void sendAccountSummary(Activity activity) {
		String[] accountSummary = new String[] { SmsServiceType.ACCOUNT_SUMMARY.getFtType() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(accountSummary));
	}

	public void sendGetAccountPin(Activity activity, Beneficiary beneficiary) {
		String[] getAccountPin = new String[] { SmsServiceType.GET_ACCOUNT_PIN.getFtType(), beneficiary.getIban(),
				beneficiary.getCustomerId(), beneficiary.getCardId() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(getAccountPin));

	}

	public void sendChangeAccountPin(Activity activity, Beneficiary beneficiary) {
		// the new pin is sent twice, as entry and confirmation
		String[] changePin = new String[] { SmsServiceType.CHANGE_ACCOUNT_PIN.getFtType(), beneficiary.getBranch(),
				beneficiary.getStatus(), beneficiary.getStatus(), beneficiary.getBankName() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(changePin));

	}

	public void sendChangeAccountSetting(Activity activity, CustomerAccounts customerAccounts) {
		StringBuilder sb = new StringBuilder();
		List<Account> accounts = customerAccounts.getAccounts();
		for (Account a : accounts) {
			// Each account adds its number, "1" or "0" for whether it is selected, and its type
			// code, with no separator: number "123", selected, type code "2" appends "12312". An
			// empty account list gives an empty field.
			sb.append(a.getAccountNo() + (a.isSelected() ? "1" : "0") + a.getAccountType().getCode());
		}
		// getDefaultAccount must return an account, since its number is read for the field that
		// comes before the list.
		String[] changeAccountSetting = new String[] { SmsServiceType.CHANGE_ACCOUNT_SETTING.getFtType(),
				customerAccounts.getDefaultAccount().getAccountNo(), sb.toString() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(changeAccountSetting));
	}

	public void sendMobileTransferPermission(Activity activity, CustomerAccounts customerAccounts) {
		StringBuilder sb = new StringBuilder();
		List<Account> accounts = customerAccounts.getAccounts();
		for (Account a : accounts) {
			// Uses the same layout but without the type code: the number, then "1" when the
			// account is joint or "0" otherwise.
			sb.append(a.getAccountNo() + (a.isJoint() ? "1" : "0"));
		}
		String[] mobileTransferPermission = new String[] { SmsServiceType.ACCOUNT_MOBILE_TRANSFER_PERMISSION.getFtType(),
				sb.toString() };
		new SmsDispatcher(activity).sendMessageAndFinish(buildMessage(mobileTransferPermission));
	}

	public void showAccountListSms() {
		EventBus.getDefault().post(AppState.getConfig().createEvent("pagerAccountListSMS", null, null));
	}

	public void showNot4Sms(Activity activity, List<Account> accounts) {
		// Posts an error event carrying the not4sms string instead of sending anything.
		EventBus.getDefault().post(new ErrorEvent3(activity.getString(R.string.not4sms)));
	}
}
