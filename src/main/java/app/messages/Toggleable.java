package app.messages;

/**
 * Two switches of the session: enabled (a user is signed in, so timeouts apply) and visible (the
 * session is locked).
 */
public interface Toggleable {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isVisible();

    void setVisible(boolean visible);
}
