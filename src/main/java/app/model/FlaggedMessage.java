/*
 * Pairs a boolean flag with a message string. Both are given to the only constructor and can be
 * replaced later through setters, so every instance starts with both values chosen by its creator.
 */
package app.model;

public class FlaggedMessage {

    private boolean flag;
    private String message;

    public FlaggedMessage(boolean flag, String message) {
        this.flag = flag;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
