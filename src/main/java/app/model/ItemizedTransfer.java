/*
 * Extends FundTransfer with a list of item strings, a label, a count, and an error code and
 * message for the row.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.requests.FundTransfer;

import java.util.List;

public class ItemizedTransfer extends FundTransfer {

    private List<String> items;
    private String label;
    /**
     * Not derived from items, so it can differ from items.size().
     */
    private int count;
    /** The bank's verdict on this row of the batch. */
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }
}
