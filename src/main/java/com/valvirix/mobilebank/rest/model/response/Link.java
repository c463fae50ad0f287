/*
 * Holds a titled link with an address, readable only through its two getters.
 */
package com.valvirix.mobilebank.rest.model.response;

public class Link {

    private String title;
    private String address;

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }
}
