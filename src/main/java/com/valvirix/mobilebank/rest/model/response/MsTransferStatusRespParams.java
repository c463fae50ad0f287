/*
 * Turns a transfer status response into PaymentInfo, using the same slots as
 * MoneyTransferRespParams for the fields they share, plus the transfer status as the transaction
 * id and failDetail as the bank name. It applies the same AppConfig switch between a single token
 * type and an active flag with an authentication list. It does not set recipients, due date, bank
 * code, count or indices.
 */
package com.valvirix.mobilebank.rest.model.response;

import android.text.TextUtils;

import app.config.AppConfig;
import app.model.PaymentInfo;

import com.valvirix.mobilebank.model.enums.AuthenticationType;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.Arrays;

public class MsTransferStatusRespParams extends AbstractResponse implements IModelConverter<PaymentInfo> {

    private String destAccountNo;
    private String traceNo;
    private String settlementId;
    private String amount;
    private String destIBAN;
    private String destinationName;
    private String langId;
    private String destCardNo;
    private String transferStatus;
    private String babat;
    private String authType;
    private String babatList;
    private String chargeAmount;
    private String transferTime;
    private String transferDate;
    private String slogan;
    private String availableBalance;
    private String transferType;
    private String srcAccountCode;
    private String srcAccountNo;
    private String failDetail;
    private String authTypes;
    private String effectiveBalance;
    private String insuranceId;

    public PaymentInfo toModel() {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setMessage(traceNo);
        paymentInfo.setTransactionId(transferStatus);
        paymentInfo.setBankName(failDetail);
        // The type comes from this response's own transferType code. Nothing later in this method
        // branches on it, unlike the account-to-mobile branch in MoneyTransferRespParams.
        paymentInfo.setTransferType(TransferType.getTransferTypeByCode(transferType));
        paymentInfo.setOwnerId(srcAccountCode);
        paymentInfo.setEmail(srcAccountNo);
        paymentInfo.setAddress(destAccountNo);
        paymentInfo.setPlaceholder(settlementId);
        paymentInfo.setCurrency(langId);
        paymentInfo.setBillId(destCardNo);
        paymentInfo.setPaymentId(amount);
        paymentInfo.setPhoneNumber(destinationName);
        paymentInfo.setMessage(traceNo);
        paymentInfo.setIssuer(destIBAN);
        // With token auth on, only status is filled. With it off, active is true only for authType
        // "1" ignoring case, and an authTypes value such as "1,3" becomes a list from two code
        // lookups, or null when empty.
        if (AppConfig.isTokenAuthEnabled()) {
            paymentInfo.setStatus(TextUtils.isEmpty(authType) ? null : TokenType.getTypeByCode(authType));
        } else {
            paymentInfo.setActive(!TextUtils.isEmpty(authType) && authType.equalsIgnoreCase("1"));
            paymentInfo.setFeeList(TextUtils.isEmpty(authTypes) ? null : AuthenticationType.getAuthTypeListByCodeList(Arrays.asList(authTypes.split(","))));
        }
        paymentInfo.setTitle(transferDate);
        paymentInfo.setSubject(transferTime);
        paymentInfo.setSourceAccount(babat);
        paymentInfo.setDescription(slogan);
        return paymentInfo;
    }
}
