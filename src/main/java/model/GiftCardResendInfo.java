package model;

import java.io.Serializable;

/**
 * Request to resend a gift card's code: the old card number and the captcha the customer typed.
 */
public class GiftCardResendInfo implements Serializable {
    private String oldCardNo;
    private String captcha;

    public String getOldCardNo() {
        return oldCardNo;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setOldCardNo(String oldCardNo) {
        this.oldCardNo = oldCardNo;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
