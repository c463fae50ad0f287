package app.events;

import android.text.TextUtils;

import app.messages.Translator;

/**
 * An error to show to the user: a message key with the values for its placeholders, and the text
 * the server sent with it. Every error event on the bus descends from it.
 */
public class ErrorEvent2 {

    private final String code;

    private final String[] params;

    private final String message;

    public ErrorEvent2(String code, String[] params, String message) {
        this.code = code;
        this.params = params;
        this.message = message;
    }

    /**
     * The translation of the key with its placeholders filled in. A key without translation gives
     * the server's text where there is one; an event without key gives its text.
     */
    public String getMessage() {
        if (code == null) {
            return message;
        }
        String text = Translator.translateWithPlaceHolder(code, params);
        return text.equals(code) && !TextUtils.isEmpty(message) ? message : text;
    }
}
