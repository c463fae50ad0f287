package app.events;

import android.text.TextUtils;

public class SessionErrorEvent extends EventMessage {

    public SessionErrorEvent(String code) {
        super(code);
    }

    /**
     * An SMS reply: its code, the values for the code's placeholders and the parts of its text.
     */
    public SessionErrorEvent(String code, String[] params, String[] parts) {
        super(code, params, TextUtils.join(" ", parts));
    }
}
