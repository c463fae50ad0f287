package cartable;

import app.expandlist.ItemListener;

/**
 * Both callbacks receive the operation's trace number.
 */
public interface WaitingCartableListener extends ItemListener{
    void showOperation(String transactionId);
    void signOperation(String transactionId);
}
