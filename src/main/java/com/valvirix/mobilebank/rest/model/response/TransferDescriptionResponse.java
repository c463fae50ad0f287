package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

/**
 * One transfer reason (babat) from the server: its code and the title shown in the spinners.
 */
public class TransferDescriptionResponse implements Serializable {
    private String code;
    private String title;

    public TransferDescriptionResponse(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
