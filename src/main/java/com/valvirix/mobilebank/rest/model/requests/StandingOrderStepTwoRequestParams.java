/*
 * Holds the second-step standing-order request, filled one way only from a StandingOrder. It
 * carries the step-one class's fifteen fields plus the source account PIN, sixteen in all, with
 * the auth type read through getAouthType. No uuID or babat description is copied.
 */
package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;

public class StandingOrderStepTwoRequestParams extends AbstractRequest implements IModelConverter<StandingOrder> {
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
     * The only field the step-one request lacks: the PIN is taken from the model at this step.
     */
    private String srcAccountPin;
    private String babat;
    private String authType;


    /**
     * Overwrites all sixteen fields from a non-null StandingOrder; calling it again fully replaces
     * the earlier values.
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
        this.babat = standingOrder.getBabat();
        this.authType = standingOrder.getAouthType();
    }
}
