/*
 * Sends a prepared body to a number, either as data SMS on a port or as a multipart text SMS, and
 * reports a successful send to its SmsCallback. In data mode, long bodies are split into numbered
 * chunks. Each sendSms call registers a new receiver for the SMS_SENT broadcast, and that
 * broadcast's PendingIntent is attached to every part sent. On RESULT_OK the receiver unregisters
 * itself and calls the callback; for the four listed error codes it only prints the code name.
 */
package sms2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.widget.Toast;

import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import app.ui.DialogUtils;

import com.valvirix.tosenew.R;

import java.util.ArrayList;

public class SmsSender extends ContextWrapper 
{
	private Context context;
	private SmsCallback callback;
	private boolean sendingFlag = false;
	private boolean deliveryFlag = false;
	
	public SmsSender(Context ctx, SmsCallback callback) 
	{
		super(ctx);
		this.context = ctx;
		this.callback = callback;
	}

	public void sendSms(String number, String body, boolean encodeBinary) 
	{
		String SENT = "SMS_SENT";
		
		Intent sentIntent = new Intent(SENT);

		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, sentIntent, 0);

		DialogUtils.showLongToast(context.getString(R.string.sending_sms_message));

		// ---when the SMS has been sent---
		context.registerReceiver(new BroadcastReceiver() 
		{
			@Override
			public void onReceive(Context arg0, Intent arg1) 
			{
				switch (getResultCode()) 
				{
				case Activity.RESULT_OK:
					// Each send registers its own receiver; it is released once its message is sent.
					context.unregisterReceiver(this);
					// The receiver is already unregistered, so later parts of the same send do not
					// reach it and the callback runs once per send.
					callback.onSmsSent();
					
					new Thread(new Runnable() 
					{
						@Override
						public void run() 
						{
							try {
								
								Thread.sleep(1000);
								
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
					
					break;

				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					System.out.println("RESULT_ERROR_GENERIC_FAILURE");
					break;

				case SmsManager.RESULT_ERROR_NO_SERVICE:
					System.out.println("RESULT_ERROR_NO_SERVICE");
					break;

				case SmsManager.RESULT_ERROR_NULL_PDU:
					System.out.println("RESULT_ERROR_NULL_PDU");
					break;

				case SmsManager.RESULT_ERROR_RADIO_OFF:
					System.out.println("RESULT_ERROR_RADIO_OFF");
					break;
				}
			}
		}, new IntentFilter(SENT));

		SmsManager smsManager = SmsManager.getDefault();
		
		// Data mode packs the body into Latin-1 bytes addressed to a port; otherwise the body goes
		// out as ordinary text parts.
		if(AppConfig.isDataSmsEnabled())
		{
			String SMS_SIZE = "132";
			// The port from the app metadata is converted to a Short through its string form.
			Short SMS_PORTNUMBER = Short.valueOf(String.valueOf(AppState.getPortFromMetadata()));
			
			// Bodies longer than 132 characters are chunked. Shorter ones go in one data message.
			if(body.length() > Integer.parseInt(SMS_SIZE))
			{
				// each data part carries 114 characters of the body plus its id suffix
				double smsLengthP = body.length();
				// Worked example: a 300-character body gives ceil(300 / 114) = 3 parts, covering
				// characters 0-114, 114-228 and 228-300.
				double smsLength =  Math.ceil(smsLengthP / (Integer.parseInt(SMS_SIZE) - 18));
				int countSms = (int) smsLength;
				// All chunks of one send share this millisecond id, and each suffix
				// "-id-count-index#" lets the parts be matched and ordered.
				long smsId = System.currentTimeMillis();
				
				for(int i=0; i<countSms;i++)
				{
					int fi = i;
					// The last chunk always runs to the end of the body, so it may be shorter than
					// 114 characters.
					int si = i == countSms-1 ? body.length() : (i+1) * (Integer.parseInt(SMS_SIZE) - 18);
					String subbody = body.substring(fi * (Integer.parseInt(SMS_SIZE) - 18), si);
					String finalbody = subbody + "-" + smsId + "-" + countSms + "-" + String.valueOf(i) + "#";
					byte[] bytes = StringHelper.toLatin1Bytes(finalbody);
					smsManager.sendDataMessage(number, null, SMS_PORTNUMBER, bytes, sentPI, null);
				}
			}
			else
			{
				// A single data message gets only the '#' terminator, with no id suffix.
				body = body + "#";
				byte[] bytes = StringHelper.toLatin1Bytes(body);
				smsManager.sendDataMessage(number, null, SMS_PORTNUMBER, bytes, sentPI, null);
			}
		}
		else
		{
			// divideMessage splits by SMS text limits, and the same sent intent is attached to
			// each part.
			ArrayList<String> parts = SmsManager.getDefault().divideMessage(body);
			ArrayList<PendingIntent> pendingIntents = new ArrayList<PendingIntent>();
			
			for(int i=0;i<parts.size();i++)
			{
				pendingIntents.add(sentPI);
			}
			
			smsManager.sendMultipartTextMessage(number, null, parts, pendingIntents, null);
		}
	}

	/**
	 * Builds one toast text from every PDU in the "pdus" extra, listing each sender address
	 * followed by its message body.
	 */
	private BroadcastReceiver smsReceiver = new BroadcastReceiver() 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			Bundle bundle = intent.getExtras();
			
			if (bundle != null) 
			{
				Object[] pdusObjs = (Object[]) bundle.get("pdus");
				SmsMessage[] messages = new SmsMessage[pdusObjs.length];
				StringBuilder sbMessage = new StringBuilder("Text SMS from ");
				for (int i = 0; i < messages.length; i++) 
				{
					messages[i] = SmsMessage.createFromPdu((byte[]) pdusObjs[i]);
					
					sbMessage.append(messages[i].getOriginatingAddress());
					sbMessage.append("\n*****TEXT MESSAGE*****\n");
					sbMessage.append(messages[i].getMessageBody());
				}
				Toast.makeText(context, sbMessage.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
