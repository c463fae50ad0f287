/*
 * Turns a loan details response into CustomerDetails. Most string fields are copied directly into
 * that model's slots, and three of them are turned into booleans with Boolean.valueOf.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.CustomerDetails;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LoanDetailsRespParams extends AbstractResponse implements IModelConverter<CustomerDetails> {

    private String tedadAghsatMoavaghe;
    private String instalmentsNO;
    private String paidNO;
    private String prepaidDiscount;
    private String loanId;
    private String customerName;
    private String branchCode;
    private String paidAmount;
    private String marhalei;
    private String delayedInstalment;
    private String facilityOwnerAccountNO;
    private String paidFine;
    private String currentGhest;
    private String ghabelePardakht;
    private String lastInstalmentDate;
    private String tarikhSarresid;
    private String isAnnualFee;
    private String isOthersLoan;


    public CustomerDetails toModel() {
        CustomerDetails customerDetails = new CustomerDetails();
        // loanId becomes the request id, while the other copied fields land in slots such as city,
        // phone and address that do not match their names.
        customerDetails.setRequestId(loanId);
        customerDetails.setCustomerName(currentGhest);
        customerDetails.setCity(customerName);
        // Boolean.valueOf is true only for "true" in any letter case, so "1", "yes", null and
        // empty all give false; the same holds for isAnnualFee and isOthersLoan below.
        customerDetails.setActive(Boolean.valueOf(marhalei));
        customerDetails.setBranchName(delayedInstalment);
        customerDetails.setBankCode(ghabelePardakht);
        customerDetails.setMobileNo(paidAmount);
        customerDetails.setEmail(tarikhSarresid);
        customerDetails.setNationalCode(lastInstalmentDate);
        customerDetails.setPostalCode(tedadAghsatMoavaghe);
        customerDetails.setPhone(instalmentsNO);
        customerDetails.setAddress(paidNO);
        customerDetails.setVerified(Boolean.valueOf(isAnnualFee));
        customerDetails.setBlocked(Boolean.valueOf(isOthersLoan));
        customerDetails.setOccupation(prepaidDiscount);
        return customerDetails;
    }
}
