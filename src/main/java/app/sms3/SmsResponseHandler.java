/*
 * Turns one incoming bank response into app events. For SMS input, handle() first catches special
 * codes and joins multipart messages. It then decrypts with a session key and splits the text into
 * ftType, status, result code, params and parts. When the enabled flag is off, it stores the
 * message in the inbox and shows a notification. Finally it either posts an error event (status
 * "1") or passes the fields to the handler SmsServiceFactory picks. The parse results live in
 * instance fields that later steps read, so parse must run before recordTransaction, dispatch and
 * notifyResult. Every failure ends as a posted event, not a thrown exception.
 */
package app.sms3;

import android.content.Context;
import android.util.Log;

import app.config.AppConfig;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.messages.KeyedCipher;
import app.messages.StringCrypto;
import app.messages.StringHelper;
import app.model.InboxMessage;
import app.model.SessionKey;
import app.service.ServiceLocator;
import app.service2.AccountService;
import app.service2.SettingsService;
import app.sms2.SmsHandler;
import app.sms2.SoundPlayer;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import de.greenrobot.event.EventBus;
import app.jalali.DateFormatter;

import com.valvirix.mobilebank.model.enums.SmsServiceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import errors.ServiceException;
import org.bouncycastle.crypto.CryptoException;

import app.events.BackendErrorEvent;
import events.ErrorEvent3;
import app.events.SessionErrorEvent;

public class SmsResponseHandler implements SmsHandler
{

	private String ftType;
	private String status;
	private String resultCode;
	/**
	 * Filled with addAll by parseFields and never cleared in this class, so values pile up if one
	 * instance handles more than one message.
	 */
	private Vector<String> params = new Vector<String>();
	private Vector<String> parts = new Vector<String>();;

	/**
	 * Only when true are special codes checked, multipart pieces joined, the inbox written, the
	 * notification shown and the sound played.
	 */
	private boolean fromSms;

	private AccountService transactionStore;
	
	/**
	 * Used both for session keys (load, getAll) and for storing and looking up multipart SMS
	 * pieces (saveAll, contains, lookup, delete).
	 */
	private SettingsService cryptoStore;

	public SmsResponseHandler(boolean fromSms)
	{
		transactionStore = ServiceLocator.getSmsRecordStore();
		cryptoStore = ServiceLocator.getSessionKeyStore();
		this.fromSms = fromSms;
	}

	/**
	 * Returns the plain text, or null when no key works. A null return makes parse throw inside
	 * handle, which then reports "response.corrupt".
	 */
	private String decrypt(String msg)
	{

		SessionKey key = null;

		String sharedKey = "";

		try
		{

			if (hasSession())
				key = cryptoStore.load();
			else if (msg.startsWith("cor=="))
			{
				// The five-character prefix is cut only when there is no session. The fallback
				// loop runs only with a session, so it always sees the text as received.
				msg = msg.substring(5);
				key = new SessionKey(false, AppPreferences.getHp());
			}
			else
				key = cryptoStore.load();

			KeyedCipher crypt = new KeyedCipher();
			byte[] sharedKeyBytes;

			// With no session and no "cor==" prefix, load() gave no session key, so this call
			// fails and the catch block returns null.
			sharedKey = key.getValue();
			if (key.isEncrypted())
				sharedKey = StringCrypto.decrypt(key.getValue());

			sharedKeyBytes = StringHelper.toLatin1Bytes(sharedKey);
			msg = crypt.decrypt(msg, sharedKeyBytes);

			return msg;
		}
		catch (Exception e)
		{
			if (hasSession())
			{
				SessionKey storedKey;
				
				ArrayList<SessionKey> keys = cryptoStore.getAll();
				for (int i = 0; i < keys.size(); i++)
				{
					storedKey = keys.get(i);
					String storedValue = storedKey.getValue();

					// try every other stored key
					if (storedValue != null && (sharedKey == null || !sharedKey.equalsIgnoreCase(storedValue)))
					{
						String decrypt = decryptWith(msg, storedValue);
						if (decrypt != null)
							return decrypt;
					}
				}
			}

			e.printStackTrace();
			return null;
		}

	}

	private String getStatus()
	{
		return status;
	}

	private String getFtType()
	{
		return ftType;
	}

	private void reportError(String resultCode)
	{
		status = "1";
		this.resultCode = resultCode;
		notifyResult();
	}

	private boolean handleSpecialCode(String body)
	{

		// Runs on the raw body, before joining and decryption. If both markers appear,
		// "request.corrupt" wins.
		if (!body.contains("request.corrupt") && !body.contains("new.sim.sahand"))
		{
			return false;
		}

		if (body.contains("request.corrupt"))
		{
			resultCode = "request.corrupt";
		}
		else if (body.contains("new.sim.sahand"))
		{
			// resultCode, params and parts come from the dashed fields here rather than from a
			// fixed string.
			parseDashed(body);
		}

		status = "1";

		notifyResult();
		return true;
	}

	private void reportCorrupt()
	{
		status = "1";
		resultCode = "response.corrupt";
		notifyResult();
	}

	private String resolveSmsPart(String body) throws ResourceMessageException
	{
		// For example, "A-7-3-1" gives sender "A", seq "7", count "3" and part "1". A dashed body
		// with fewer than four fields throws here, and handle reports it as corrupt.
		if (body.indexOf("-") != -1)
		{
			Vector<String> v = new Vector<String>();
			String[] data = body.split("-");
			Collections.addAll(v, data);

			String sender = v.get(0);
			String seq = v.get(1);
			String count = v.get(2);
			String part = v.get(3);

			cryptoStore.saveAll(new String[] { sender, seq, count, part });
			// The full text replaces the body only once the store holds an entry under seq. That
			// entry is then removed. Until then the "partOfSMS" sentinel makes handle stop
			// quietly.
			if (cryptoStore.contains(seq))
			{
				body = cryptoStore.lookup(seq);
				cryptoStore.delete(seq);

			}
			else
				return "partOfSMS";
		}

		return body;
	}

	private void parse(String sms)
	{
		// Trace: "abc0ok~x~y|p1|p2" gives ftType "abc", status "0", resultCode "ok", params [x, y]
		// and parts [p1, p2]. A body with no "|" makes index1 -1, so substring throws and the
		// message is reported as corrupt.
		parseFields(sms, "~", sms.indexOf("|"));
	}

	// the first three characters hold the ft type, the fourth one the status
	private void parseFields(String body, String inner, int index1)
	{
		int index2;
		index2 = index1;
		// The body needs at least four characters and index1 must be at least 4, or substring
		// throws.
		ftType = body.substring(0, 3);
		status = body.substring(3, 4);
		String s = body.substring(4, index2);

		if (s.contains(inner))
		{
			String[] data = s.split(inner);
			Collections.addAll(params, data);
			resultCode = params.firstElement();
			params.remove(params.firstElement());
		}
		else
		{
			resultCode = s;
		}

		// The split keeps the leading segment, which is then removed. With no "|" at all, parts
		// ends up empty.
		String[] tmp = body.split("\\|");
		Collections.addAll(parts, tmp);
		parts.remove(parts.firstElement());
	}

	private void parseDashed(String body)
	{
		// The end index is length-1, so the last character is left out of the field segment.
		parseFields(body, "-", body.length() - 1);
	}

	private boolean hasSession()
	{
		return cryptoStore.load() != null;
	}

	private void refreshSession()
	{
		// The sound plays only for SMS input while the flag is off, the same flag that gates inbox
		// recording in handle.
		if (fromSms && !AppState.getFlags().isEnabled())
			SoundPlayer.playIfNormalMode();
	}

	private void handleVersion()
	{
		if (resultCode.equals("version"))
		{
			String url = AppConfig.getWebsite();
			
			// The website address goes after the parsed params, so it is the last parameter in the
			// posted event.
			params.add(url);
		}

		// For example, "ft.duplicate" becomes "ft.duplicate.sms", so the event carries a code
		// specific to SMS.
		if(resultCode.equals("ft.duplicate") || resultCode.equals("tn0ft.duplicate")) {
			resultCode = resultCode + ".sms";
		}

		notifyResult();
	}

	private void dispatch() throws ServiceException, ResourceMessageException
	{

		// Status "1" is the error path: it posts an event with the result code and never builds a
		// service handler.
		if (getStatus().equals("1"))
			handleVersion();
		else
		{
			SmsServiceHandler handler = SmsServiceFactory.createHandler(SmsServiceType.getSmsServiceTypeEnumByFtType(ftType));
			// A handler that is not ready always runs. A ready handler runs only while the enabled
			// flag is set.
			if (!handler.isReady() || (handler.isReady() && AppState.getFlags().isEnabled())) {
				handler.process(parts, params, resultCode, fromSms);
				refreshSession();
			}
		}

	}

	private void recordTransaction(String body) throws ResourceMessageException
	{
		// Register and login responses are never stored in the inbox.
		if (!ftType.equalsIgnoreCase(SmsServiceType.REGISTER.getFtType()) && !ftType.equalsIgnoreCase(SmsServiceType.LOGIN.getFtType()))
		{

			if ((ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_STEP_ONE.getFtType())
					|| ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_STEP_ONE.getFtType())
					|| ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_CARD_TO_CARD_STEP_ONE.getFtType())
					|| ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_PAYA_STEP_ONE.getFtType())
					|| ftType.equalsIgnoreCase(SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_ONE.getFtType())
					|| ftType.equalsIgnoreCase(SmsServiceType.BILL_PAYMENT_CARD_STEP_ONE.getFtType())
					|| ftType.equalsIgnoreCase(SmsServiceType.INTERBANK_LOAN_PAYMENT_STEP_ONE.getFtType()))
					&& "0".equalsIgnoreCase(getStatus()))
			{
				// For these step-one types, a successful response (status "0") first removes older
				// inbox rows with the same code, so only the newest one is kept.
				transactionStore.deleteInboxByCode(ftType);
			}

			// The stored body is the decrypted text, stamped with the current date and time.
			String mssgDate = DateFormatter.getCurrentDate() + " " + DateFormatter.formatTime(System.currentTimeMillis());
			InboxMessage transaction = new InboxMessage(body, mssgDate, ftType);
			transactionStore.saveInbox(transaction);
		}
	}

	private void notifyResult()
	{
		refreshSession();

		// These codes go out as SessionErrorEvent. "card.pin2.mismatched" goes out as
		// BackendErrorEvent, and every other code as ErrorEvent3. params and parts are copied to
		// arrays at posting time.
		if (resultCode.equalsIgnoreCase("user.not.registered")
				|| resultCode.equalsIgnoreCase("new.sim.sahand")
				|| resultCode.equalsIgnoreCase("request.corrupt")
				)
		{
			EventBus.getDefault().post(
					new SessionErrorEvent(resultCode, params.toArray(new String[params.size()]), parts.toArray(new String[parts.size()])));
		}
		else if (resultCode.equalsIgnoreCase("card.pin2.mismatched"))
		{
			EventBus.getDefault().post(new BackendErrorEvent("card.pin2.mismatched"));
		}
		else
			EventBus.getDefault().post(
					new ErrorEvent3(resultCode, params.toArray(new String[params.size()]), parts.toArray(new String[parts.size()])));
	}
	
	private String decryptWith(String msg, String sharedKey)
	{
		KeyedCipher crypt;
		byte[] sharedKeyBytes;
		try
		{
			crypt = new KeyedCipher();
			sharedKeyBytes = StringHelper.toLatin1Bytes(sharedKey);
			return crypt.decrypt(msg, sharedKeyBytes);
		}
		catch (CryptoException e)
		{
			// Only CryptoException becomes null. Any other exception escapes decrypt's catch block
			// and reaches handle, which reports the message as corrupt.
			return null;
		}
	}

	/**
	 * The order matters: special codes are checked on the raw text, pieces are joined before
	 * decryption, and parsing must run before recording and dispatch read its fields.
	 */
	@Override
	public void handle(Context context, String originator, String body)
	{
		try
		{
			if (fromSms)
			{
				if (handleSpecialCode(body))
					return;

				body = resolveSmsPart(body);
				if ("partOfSMS".equalsIgnoreCase(body))
					return;
			}

			// With decryption disabled by config, the joined body is parsed as it arrived.
			body = AppConfig.isSmsResponseDecryptionDisabled() ? body : decrypt(body);
			parse(body);

			if (!AppState.getFlags().isEnabled() && fromSms)
			{
				recordTransaction(body);
				showNotification();
			}

			dispatch();

		}
		catch (ServiceException ce)
		{
			Log.e("CryptoException", ce.getMessage(), ce);
			ce.printStackTrace();
			EventBus.getDefault().post(new SessionErrorEvent(ce.getMessage()));
		}
		catch (ResourceMessageException resourceException)
		{
			resourceException.printStackTrace();
			// The resource id is turned into localized text, and that text becomes the result code
			// of the error event.
			reportError(context.getString(resourceException.getMessageResId()));
		}
		catch (Exception exception)
		{
			// Catches everything else, including a null body from failed decryption and bodies too
			// short or missing "|".
			reportCorrupt();
		}
	}

	private void showNotification() {
		// The flag check repeats the one in handle, and login and register responses never raise a
		// notification.
		if (!AppState.getFlags().isEnabled()
				&& !SmsServiceType.LOGIN.getFtType().equalsIgnoreCase(getFtType())
				&& !SmsServiceType.REGISTER.getFtType().equalsIgnoreCase(getFtType()))
			DialogUtils.showNotification(AppState.getContext(), null);
	}
}
