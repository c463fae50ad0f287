package app.messages;

import android.text.method.LinkMovementMethod;

/**
 * Makes the links of a text view respond to taps, for the given listener.
 */
public class LinkClickMovement extends LinkMovementMethod {

    private final OnLinkClickListener listener;

    public LinkClickMovement(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public interface OnLinkClickListener {
    }
}
