/*
 * Turns an interbank loan payment response into AccountDetails. The transfer's strings are copied,
 * and authentication data is derived from authType and authTypes. Unlike most sibling classes it
 * does not extend AbstractResponse, and authType is protected so that the V2 subclass can read it.
 */
package com.valvirix.mobilebank.rest.model.response;

import android.text.TextUtils;

import app.model.AccountDetails;

import com.valvirix.mobilebank.model.enums.AuthenticationType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.Arrays;

public class InterbankLoanPaymentRespParams implements IModelConverter<AccountDetails> {

    private String traceNo;
    private String transferDate;
    private String transferTime;
    private String amount;
    private String srcAccountCode;
    private String destIBAN;
    private String destinationName;
    protected String authType;
    private String settlementId;
    private String babat;
    private String authTypes;
    private boolean hasMultiAuthentication;

    public AccountDetails toModel() {
        AccountDetails accountDetails = new AccountDetails();
        accountDetails.setName(this.srcAccountCode);
        accountDetails.setOpenDate(this.amount);
        accountDetails.setBranch(this.destIBAN);
        accountDetails.setCurrency(this.destinationName);
        accountDetails.setStatus(this.settlementId);
        accountDetails.setLabel(this.transferDate);
        accountDetails.setIban(this.transferTime);
        accountDetails.setOwner(this.traceNo);
        // Active only when authType equals "1" ignoring case: "1" gives true and "2" gives false.
        // A null or empty value gives false, because the isEmpty check short-circuits first.
        accountDetails.setActive(!TextUtils.isEmpty(authType) && authType.equalsIgnoreCase("1"));
        accountDetails.setOption(TextUtils.isEmpty(authType) ? null : AuthenticationType.getAuthenticationTypeByCode(this.authType));
        // authTypes is a comma-separated code list; for example "1,3" splits into ["1","3"] before
        // the lookup. An empty or null value yields null rather than an empty list.
        accountDetails.setOptions(TextUtils.isEmpty(authTypes) ? null : AuthenticationType.getAuthTypeListByCodeList(Arrays.asList(authTypes.split(","))));
        accountDetails.setSecondaryCode(this.babat);
        return accountDetails;
    }
}
