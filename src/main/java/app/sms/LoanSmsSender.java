/*
 * Builds outgoing SMS requests for loan services and parses the replies. Each send method gathers
 * a service code and its fields into words, joins them with buildMessage from the base class and
 * hands the text to a new SmsDispatcher. The inner handlers take a reply's split values, cut
 * fixed-width fields out of them, map them onto model objects, save to a store or repository, and
 * post an event on the default EventBus. The step-two handler reads the loan that the step-one
 * handler saved in dataStore, which happens only when that handler's save flag is true.
 */
package app.sms;

import android.app.Activity;
import android.text.TextUtils;

import app.messages.AppState;
import app.messages.StringHelper;
import app.model.AccountDetails;
import app.model.CustomerDetails;
import app.model.LoanSummaryItem;
import app.model.TransferRecord;
import app.model.UserProfile;
import de.greenrobot.event.EventBus;
import app.config.AppConfig;
import errors.ServiceException;
import app.jalali.DateFormatter;
import app.service.ServiceLocator;
import app.service2.AccountService;
import app.sms3.SmsServiceHandler;
import app.transfer.ResourceMessageException;
import sms2.SmsDispatcher;

import com.valvirix.mobilebank.model.enums.AuthenticationType;
import com.valvirix.mobilebank.model.enums.BabatType;
import com.valvirix.mobilebank.model.enums.CustomerRole;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class LoanSmsSender extends SmsSenderBase {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static LoanSmsSender instance;
	/**
	 * Fetched once per sender. The step-one handler saves the interbank loan here, and the
	 * step-two handler reads it back.
	 */
	private final AccountService dataStore = ServiceLocator.getSmsRecordStore();

	public static LoanSmsSender getInstance() {
		if (instance == null) {
			instance = new LoanSmsSender();
		}
		return instance;
	}

	public void sendLoanDetailsSms(Activity activity, CustomerDetails customerDetails) {
		// Word order is the request layout: the service code comes first and the fields follow,
		// and buildMessage joins them with spaces.
		String[] words = {
		        SmsServiceType.LOAN_DETAILS.getFtType(),
		        customerDetails.getNationalCode(),
		        customerDetails.getFirstName(),
		        customerDetails.getLastName()
		};
		SmsDispatcher dispatcher = new SmsDispatcher(activity);
		dispatcher.sendMessageAndFinish((buildMessage(words)));
	}

    public void sendLoanSummarySms(Activity activity) {
        String[] words = {
                SmsServiceType.LOAN_SUMMARY.getFtType()
        };
        SmsDispatcher dispatcher = new SmsDispatcher(activity);
        dispatcher.sendMessageAndFinish((buildMessage(words)));
    }

	public void sendInterbankPaymentStepOneSms(Activity activity, AccountDetails accountDetails) {
		// The branch is decoded after dropping its first two characters, so it must be at least
		// two characters long. Step two decodes the full branch string instead.
		String[] words = {
		        SmsServiceType.INTERBANK_LOAN_PAYMENT_STEP_ONE.getFtType(),
		        accountDetails.getName(),
		        StringHelper.decodeTwoDigitChars(accountDetails.getBranch().substring(2)),
		        accountDetails.getOpenDate(),
		        accountDetails.getStatus()
		};
		SmsDispatcher dispatcher = new SmsDispatcher(activity);
		dispatcher.sendMessageAndFinish((buildMessage(words)));
	}

	public void sendInterbankPaymentStepTwoSms(Activity activity, AccountDetails accountDetails) {
		ArrayList<String> words = new ArrayList<>();
		words.add(SmsServiceType.INTERBANK_LOAN_PAYMENT_STEP_TWO.getFtType());
		words.add(accountDetails.getName());
		words.add(StringHelper.decodeTwoDigitChars(accountDetails.getBranch()));
		words.add(accountDetails.getOpenDate());
		words.add(accountDetails.getStatus());
		words.add(accountDetails.getCode());

        // The option code is appended only when an option is set, so the number of words varies.
        if (accountDetails.getOption() != null)
            words.add(accountDetails.getOption().getCode());
        
		// When this flag is on, two more words are appended last. The first is the secondary code,
		// or the GPAC code when that is empty; getSecondaryCode must not be null. The second is
		// the limit after padLeft with '-' to 25, encoded by toHexUtf8. The reply handlers read
		// their last two values under the same flag.
		if(AppConfig.isLoanAndRequestBabatEnabled()){
	        words.addAll(Arrays.asList(
	    	 		(accountDetails.getSecondaryCode().isEmpty() ? BabatType.GPAC.getCode() : accountDetails.getSecondaryCode()),
	                 StringHelper.toHexUtf8(StringHelper.padLeft(accountDetails.getLimit(), '-', 25))
	        ));
        }
		SmsDispatcher dispatcher = new SmsDispatcher(activity);
		// toArray with a presized array gives a String[] in insertion order for buildMessage.
		dispatcher.sendMessageAndFinish((buildMessage(words.toArray(new String[words.size()]))));
	}

	public void sendLoanPaymentSms(Activity activity, UserProfile userProfile) {
		ArrayList<String> words = new ArrayList<>();
		words.add(SmsServiceType.LOAN_PAYMENT.getFtType());
		words.add(userProfile.getUsername());
		words.add(userProfile.getUserId());
		words.add(userProfile.getMobile());
		words.add(userProfile.getPhone());
		words.add(userProfile.getEmail());
		// This uses the same two trailing words as step two, built from the nickname (GPAC when it
		// is empty) and the padded, hex-encoded secret.
		if(AppConfig.isLoanAndRequestBabatEnabled()){
			words.addAll(Arrays.asList(
				 	(userProfile.getNickname().isEmpty() ? BabatType.GPAC.getCode() : userProfile.getNickname()),
				 	StringHelper.toHexUtf8(StringHelper.padLeft(userProfile.getSecret(), '-', 25))
			));
		}
		SmsDispatcher dispatcher = new SmsDispatcher(activity);
		dispatcher.sendMessageAndFinish((buildMessage(words.toArray(new String[words.size()]))));
	}

	public class InterbankPaymentStepOneHandler implements SmsServiceHandler {
		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> fillings, String fillingPrefix,
		                    boolean save) throws ServiceException, ResourceMessageException {
			// Reply layout: 0 name, 1 number, 2 branch code, 3 open date, 4 currency, 5 status and
			// 6 flags. When flags is "1", index 8 holds a comma-separated list of auth codes, so
			// the reply must then have at least nine values.
			String name = values.get(0);
			String number = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String branchCode = StringHelper.encodeCharCodes(values.get(2));
			String openDate = StringHelper.encodeCharCodesWithPrefix(values.get(3));
			// The bytes from toSecondaryCipherBytes become a String in the platform default
			// charset.
			String currency = new String(StringHelper.toSecondaryCipherBytes(values.get(4)));
			String status = values.get(5);
			String flags = values.get(6);

			String authenticationTypes = "";
			if (flags.equalsIgnoreCase("1")) {
				authenticationTypes = values.get(8);
			}
			// The record is saved before the empty currency is replaced by "-", so the stored
			// currency can be empty. Step two reads this record back.
			if (save) {
				dataStore.saveInterbankLoan(new String[]{name, number, branchCode, openDate, currency, status,
				        flags, authenticationTypes});
			}

			boolean active;
			currency = currency.equals("") ? "-" : currency;
			AccountDetails accountDetails = new AccountDetails();
			accountDetails.setName(name);
			accountDetails.setBranch(branchCode);
			accountDetails.setOpenDate(openDate);
			accountDetails.setCurrency(currency);
			accountDetails.setStatus(status);
			// The loan is active exactly when flags is "1", with case ignored.
			if(!TextUtils.isEmpty(flags) && flags.equalsIgnoreCase("1")) {
				active = true;
			}else {
				active = false;
			}
			accountDetails.setActive(active);
			List<AuthenticationType> authTypes = null;
			// authTypes stays null when no list was sent, so setOptions receives null rather than
			// an empty list.
			if (!TextUtils.isEmpty(authenticationTypes)) {
				authTypes = AuthenticationType.getAuthTypeListByCodeList((Arrays.asList(
				        authenticationTypes.split(","))));
			}
			accountDetails.setOptions(authTypes);
			EventBus.getDefault().post(AppState.getConfig().createEvent("interbankLoanPaymentStepOneSMS", null,
			        accountDetails));
		}
	}

	public class InterbankPaymentStepTwoHandler implements SmsServiceHandler {
		@Override
		public boolean isReady() {
			return true;
		}

		@Override
		public void process(Vector<String> values, Vector<String> fillings, String fillingPrefix, boolean save)
		        throws ServiceException, ResourceMessageException {
			// The first value is encoded and then sliced: characters 0–23 are the branch code,
			// 24–29 the name and the rest the open date. An encoded string shorter than 30
			// characters throws StringIndexOutOfBoundsException.
			String receipt = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			String branchCode = receipt.substring(0, 24);
			String name = receipt.substring(24, 30);
			String openDate = receipt.substring(30);

			// The loan saved by step one is reused; the lines below overwrite its label, owner,
			// open date and branch.
			AccountDetails accountDetails = dataStore.getInterbankLoan();
			if(AppConfig.isLoanAndRequestBabatEnabled()){
				// The last two values are the babat code and its hex-encoded sub-code. The label
				// is the babat's string resource, a dash, and the decoded sub-code with leading
				// '-' stripped. getBabatByCode must find the code, or getName is called on its
				// result.
				String babat = values.get(values.size()-2);
				String subBabat = StringHelper.hexToString(values.get(values.size()-1));
				accountDetails.setSecondaryCode(AppState.getContext().getString(BabatType.getBabatByCode(babat).getName()) + "-" + StringHelper.trimLeadingChar(subBabat, '-'));
			}

			// String.replace removes every "IR", not only a leading one, and then every '-' is
			// removed.
			branchCode = branchCode.replace("IR", "").replaceAll("-", "");
			accountDetails.setLabel(DateFormatter.getCurrentDate());
			accountDetails.setOwner(name);
			accountDetails.setOpenDate(openDate);
			accountDetails.setBranch(branchCode);

			// The sequence is the current date digits followed by the current time digits, with
			// the separators '/' and ':' removed.
			String sourceIban = DateFormatter.getCurrentDate().replaceAll("/", "");
			String destinationIban = DateFormatter.getCurrentTime().replaceAll(":", "");
			String sequence = sourceIban + destinationIban;

			TransferRecord tr = new TransferRecord();
			// The id is the current epoch milliseconds, so two records made in the same
			// millisecond share an id.
			tr.setTransactionId(String.valueOf(System.currentTimeMillis()));
			tr.setRecurrence(TransactionType.LOAN);
			tr.setSourceIban(sourceIban);
			tr.setDestinationIban(destinationIban);
			tr.setSequence(sequence);
			tr.setSourceName(accountDetails.getNumber());
			tr.setDestinationName(branchCode);
			tr.setNote(openDate);
			tr.setMessage(name);
			// Last update takes the status stored by step one, and the original amount field holds
			// the LOAN_PAYMENT service code.
			tr.setLastUpdate(accountDetails.getStatus());
			tr.setOriginalAmount(SmsServiceType.LOAN_PAYMENT.getFtType());

			AppState.getRepository().saveTransferRecord(tr);

			EventBus.getDefault().post(AppState.getConfig().createEvent("interbankLoanPaymentStepTwoSMS", null,
			        accountDetails));
		}
	}

	public class LoanPaymentHandler implements SmsServiceHandler {
		@Override
        public boolean isReady() {
            return true;
        }

		@Override
		public void process(Vector<String> values, Vector<String> fillings, String fillingPrefix,
		                    boolean save) throws ServiceException, ResourceMessageException {
			// The first and third values are encoded and then cut at fixed offsets below.
			String key1 = StringHelper.encodeCharCodesWithPrefix(values.get(0));
			String statusCode = values.get(1);
			String key2 = StringHelper.encodeCharCodesWithPrefix(values.get(2));

			// In key1, characters 0–12 are the customer id, 13–18 the address and 19 onward the
			// cell phone.
			String customerId = key1.substring(0, 13);
			String address = key1.substring(13, 19);
			String cellPhone = key1.substring(19);

			// The account length comes from resources. The number is key2 from 0 to that length,
			// and the branch runs from that length to 21, so the length must not exceed 21. The
			// open date is 21–26, and anything after 27 is ignored.
			int length = AppState.getContext().getResources().getInteger(R.integer.account_length);
			String number = key2.substring(0, length);
			String branchCode = key2.substring(length, 21);
			String openDate = key2.substring(21, 27);

			String sourceIban = branchCode.replaceAll("/", "");
			String destinationIban = openDate.replaceAll("/", "").replaceAll(":", "").replaceAll(" ", "");

			TransferRecord tr = new TransferRecord();
			tr.setTransactionId(String.valueOf(System.currentTimeMillis()));
			tr.setRecurrence(TransactionType.LOAN);
			tr.setSourceIban(sourceIban);
			tr.setDestinationIban(destinationIban);
			tr.setSequence(sourceIban + destinationIban);
			tr.setSourceName(number);
			tr.setDestinationName(customerId);
			tr.setNote(cellPhone);
			tr.setMessage(address);
			tr.setOriginalAmount(SmsServiceType.LOAN_PAYMENT.getFtType());

			AppState.getRepository().saveTransferRecord(tr);

			UserProfile userProfile = new UserProfile();

			// This is the same babat label as step two, stored in the nickname.
			if(AppConfig.isLoanAndRequestBabatEnabled()){
				String babat = values.get(values.size()-2);
				String subBabat = StringHelper.hexToString(values.get(values.size()-1));
				userProfile.setNickname(AppState.getContext().getString(BabatType.getBabatByCode(babat).getName()) + "-" + StringHelper.trimLeadingChar(subBabat, '-'));
			}

			// The setters do not match the values: the account number goes into country, the
			// branch into city and the open date into postcode. Any reader of this profile must
			// use the same mapping.
			userProfile.setUserId(customerId);
			userProfile.setAddress(address);
			userProfile.setPhone(cellPhone);
			userProfile.setCountry(number);
			userProfile.setCity(branchCode);
			userProfile.setPostcode(openDate);

			EventBus.getDefault().post(AppState.getConfig().createEvent("loanPaymentSMS", null, userProfile));
		}
	}

	public class LoanDetailsHandler implements SmsServiceHandler {
		@Override
        public boolean isReady() {
            return true;
        }

		@Override
		public void process(Vector<String> values, Vector<String> fillings, String filterId, boolean save) {
			// Reply layout: 0 block flag, 1 a fixed-width record, 2 an optional city, 3 an
			// optional national code, and 4 extended data, read only when the extended flag is on.
			String blockFlag = values.get(0);
			String value = values.get(1);

			// Record offsets: 0 status, 1 request type, 2–14 request id, 15–29 name, 30–37 digits
			// shown in the email field, 38–41 postal code, and 42 onward bank code. A record
			// shorter than 42 characters throws.
			String statusCode = value.substring(0, 1);
			String requestType = value.substring(1, 2);
			String requestId = value.substring(2, 15);

			String name = value.substring(15, 30);
			name = StringHelper.trimLeadingChar(name, '0');

			// The eight digits are formatted as 4/2/2; for example, "12345678" becomes
			// "1234/56/78".
			String emailValue = value.substring(30, 34) + "/" + value.substring(34, 36) + "/" + value.substring(36, 38);

			String postalCode = value.substring(38, 42);
			postalCode = StringHelper.trimLeadingChar(postalCode, '0');

			String bankCode = value.substring(42);
			bankCode = StringHelper.trimLeadingChar(bankCode, '0');

			String city = "";
			if (values.size() > 2) {
				// The city is reshaped and then reversed character by character. A missing or
				// empty city becomes "-".
				city = StringHelper.reshapeArabic(values.get(2));
				city = new StringBuilder(city).reverse().toString();
			}
			city = city.equals("") ? "-" : city;

			String nationalCode = values.size() > 3 ? values.get(3) : "";

			// Active status depends only on the "66" prefix, and it also decides below whether a
			// mobile number is read.
			boolean isActive = requestId.startsWith("66");

			String phone = "", branchNo = "", deptNo = "", mobile = "";
			if (AppConfig.isExtendedLoanDetailsSmsEnabled()) {
				// Extended layout: 0–3 phone, 4–7 branch number, 8–22 department number, and 23
				// onward the mobile, which is read only when the request is not active.
				String s = values.get(4);
				phone = s.substring(0, 4);
				phone = StringHelper.trimLeadingChar(phone, '0');

				branchNo = s.substring(4, 8);
				branchNo = StringHelper.trimLeadingChar(branchNo, '0');

				deptNo = s.substring(8, 23);
				deptNo = StringHelper.trimLeadingChar(deptNo, '0');

				if(!isActive){
					mobile = s.substring(23);
					mobile = StringHelper.trimLeadingChar(mobile, '0');
				}else{
					mobile = "";
				}
			}

			boolean isVerified = false;
			// Verified is set only with the extended flag on, when the trimmed name is "0", the
			// bank code is not "0" and the date digits parse to 0. Integer.valueOf throws
			// NumberFormatException if those characters are not digits.
			if (AppConfig.isExtendedLoanDetailsSmsEnabled()) {
				if (name.trim().equals("0") && !bankCode.equals("0") &&
						Integer.valueOf(emailValue.replaceAll("/", "")) == 0)
					isVerified = true;
			}

			CustomerDetails customerDetails = new CustomerDetails();
			customerDetails.setRequestId(requestId);
			customerDetails.setCustomerName(name);
			customerDetails.setCity(city);
			customerDetails.setActive(isActive);
			customerDetails.setEmail(emailValue);
			customerDetails.setPostalCode(postalCode);
			customerDetails.setBankCode(bankCode);
			// The department number is stored as the branch name and the branch number as the
			// address.
			customerDetails.setBranchName(deptNo);
			customerDetails.setMobileNo(mobile);
			customerDetails.setNationalCode(nationalCode);
			customerDetails.setPhone(phone);
			customerDetails.setAddress(branchNo);
			customerDetails.setVerified(isVerified);
			// The loan is marked blocked only when the flag is "1", with case ignored.
			customerDetails.setBlocked(blockFlag.equalsIgnoreCase("1"));

			EventBus.getDefault().post(AppState.getConfig().createEvent("loanDetailsSMS", null, customerDetails));
		}
	}

    public class LoanSummaryHandler implements SmsServiceHandler {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void process(Vector<String> values, Vector<String> fillings, String filterId, boolean save) throws
                ServiceException, ResourceMessageException {
            // Each value is one loan: after encoding, characters 0–12 are the loan id, 13–15 the
            // role code and the rest the holder name.
            List<LoanSummaryItem> loanSummaryItemList = new ArrayList<>(values.size());
            for (int i = 0 ; i < values.size() ; i++) {
                String value = StringHelper.encodeCharCodesWithPrefix(values.get(i));
                LoanSummaryItem item = new LoanSummaryItem();
                item.setLoanId(value.substring(0, 13));
                item.setRole(CustomerRole.getCustomerRoleByCode(value.substring(13, 16)));
                item.setHolderName(value.substring(16));
                loanSummaryItemList.add(item);
            }
            // The whole list is saved in one call and then posted. An empty values vector saves
            // and posts an empty list.
            AppState.getRepository().saveRecipientsAll(loanSummaryItemList);
            EventBus.getDefault().post(AppState.getConfig().createEvent("loanSummarySMS", null, loanSummaryItemList));
        }
    }
}
