/*
 * Request body for a customer query. It extends AbstractRequest and carries channel, customer id,
 * token, filter, a start and end date, language, format, sort order and file name, all as strings.
 * Only customerId can be read back through a getter. The other values are reachable only through
 * the fields themselves.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;

import java.io.Serializable;

public class CustomerQueryRequest extends AbstractRequest implements Serializable {

    private String channel;
    private String customerId;
    private String token;
    private String filter;
    /**
     * startDate and endDate are independent strings. Nothing here checks their format or that the
     * start comes before the end.
     */
    private String startDate;
    private String language;
    private String endDate;
    private String format;
    private String sortOrder;
    private String fileName;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
