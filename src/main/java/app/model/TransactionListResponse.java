/*
 * Response type extending AbstractResponse that exposes a list of InternetPackage items. The list
 * has no setter here, and getItems returns null while it is unset.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.response.AbstractResponse;

import java.util.List;

public class TransactionListResponse extends AbstractResponse {

    private List<InternetPackage> items;


    public List<InternetPackage> getItems() {
        return items;
    }
}
