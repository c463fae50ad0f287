/*
 * Virtual-card request carrying an account number, account PIN and customer number, filled either
 * from a TypedCodeRecord or by copying another instance.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.TypedCodeRecord;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class VirtualCardParam extends AbstractRequest implements IModelConverter<TypedCodeRecord> {
    private String accountNo;
    private String accountPin;
    private String customerNo;

    public VirtualCardParam() {
    }

    /**
     * Copies the three fields from a non-null source; VirtualCardParamV2 builds on this
     * constructor.
     */
    public VirtualCardParam(VirtualCardParam virtualCardParam) {
        this.accountNo = virtualCardParam.getAccountNo();
        this.accountPin = virtualCardParam.getAccountPin();
        this.customerNo = virtualCardParam.getCustomerNo();
    }

    /**
     * Maps the record's name, number and code onto the account number, PIN and customer number, in
     * that order.
     */
    public void fillFrom(TypedCodeRecord typedCodeRecord) {
        this.accountNo = typedCodeRecord.getName();
        this.accountPin = typedCodeRecord.getNumber();
        this.customerNo = typedCodeRecord.getCode();
    }

    public String getAccountNo() {
        return this.accountNo;
    }

    public String getAccountPin() {
        return this.accountPin;
    }

    public String getCustomerNo() {
        return this.customerNo;
    }
}
