/*
 * Converts one currency's rate quote into an AccountDetail. It resolves the currency from its code
 * name and stores the three rates, with their dates and times, in other model fields.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.AccountDetail;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CurrencyRateRespParams extends AbstractResponse implements IModelConverter<AccountDetail> {

    private String currencyCode;
    private String referenceRate;
    private String referenceRateDate;
    private String referenceRateTime;
    private String purchaseRate;
    private String purchaseRateDate;
    private String purchaseRateTime;
    private String saleRate;
    private String saleRateDate;
    private String saleRateTime;

    public AccountDetail toModel() {

        AccountDetail model = new AccountDetail();
        model.setCurrency(Currency.getCurrencyByCodeName(currencyCode));
        // Mapping: referenceRate, its date and its time go to accountNo, ownerName and branchCode.
        // purchaseRate, date and time go to openDate, closeDate and balance. saleRate, date and
        // time go to blockedAmount, availableAmount and statusText.
        model.setAccountNo(referenceRate);
        model.setOwnerName(referenceRateDate);
        model.setBranchCode(referenceRateTime);
        model.setOpenDate(purchaseRate);
        model.setCloseDate(purchaseRateDate);
        model.setBalance(purchaseRateTime);
        model.setBlockedAmount(saleRate);
        model.setAvailableAmount(saleRateDate);
        model.setStatusText(saleRateTime);
        return model;
    }
}
