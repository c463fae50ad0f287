/*
 * Extends GiftCardIssuanceParams with an inquiry number and an old card number, so an instance
 * carries every issuance field plus these two. It is Serializable through its parent.
 */
package app.model;

public class GiftCardInquiryParams extends GiftCardIssuanceParams {
    private String inquiryNo;
    private String oldCardNo;


    public String getInquiryNo() {
        return inquiryNo;
    }

    public void setInquiryNo(String inquiryNo) {
        this.inquiryNo = inquiryNo;
    }

    public String getOldCardNo() {
        return oldCardNo;
    }

    public void setOldCardNo(String oldCardNo) {
        this.oldCardNo = oldCardNo;
    }
}
