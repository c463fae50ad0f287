/*
 * Adds nothing to TransferLimitBase; its no-argument constructor only calls the parent's.
 */
package app.model;

public class TransferLimit extends TransferLimitBase {
    public TransferLimit() {
        super();
    }
}
