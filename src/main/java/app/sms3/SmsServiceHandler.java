/*
 * Contract for handlers of each response type. isReady chooses whether dispatch also needs the
 * enabled flag, and process receives the parsed fields and may throw exceptions that handle()
 * turns into events.
 */
package app.sms3;

import java.util.Vector;

import app.transfer.ResourceMessageException;

import errors.ServiceException;

public interface SmsServiceHandler
{
	/**
	 * When this is false, the dispatcher skips the AppState.isEnabled() gate
	 * and calls process() unconditionally.
	 */
	boolean isReady();

	void process(Vector<String> parts, Vector<String> params, String errorCode, boolean fromSMS) throws ServiceException, ResourceMessageException;
}
