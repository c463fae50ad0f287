package model;

import java.io.Serializable;

/**
 * Gift card issuance confirmation: the code the customer received, sent by CardIssuanceParam.
 */
public class CardIssuanceInfo implements Serializable {
    private String confirmCode;

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }
}
