package events;

import android.text.TextUtils;

import app.events.ErrorEvent2;

public class ErrorEvent3 extends ErrorEvent2 {

    public ErrorEvent3(String code) {
        super(code, null, null);
    }

    public ErrorEvent3(String code, String[] params, String message) {
        super(code, params, message);
    }

    /**
     * An SMS reply: its code, the values for the code's placeholders and the parts of its text.
     */
    public ErrorEvent3(String code, String[] params, String[] parts) {
        super(code, params, TextUtils.join(" ", parts));
    }
}
