/*
 * Prepares a command SMS for the support number, choosing by the message's first three characters
 * how a key is attached or applied, then hands the result to SmsSender and waits for a sent
 * confirmation. sendMessage and sendMessageAndFinish set finishOnSent before calling buildAndSend;
 * SmsSender later calls onSmsSent, which sets sentReceived and may finish the activity. The static
 * key helpers are synchronized on the class and share two stores: a preference value and the
 * session key store reached through ServiceLocator. generateAesKeyString produces every new key
 * and falls back to randomDigits.
 */
package sms2;

import android.app.Activity;
import android.os.Handler;
import android.preference.PreferenceManager;

import app.config.AppConfig;
import de.greenrobot.event.EventBus;
import app.messages.AesRsaHelper;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.messages.DeviceInfo;
import app.messages.KeyedCipher;
import app.messages.StringCrypto;
import app.messages.StringHelper;
import app.model.SessionKey;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;

import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.security.Key;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.KeyGenerator;

import errors.ServiceException;

import app.events.ErrorEvent;

public class SmsDispatcher implements SmsCallback, Serializable 
{
	private Activity activity;
	private boolean finishOnSent = false;
	/**
	 * Set by onSmsSent and read by the delayed check that buildAndSend schedules.
	 */
	private boolean sentReceived = false;

	public SmsDispatcher(Activity act) 
	{
		this.activity = act;
	}

	/**
	 * Returns the key kept in preferences; when the stored value is empty, it generates a key and
	 * persists it first. Being synchronized stops two callers from each creating a different key.
	 */
	private static synchronized String loadOrCreateKey() 
	{
		String hp = AppPreferences.getHp();
		if (hp.equalsIgnoreCase(""))
		{
			String key =  generateAesKeyString();
			AppPreferences.setHp(AppState.getContext(), key);
			return key;

		} 
		else
		{
			return hp;
		}
	}

	/**
	 * Saves a freshly generated key in the session key store, flagged as not encrypted, and
	 * returns the same plain string.
	 */
	private static synchronized String generateAndPublishKey() throws ResourceMessageException {
		String keyString = generateAesKeyString();
		ServiceLocator.getSessionKeyStore().save(new SessionKey(false, keyString));
		return keyString;
	}

	/**
	 * Builds a 32 digit key from random numbers, or a fixed digit string when the cipher is disabled.
	 * 
	 * @return
	 */
	private static synchronized String randomDigits() {
		StringBuilder key = new StringBuilder();
		// Each of the four values from nextInt(100000000) is zero-padded to eight digits, for
		// example 42 becomes "00000042", so the key is always 32 digits.
		if (KeyedCipher.enabled) {
			SecureRandom random = new SecureRandom();
			for (int i = 0; i < 4; i++) {
				key.append(String.format(Locale.US, "%08d", random.nextInt(100000000)));
			}
		} else {
			key = new StringBuilder("11111111111111111111111111111111");
		}

		return key.toString();
	}

	/**
	 * Returns the stored session key, or creates and stores a new one when none exists.
	 * 
	 * @param encrypt
	 * @return
	 * @throws ServiceException
	 * @throws ResourceMessageException
	 */
	private static synchronized String getOrCreateSessionKey(Boolean encrypt) throws ServiceException,
			ResourceMessageException {

		// The caller always gets the plain key. When encrypt is true, only the StringCrypto form
		// is stored, and the flag saved with it makes later reads go through the decrypt branch
		// below.
		SessionKey sessionKey = ServiceLocator.getSessionKeyStore().load();
		if (sessionKey == null) {
			String resultKey = generateAesKeyString();
			String storingKey = resultKey;
			if (encrypt.booleanValue()) {
				storingKey = StringCrypto.encrypt(resultKey);
			}
			ServiceLocator.getSessionKeyStore().save(new SessionKey(encrypt, storingKey));
			return resultKey;
		} else {
			if (sessionKey.isEncrypted()) {
				return StringCrypto.decrypt(sessionKey.getValue());
			}
			return sessionKey.getValue();
		}
	}

	/**
	 * Falls back to random digits when no AES key could be generated.
	 * 
	 * @return
	 */
	private static synchronized String generateAesKeyString() {
		// key stays null if any step throws; that case, and a null conversion result, both lead to
		// randomDigits.
		Key key = null;
		try {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(128);
			key = generator.generateKey();
		} catch (Exception e) {

		}
		String generatedKey = null;
		if (key != null) {
			// The encoded form of a 128-bit AES key is 16 bytes, which are turned into the key
			// string here.
			generatedKey = StringHelper.decryptSecondaryToString(key.getEncoded());
		}

		if (generatedKey == null) {
			generatedKey = randomDigits();
		}

		return generatedKey;
	}

	private void buildAndSend(String message, boolean sendEargerly, boolean sendFile)
	{
		DeviceInfo.hideKeyboard(activity);
		
		PreferenceManager.getDefaultSharedPreferences(activity);
		KeyedCipher kc = new KeyedCipher();

		try 
		{
			// Both public callers pass true; with false the message would be sent unchanged.
			if (sendEargerly) 
			{
				// substring(0, 3) throws for messages shorter than three characters; the generic
				// catch then blanks the message, which posts the key.corrupt event and sends
				// nothing.
				if(SmsServiceType.HARIM.getFtType().equalsIgnoreCase(message.substring(0, 3)))
				{
					// This branch uses the preference key rather than the session key store.
					String hp = loadOrCreateKey();
					String sendingText = message + hp ;
					sendingText = new AesRsaHelper().encryptRsa(sendingText);
					// The "00;" suffix is appended after RSA encryption, so it travels in clear
					// text.
					sendingText += "00" + ";";
	
					message = sendingText;
				}
				else if(SmsServiceType.REGISTER.getFtType().equalsIgnoreCase(message.substring(0, 3)))
				{
					String hp = getOrCreateSessionKey(false);
					String sendingText = message + hp ;
					sendingText = new AesRsaHelper().encryptRsa(sendingText);
					sendingText += "00" + ";";
	
					message = sendingText;
				}
				else if(SmsServiceType.LOGIN.getFtType().equalsIgnoreCase(message.substring(0, 3)))
				{
					// The new key is saved before the store is read. The suffix ends in ';' when
					// load returns nothing and in '!' otherwise.
					String newKey = generateAndPublishKey();
					SessionKey sk = ServiceLocator.getSessionKeyStore().load();
					if(sk == null)
					{
						String sendingText = message + newKey ;
						sendingText = new AesRsaHelper().encryptRsa(sendingText);
						sendingText += "00" + ";";
		
						message = sendingText;
					}
					else
					{
						String sendingText = message + newKey ;
						sendingText = new AesRsaHelper().encryptRsa(sendingText);
						sendingText += "00" + "!";
		
						message = sendingText;
					}
				}
				else
				{
					// Without a stored key, a new one is created, stored encrypted, and sent
					// RSA-wrapped with the command. With a stored key, the command itself is
					// encrypted with KeyedCipher using the key's Latin-1 bytes, and ':' is
					// appended.
					SessionKey sk = ServiceLocator.getSessionKeyStore().load();
					if(sk == null)
					{
						String hp = getOrCreateSessionKey(true);
						String sendingText = message + hp ;
						sendingText = new AesRsaHelper().encryptRsa(sendingText);
						sendingText += "00" + ";";
		
						message = sendingText;
					}
					/**encrypt the command with the stored session key*/
					else
					{
						String k = sk.getValue();
						if (sk.isEncrypted()) {
							k = StringCrypto.decrypt(k);
							}
						
						byte[] keyBytes = StringHelper.toLatin1Bytes(k);
						String encrypted = kc.encrypt(message, keyBytes);
						encrypted += ':';
						message = encrypted;
					}
				}
			}
		}
		
		catch (ServiceException ex) 
		{
			// A ServiceException posts key.corrupt and returns at once, without sending or
			// scheduling the check.
			ex.printStackTrace();
			EventBus.getDefault().post(new ErrorEvent("key.corrupt"));
			return;
		}

		catch (Exception ex1) 
		{
			ex1.printStackTrace();
			// Blanking the message sends every other failure to the same error path below.
			message = "";
		}

		if ("".equals(message)) 
		{
			/**fire error event*/
			EventBus.getDefault().post(new ErrorEvent("key.corrupt"));
			return;
		}
			

		// This dispatcher is passed as the callback, so SmsSender's success broadcast reaches
		// onSmsSent.
		SmsSender sender = new SmsSender(activity, this);
		
		sender.sendSms(AppConfig.getSupportPhone(), message, sendEargerly);
		
		final Handler mHandler = new Handler();
		
		// Handler() binds to the calling thread's looper. After 30000 ms, a low-credit or
		// no-signal toast appears unless a sent confirmation has arrived.
		mHandler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				if(!sentReceived)
					DialogUtils.showLongToast(activity.getString(R.string.low_sim_credit_or_no_antenna));
			}
		},30000);
	}

	public void sendMessage(String message) 
	{
		finishOnSent = false;

		buildAndSend(message, true, false);
	}

	public void sendMessageAndFinish(String message) 
	{
		// The activity is finished only after the sent confirmation, not when sending starts.
		finishOnSent = true;
		
		buildAndSend(message, true, false);
	}

	@Override
	public void onSmsSent() 
	{
		sentReceived = true;
		
		if (finishOnSent) 
		{
			activity.finish();
		}
	}
}
