/*
 * Holds the first-step standing-order request, filled one way only from a StandingOrder. fillFrom
 * copies fifteen fields, including the auth type read through getAouthType. It leaves out the
 * source PIN, uuID and babat description that the step-two or older request classes carry.
 */
package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;

public class StandingOrderStepOneRequestParams extends AbstractRequest implements IModelConverter<StandingOrder> {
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
    private String babat;
    private String authType;


    /**
     * Replaces all fifteen fields on each call, so reusing an instance for another order keeps
     * nothing from the previous one. The argument must be non-null.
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
        this.paymentFrequentType = standingOrder.getPaymentFrequentType();
        this.babat = standingOrder.getBabat();
        this.authType = standingOrder.getAouthType();
    }
}
