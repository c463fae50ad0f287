/*
 * Turns a money transfer response into PaymentInfo, and can first be filled from the outgoing
 * MoneyTransferRequestParams through copyFromRequest. toModel copies the transfer's strings into
 * PaymentInfo slots and maps the type code to a TransferType. Depending on AppConfig, it then
 * fills either a token type or an active flag with an authentication list. Destination account
 * numbers are added only for account-to-mobile transfers. The V2DS subclass calls this toModel and
 * adds one more slot.
 */
package com.valvirix.mobilebank.rest.model.response;

import android.text.TextUtils;

import app.config.AppConfig;
import app.model.PaymentInfo;

import com.valvirix.mobilebank.model.enums.AuthenticationType;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.requests.MoneyTransferRequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoneyTransferRespParams extends AbstractResponse implements IModelConverter<PaymentInfo> {

    private String srcAccountCode;
    private String srcAccountNo;
    private String destAccountNo;
    private String destIBAN;
    private String destinationName;
    private String traceNo;
    private String amount;
    private String transferDate;
    private String transferTime;
    private String settlementId;
    private String langId;
    private String srcCardNo;
    private String srcCardToken;
    private String createDate;
    private String createTime;
    private String ttype;
    private String paymentId;
    private String destCardNo;
    private String authType;
    private String destMobileNo;
    private String babat;
    private String slogan;
    private String authTypes;
    private String chargeAmount;
    private String claimId;
    private String srcClaimTicket;
    private List<String> destAccountNos;
    private ArrayList<Integer> investIntervals;
    private Integer investTryCount;

    /**
     * Overwrites the amount, destination, language, settlement, source card and type fields with
     * the request's values. Response fields such as traceNo, transferDate and srcAccountNo keep
     * the values they already had.
     */
    public void copyFromRequest(MoneyTransferRequestParams moneyTransferRequestParams) {
        amount = moneyTransferRequestParams.getAmount();
        destAccountNo = moneyTransferRequestParams.getDestAccountNo();
        destCardNo = moneyTransferRequestParams.getDestCardNo();
        langId = moneyTransferRequestParams.getLangId();
        settlementId = moneyTransferRequestParams.getSettlementId();
        srcAccountCode = moneyTransferRequestParams.getSrcAccountCode();
        srcCardNo = moneyTransferRequestParams.getSrcCardNo();
        srcCardToken = moneyTransferRequestParams.getSrcCardToken();
        ttype = moneyTransferRequestParams.getTtype();
        // ttype must be non-null here, because equalsIgnoreCase is called on it. The destination
        // name and mobile number are copied only for account-to-mobile transfers; for other types
        // they keep their earlier values, such as one set through setDestinationName.
        if (ttype.equalsIgnoreCase(TransferType.ACCOUNT_TO_MOBILE.getCode())) {
            destinationName = moneyTransferRequestParams.getDestinationName();
            destMobileNo = moneyTransferRequestParams.getDestMobileNo();
        }
        paymentId = moneyTransferRequestParams.getPaymentId();
    }

    public List<String> getDestAccountNos() {
        return destAccountNos;
    }

    public String getTtype() {
        return ttype;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    public PaymentInfo toModel() {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setOwnerId(srcAccountCode);
        paymentInfo.setEmail(srcAccountNo);
        paymentInfo.setAddress(destAccountNo);
        paymentInfo.setPlaceholder(settlementId);
        paymentInfo.setCurrency(langId);
        paymentInfo.setServiceName(srcCardNo);
        paymentInfo.setServiceCode(srcCardToken);
        paymentInfo.setBillId(destCardNo);
        paymentInfo.setPaymentId(amount);
        paymentInfo.setPhoneNumber(destinationName);
        paymentInfo.setMessage(traceNo);
        paymentInfo.setIssuer(destIBAN);
        // The lookup uses the current ttype, which copyFromRequest or setTtype may have replaced
        // before this call.
        paymentInfo.setTransferType(TransferType.getTransferTypeByCode(ttype));
        // single token type vs. list of allowed authentication types
        if (AppConfig.isTokenAuthEnabled()) {
            // With token auth on, only status is set from authType, and the active flag and fee
            // list stay unset; with it off, status stays unset instead.
            paymentInfo.setStatus(TextUtils.isEmpty(authType) ? null : TokenType.getTypeByCode(authType));
        } else {
            // Active only when authType equals "1" ignoring case, so "2", null and empty give
            // false. An authTypes value such as "1,3" splits into ["1","3"] for the list lookup,
            // and an empty value gives null.
            paymentInfo.setActive(!TextUtils.isEmpty(authType) && authType.equalsIgnoreCase("1"));
            paymentInfo.setFeeList(TextUtils.isEmpty(authTypes) ? null : AuthenticationType.getAuthTypeListByCodeList(Arrays.asList(authTypes.split(","))));
        }
        // If the transfer type lookup returned null, the comparison below is simply false.
        if (TransferType.ACCOUNT_TO_MOBILE.equals(paymentInfo.getTransferType())) {
            // For other transfer types recipients is never set, so destAccountNos is ignored.
            paymentInfo.setRecipients(getDestAccountNos());
        }
        paymentInfo.setTitle(transferDate);
        paymentInfo.setSubject(transferTime);
        paymentInfo.setDueDate(paymentId);
        paymentInfo.setSourceAccount(babat);
        paymentInfo.setDescription(slogan);
        paymentInfo
                .setBankCode(chargeAmount);
        paymentInfo.setCount(investTryCount);
        paymentInfo.setIndices(investIntervals);
        return paymentInfo;
    }
}
