/*
 * One entry with an id, a title, a per-transaction maximum amount and a daily maximum amount. All
 * are strings read through getters.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class FTTypeListResponse implements Serializable {

    private String id;
    private String title;
    private String perTransactionMaxAmount;
    private String dailyMaxAmount;

    public String getDailyMaxAmount() {
        return dailyMaxAmount;
    }

    public String getId() {
        return id;
    }

    public String getPerTransactionMaxAmount() {
        return perTransactionMaxAmount;
    }

    public String getTitle() {
        return title;
    }
}
