/*
 * Turns a loan payment response into a UserProfile by copying nine string fields into that model's
 * slots with no parsing. These include the amount, trace number, payment date and time, loan id
 * and loan owner name.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.UserProfile;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LoanPaymentRespParams extends AbstractResponse implements IModelConverter<UserProfile> {

    private String amount;
    private String traceNo;
    private String paymentDate;
    private String paymentTime;
    private String loanId;
    private String accountNo;
    private String loanOwnerName;
    private String babat;
    private String prepaidDiscount;

    public UserProfile toModel() {
        UserProfile userProfile = new UserProfile();
        // The amount goes into the phone slot and loanId into the user id, so readers of the
        // profile have to go by this mapping.
        userProfile.setPhone(amount);
        userProfile.setUserId(loanId);
        userProfile.setAddress(traceNo);
        userProfile.setCity(paymentDate);
        userProfile.setPostcode(paymentTime);
        userProfile.setCountry(accountNo);
        userProfile.setDepartment(loanOwnerName);
        userProfile.setNickname(babat);
        userProfile.setCompany(prepaidDiscount);

        return userProfile;
    }
}
