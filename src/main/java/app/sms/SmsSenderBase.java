package app.sms;

import app.messages.AppState;

public class SmsSenderBase {
	// Joins the parts with spaces and appends the app version after a '|'.
	public String buildMessage(String[] chunks) {
		StringBuilder message = new StringBuilder();
		int i = 0;
		for (String chunk: chunks) {
			message.append(chunk);
			// No space before the '|': {"A","B"} gives "A B|" plus the version.
			if (i != chunks.length - 1)
				message.append(" ");
			i++;
		}
		String version = AppState.getFormattedVersion();
		message.append("|").append(version);
		return message.toString();
	}
}
