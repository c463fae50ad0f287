package app.model;

import com.valvirix.mobilebank.rest.model.requests.FundTransfer;

import java.util.List;

/**
 * Adds items, label and count to FundTransfer. count is its own int and is not derived from the
 * size of items.
 */
public class ItemizedTransfer extends FundTransfer {

    private List<String> items;
    private String label;
    private int count;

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
