package app.model;

/**
 * Carries every issuance field inherited from GiftCardIssuanceParams, plus the inquiry number.
 */
public class GiftCardInquiryParams extends GiftCardIssuanceParams {
    private String inquiryNo;


    public String getInquiryNo() {
        return inquiryNo;
    }

    public void setInquiryNo(String inquiryNo) {
        this.inquiryNo = inquiryNo;
    }
}
