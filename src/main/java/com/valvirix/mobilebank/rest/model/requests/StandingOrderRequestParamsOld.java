/*
 * Carries a standing-order request whose seventeen fields mirror the StandingOrder model one for
 * one. fillFrom copies every field out of a StandingOrder, and toStandingOrder builds a fresh
 * StandingOrder from the same fields. A fillFrom followed by toStandingOrder therefore reproduces
 * those seventeen values, including the source PIN, uuID and both babat fields. Amounts and dates
 * stay strings and are never parsed here.
 */
package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;

public class StandingOrderRequestParamsOld extends AbstractRequest implements IModelConverter<StandingOrder> {
    private int count;
    private int paymentFrequentType;
    private String title;
    private String srcAccountNo;
    private String destAccountNo;
    private String amount;
    private String description;
    private String fromDate;
    private String toDate;
    private int interval;
    private int balancePercent;
    private int retryCount;
    private int transactionType;
    /**
     * Copied in both directions alongside the account numbers; the step-one request class has no
     * such field.
     */
    private String srcAccountPin;
    private String uuID;
    private String babatDescription;
    private String babat;


    /**
     * Overwrites every field from the given model, which must be non-null because each line calls
     * one of its getters. The auth type is not read here, so it does not survive a round trip
     * through this class.
     */
    public void fillFrom(StandingOrder standingOrder) {
        this.count = standingOrder.getCount();
        this.title = standingOrder.getTitle();
        this.amount = standingOrder.getAmount();
        this.fromDate = standingOrder.getFromDate();
        this.toDate = standingOrder.getToDate();
        this.interval = standingOrder.getInterval();
        this.retryCount = standingOrder.getRetryCount();
        this.description = standingOrder.getDescription();
        this.balancePercent = standingOrder.getBalancePercent();
        this.transactionType = standingOrder.getTransactionType();
        this.srcAccountNo = standingOrder.getSrcAccountNo();
        this.destAccountNo = standingOrder.getDestAccountNo();
        this.srcAccountPin = standingOrder.getSrcAccountPin();
        this.paymentFrequentType = standingOrder.getPaymentFrequentType();
        this.uuID = standingOrder.getUuID();
        this.babatDescription = standingOrder.getBabatDescription();
        this.babat = standingOrder.getBabat();
    }

    /**
     * Returns a new StandingOrder on each call. Anything outside these seventeen fields, such as
     * the auth type the step classes read, keeps whatever the StandingOrder constructor sets.
     */
    public StandingOrder toStandingOrder() {
        StandingOrder standingOrder = new StandingOrder();
        standingOrder.setCount(this.count);
        standingOrder.setTitle(this.title);
        standingOrder.setAmount(this.amount);
        standingOrder.setFromDate(this.fromDate);
        standingOrder.setToDate(this.toDate);
        standingOrder.setInterval(this.interval);
        standingOrder.setRetryCount(this.retryCount);
        standingOrder.setDescription(this.description);
        standingOrder.setBalancePercent(this.balancePercent);
        standingOrder.setTransactionType(this.transactionType);
        standingOrder.setSrcAccountNo(this.srcAccountNo);
        standingOrder.setDestAccountNo(this.destAccountNo);
        standingOrder.setSrcAccountPin(this.srcAccountPin);
        standingOrder.setPaymentFrequentType(this.paymentFrequentType);
        standingOrder.setUuID(this.uuID);
        standingOrder.setBabatDescription(this.babatDescription);
        standingOrder.setBabat(this.babat);

        return standingOrder;
    }
}
