/*
 * Pulls a six-digit one-time code out of incoming SMS text and routes it by the confirmation type
 * armed beforehand. One shared instance holds that type and, for login or registration
 * confirmation, the credentials to finish. Callers arm it with withAction and, on that path, call
 * setOtpSession before the message arrives. A found code is posted on the default EventBus, sent
 * through BankActions for a mobile-number change, or used to build the confirmed registration.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import app.bank.dispatch.BankActions;
import de.greenrobot.event.EventBus;
import app.messages.AppState;
import app.messages.SessionHelper;
import app.rest.event.ServiceEvent;
import app.model.LoginCredentials2;
import app.sms2.SmsHandler;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;

import com.valvirix.mobilebank.model.enums.ConfirmCodeType;

import app.events.ErrorEvent;
import app.events.PassEvent;
import app.events.ProgressEvent;

public class SmsOtpHandler implements SmsHandler
{
	/**
	 * Created once, so withAction, handle and reset all share one pending type and one session.
	 */
	private static final SmsOtpHandler INSTANCE = new SmsOtpHandler();

	private ConfirmCodeType pendingAction;
	private LoginCredentials2 otpSession;

	private SmsOtpHandler()
	{

	}

	public static SmsOtpHandler getInstance()
	{
		return INSTANCE;
	}

	public static SmsOtpHandler withAction(ConfirmCodeType confirmCodeType)
	{
		INSTANCE.pendingAction = confirmCodeType;
		return INSTANCE;
	}

	@Override
	public void handle(Context context, String senderNumber, String smsMessage)
	{
		// With nothing armed, every SMS is ignored.
		if(pendingAction == null)
		{
			return;
		}

		String password = null;

		// the six-digit code follows the keyword, separated by a space
		String[] split = smsMessage.split("رمز");
		// matches must cover the whole piece, and the dot stops at a line break, so the second
		// pattern allows one newline after the digits: the piece " 123456\nthanks" passes it and
		// substring(1, 7) gives "123456".
		for(String each : split)
		{
			if(each.matches(" \\d{6}" + "(.*)") || each.matches(" \\d{6}" + "\n" + "(.*)"))
			{
				password = each.substring(1, 7);
				break;
			}
		}

		// When no code is found the armed type stays set, so a later SMS can still supply it.
		if(password == null || TextUtils.isEmpty(password))
		{
			return;
		}

		if(pendingAction.equals(ConfirmCodeType.FORGET_USER_PASS))
		{
			pendingAction = null;
			EventBus.getDefault().post(new PassEvent(password));

		}
		else if(pendingAction.equals(ConfirmCodeType.SMS_PIN_FILL_TEXT))
		{
			// This branch leaves pendingAction armed, so each later matching SMS is forwarded too.
			ServiceEvent privateKey = AppState.getConfig().createEvent("hamrahBankSmsPinFillText", "", password);
			EventBus.getDefault().post(privateKey);
		}
		else if(pendingAction.equals(ConfirmCodeType.BATCH_TRANSFER_PASS))
		{
			pendingAction = null;
			EventBus.getDefault().post(new PassEvent(password));
		}
		else if(pendingAction.equals(ConfirmCodeType.BATCH_IBAN_TRANSFER_PASS))
		{
			pendingAction = null;
			EventBus.getDefault().post(new PassEvent(password));
		}
		else if(pendingAction.equals(ConfirmCodeType.CHANGE_MOBILE_NUMBER))
		{
			// Disarmed before the number check, so with no new number stored the code is dropped.
			pendingAction = null;
			String newMobileNumber = SessionHelper.getNewMobileNumber();
			boolean hasNewMobileNumber = !TextUtils.isEmpty(newMobileNumber);
			if(!hasNewMobileNumber)
			{
				return;
			}
			EventBus.getDefault().post(new ProgressEvent(true));
			BankActions.confirmChangeMobileNumberFromSms(null, newMobileNumber, password);
		}
		else
		{
			// All other types land here; only LOGIN_CONFIRM sets forLogin.
			boolean forLogin = pendingAction.equals(ConfirmCodeType.LOGIN_CONFIRM);
			pendingAction = null;
			if(otpSession == null)
			{
				return;
			}

			try
			{
				InputValidator.buildConfirmedRegistration(forLogin, otpSession, password);
				EventBus.getDefault().post(new ProgressEvent(true));
			}
			catch(ResourceMessageException ex)
			{
				ex.printStackTrace();
				EventBus.getDefault().post(new ErrorEvent(ex));
			}
			finally
			{
				// Runs on success and failure alike, so the pin and password are wiped and the
				// session dropped after one attempt.
				if(otpSession != null)
				{
					otpSession.clearPin();
					otpSession.clearPassword();
					otpSession = null;
				}
			}

		}
	}

	/**
	 * Keeps the session reference after wiping its secrets; setOtpSession is what replaces it.
	 */
	public void reset()
	{
		INSTANCE.pendingAction = null;
		if(otpSession != null)
		{
			otpSession.clearPassword();
			otpSession.clearPin();
		}
	}

	public void setOtpSession(LoginCredentials2 otpSession)
	{
		this.otpSession = otpSession;
	}
}
