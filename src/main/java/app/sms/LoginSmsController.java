/*
 * Sends login and registration requests by SMS and handles the replies that open a session. Both
 * reply handlers return at once while AppState's flags are enabled; otherwise they store the api
 * key through updateSession and post LoginSuccessEvent. onLogout posts LogoutEvent and disables
 * the flags, which lets the handlers run again.
 */
package app.sms;

import android.app.Activity;

import de.greenrobot.event.EventBus;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.StringCrypto;
import app.messages.StringHelper;
import app.model.Account;
import app.model.CustomerAccounts;
import app.model.SessionKey;
import app.model.LoginCredentials2;
import app.service.ServiceLocator;
import app.service2.SettingsService;
import app.config.AppConfig;
import app.sms3.SmsServiceHandler;
import app.transfer.ResourceMessageException;

import com.valvirix.mobilebank.model.enums.AuthenticationType2;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import sms2.SmsDispatcher;
import errors.ServiceException;
import events.ErrorEvent3;
import app.events.LoginSuccessEvent;
import event.LogoutEvent;

public class LoginSmsController extends SmsSenderBase {

	public class LoginSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return false;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter)
				throws ServiceException, ResourceMessageException {
			if (AppState.getFlags().isEnabled()) {
				return;
			}
			// values[0] is the api key. updateSession runs before loginService.reset(), so the
			// stored session key is loaded, encrypted if needed and saved before the reset.
			String apiKey = values.get(0);
			// Sets the same preference, keyed by the LOGIN ft code, that sendLogin sets before
			// sending.
			AppPreferences.putBoolean(SmsServiceType.LOGIN.getFtType(), true);
			updateSession(apiKey);
			loginService.reset();
			AppState.setupRepository();

			EventBus.getDefault().post(new LoginSuccessEvent());
		}

	}

	public class RegisterSms implements SmsServiceHandler {

		@Override
		public boolean isReady() {
			return false;
		}

		@Override
		public void process(Vector<String> values, Vector<String> values2, String errorCode, boolean showFooter)
				throws ServiceException, ResourceMessageException {
			if (AppState.getFlags().isEnabled()) {
				return;
			}
			String apiKey = values.get(0);
			// values needs five entries: the api key raw, three decoded fields, and a name that is
			// reshaped and reversed when it holds characters outside the safe set.
			String accountNumbers = StringHelper.encodeCharCodesWithPrefix(values.get(1));
			String lastLogin = StringHelper.encodeCharCodesWithPrefix(values.get(2));
			String lastPasswordChange = StringHelper.encodeCharCodesWithPrefix(values.get(3));
			String cardNumber = StringHelper.reshapeArabic(values.get(4));
			if (!StringHelper.hasOnlySafeChars(cardNumber)) {
				cardNumber = StringHelper.reverse(cardNumber);
			}
			Account accountList[] = BankAccountUtils.parseAccountRecords(accountNumbers);
			List accounts = new ArrayList(Arrays.asList(accountList));
			updateSession(apiKey);
			CustomerAccounts customerAccounts = new CustomerAccounts();
			customerAccounts.setLastLogin(lastLogin);
			customerAccounts.setLastPasswordChange(lastPasswordChange);
			customerAccounts.setCustomerName(cardNumber);
			customerAccounts.setAccounts(accounts);
			customerAccounts.setCustomerType(AppState.getLanguage());
			Iterator customerAccountsIt = accounts.iterator();
			// Picks the first primary account as the default; when no account is primary, the
			// default account is left unset.
			do {
				if (!customerAccountsIt.hasNext()) {
					break;
				}
				Account account = (Account) customerAccountsIt.next();
				if (account.isPrimary()) {
					customerAccounts.setDefaultAccount(account);
					break;
				}
			} while (true);
			AppState.getRepository().setAccounts(customerAccounts);
			AppState.setLoginFlag(true);
			EventBus.getDefault().post(new LoginSuccessEvent());
		}

	}

	/**
	 * Sets the api key, then encrypts the stored session key at most once. A missing profile is
	 * skipped, and the encrypted flag keeps later calls from encrypting the value again.
	 */
	private void updateSession(String apiKey) throws ServiceException, ResourceMessageException {
		AppState.setApiKey(apiKey);
	    SessionKey profile = loginService.load();
	    if (profile != null && !profile.isEncrypted()) {
	    	profile.setValue(StringCrypto.encrypt(profile.getValue()));
	    	profile.setEncrypted(true);
	    	loginService.save(profile);
	    }
	}

	private static LoginSmsController instance;
	private SettingsService loginService;

	public LoginSmsController() {
		loginService = ServiceLocator.getSessionKeyStore();
	}

	public static LoginSmsController getInstance() {
		if (instance == null) {
			instance = new LoginSmsController();
		}
		return instance;
	}


	public void showNot4Sms(Activity activity, String s, String s1) {
		EventBus.getDefault().post(new ErrorEvent3(activity.getString(R.string.not4sms)));
	}

	/**
	 * Uses sendMessage rather than the sendMessageAndFinish call used by the account and bill
	 * requests.
	 */
	public void sendLogin(Activity activity, AuthenticationType2 authType, String username, String password) {
		SmsServiceType serviceType = SmsServiceType.LOGIN;
		AppPreferences.putBoolean(serviceType.getFtType(), true);
		String[] login = new String[] { serviceType.getFtType(), username, password };
		new SmsDispatcher(activity).sendMessage(buildMessage(login));
	}

	public void sendRegister(Activity activity, LoginCredentials2 credentials) {
		// With the remember-me option configured, rememberMe is added as a fifth field through
		// String.valueOf; otherwise only national code, session id and OTP follow the service
		// code.
		if (AppConfig.isSmsRegisterWithRememberMe()) {
			String[] register = new String[] { SmsServiceType.REGISTER.getFtType(), credentials.getNationalCode(),
					credentials.getSessionId(), credentials.getOtpCode(), String.valueOf(credentials.getRememberMe()) };
			new SmsDispatcher(activity).sendMessage(buildMessage(register));
		} else {
			String[] register = new String[] { SmsServiceType.REGISTER.getFtType(), credentials.getNationalCode(),
					credentials.getSessionId(), credentials.getOtpCode() };
			new SmsDispatcher(activity).sendMessage(buildMessage(register));
		}
	}

	public void onLogout() {
		// The event is posted before the flag is cleared, so EventBus subscribers called on the
		// posting thread still see the flag enabled.
		EventBus.getDefault().post(new LogoutEvent());
		AppState.getFlags().setEnabled(false);
	}

}
