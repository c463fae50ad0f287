/*
 * Maps a charge purchase result into a ChargePurchaseData model, copying the account code, card
 * number, amount, charge pin and serial, trace number, date and time as they are.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.ChargePurchaseData;

import com.valvirix.mobilebank.model.enums.OperatorType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChargePurchaseRespParams extends AbstractResponse implements IModelConverter<ChargePurchaseData> {

    private String accountCode;
    private String cardNo;
    private String amount;
    private String mobileToCharge;
    private String simType;
    private String chargeSerial;
    private String chargePin;
    private String date;
    private String time;
    private String traceNo;

    public ChargePurchaseData toModel() {
        ChargePurchaseData returnModel = new ChargePurchaseData();
        returnModel.setAccountCode(accountCode);
        returnModel.setCardNo(cardNo);
        returnModel.setAmount(amount);
        // mobileToCharge is stored as the model's mobile number.
        returnModel.setMobileNo(mobileToCharge);
        // simType is resolved through OperatorType's code lookup; a null simType skips the lookup
        // and leaves the operator type null.
        returnModel.setOperatorType(simType != null ? OperatorType.getOperatorTypeByCode(simType) : null);
        returnModel.setChargePin(chargePin);
        returnModel.setChargeSerial(chargeSerial);
        returnModel.setTraceNo(traceNo);
        returnModel.setDate(date);
        returnModel.setTime(time);
        return returnModel;
    }
}
