package sms2;

/**
 * Told by SmsSender when the SMS it sent is reported sent.
 */
public interface SmsCallback {
	void onSmsSent();
}
