/*
 * Unchecked exception that carries a string resource id instead of message text, so the text is
 * resolved only once a Context is passed to getMessage(Context). The Throwable-only constructor
 * leaves the id at 0.
 */
package app.transfer;

import android.content.Context;

public class ResourceMessageException extends RuntimeException {

    private int messageResId;

    public ResourceMessageException(int messageResId) {
        this.messageResId = messageResId;
    }

    public ResourceMessageException(int messageResId, Throwable throwable) {
        super(throwable);
        this.messageResId = messageResId;
    }

    public ResourceMessageException(Throwable throwable){
        super(throwable);
    }

    public String getMessage(Context context) {
        return context.getString(messageResId);
    }

    public int getMessageResId() {
        return messageResId;
    }

}
