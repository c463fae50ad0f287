/*
 * Copies standing order limits one to one into StandingOrderLimitInfo. Amount limits are longs and
 * count limits are ints, with no conversion or checks between them. A limit the reply never set
 * stays 0 and is passed on as 0.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.StandingOrderLimitInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.io.Serializable;

public class StandingOrderLimitRespParams extends AbstractResponse implements
        Serializable, IModelConverter<StandingOrderLimitInfo> {

    /**
     * The token and account-PIN limits come in pairs: a daily maximum, a per-transaction maximum,
     * a maximum count and a remaining count. The loan limit has a maximum amount and a daily
     * remaining amount.
     */
    private long tokenDailyMaxAmount;
    private long accPinDailyMaxAmount;
    private long trnTokenMaxAmount;
    private long trnAccPinMaxAmount;
    private int tokenMaxCount;
    private int accPinMaxCount;
    private int accPinCountRemain;
    private int tokenCountRemain;
    private long loanSOMaxAmount;
    private long dailyLoanSOAmountRemain;

    @Override
    public StandingOrderLimitInfo toModel() {
        StandingOrderLimitInfo standingOrderLimitInfo = new StandingOrderLimitInfo();

        standingOrderLimitInfo.setTokenDailyMaxAmount(tokenDailyMaxAmount);
        standingOrderLimitInfo.setAccPinDailyMaxAmount(accPinDailyMaxAmount);
        standingOrderLimitInfo.setTrnTokenMaxAmount(trnTokenMaxAmount);
        standingOrderLimitInfo.setTrnAccPinMaxAmount(trnAccPinMaxAmount);
        standingOrderLimitInfo.setTokenMaxCount(tokenMaxCount);
        standingOrderLimitInfo.setAccPinMaxCount(accPinMaxCount);
        standingOrderLimitInfo.setAccPinCountRemain(accPinCountRemain);
        standingOrderLimitInfo.setTokenCountRemain(tokenCountRemain);
        standingOrderLimitInfo.setLoanSOMaxAmount(loanSOMaxAmount);
        standingOrderLimitInfo.setDailyLoanSOAmountRemain(dailyLoanSOAmountRemain);

        return standingOrderLimitInfo;
    }
}
