/*
 * Holds a user id, a session id and a remembered flag. The strings start null, remembered starts
 * false, and all values are stored as given.
 */
package app.model;

import java.io.Serializable;

public class LoginCredentials implements Serializable {

    private String userId;
    private String sessionId;
    private boolean remembered;

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isRemembered() {
        return remembered;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setRemembered(boolean remembered) {
        this.remembered = remembered;
    }
}
