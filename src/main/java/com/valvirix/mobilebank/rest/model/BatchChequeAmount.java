/*
 * Holds the account and cheque-range values for a batch cheque-amount flow, along with result
 * fields that callers set after a call: an error flag, a response code and parameters, a result
 * code and a response list. An instance can be built empty, from an Account, from a cheque count,
 * starting number and cheque account, or from a Parcel. Parcelling carries only accountNo,
 * numberOfCheques, chequeNumberFrom and chequeAccountNo, so every other field arrives null or zero
 * on the receiving side. Its IModelConverter methods are the interface defaults, which throw
 * UnsupportedOperationException.
 */
package com.valvirix.mobilebank.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.Account;

import com.valvirix.mobilebank.rest.model.requests.ChequeAmountParam;
import com.valvirix.mobilebank.rest.model.response.ChequeAmountResponse;

import java.io.Serializable;
import java.util.List;

public class BatchChequeAmount implements Parcelable, IModelConverter<ChequeAmountParam >, Serializable {

    String accountCode;
    String accountNo;
    String amount;
    String chequeAccountNo;
    String numberOfCheques;
    String chequeNumberFrom;
    String chequeNo;

    int resultCoe;
    String hasError;
    List<ChequeAmountResponse> chequeAmountResponse;
    List<ChequeBookInfo> chequeBookInfoList;

    private int resultCode;
    private String respCode;
    private Object respParams;

    /**
     * Instantiates a new BatchChequeAmount instance.
     */
    public BatchChequeAmount(){

    }

    /**
     * Reads the four strings in the exact order writeToParcel writes them. Changing the order in
     * one place but not the other would put values into the wrong fields.
     */
    protected BatchChequeAmount(Parcel in) {
        accountNo = in.readString();
        numberOfCheques = in.readString();
        chequeNumberFrom = in.readString();
        chequeAccountNo = in.readString();
    }

    /**
     * The account number comes from getAccountNo, and the account name is used as the account
     * code.
     */
    public BatchChequeAmount(Account account) {
        this.accountNo = account.getAccountNo();
        this.accountCode = account.getName();
    }

    /**
     * Leaves accountNo and accountCode null, so parcelling an object built here writes a null
     * account number.
     */
    public BatchChequeAmount(String numberOfCheques,String chequeNumberFrom ,String chequeAccountNo) {
        this.numberOfCheques = numberOfCheques;
        this.chequeNumberFrom = chequeNumberFrom;
        this.chequeAccountNo = chequeAccountNo;
    }

    public void setRespParams(Object respParams) {
        this.respParams = respParams;
    }

    public String getHasError() {
        return hasError;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }





    public String getNumberOfCheques() {
        return numberOfCheques;
    }

    public String getRespCode() {
        return respCode;
    }

    public Object getRespParams() {
        return respParams;
    }



    public int getResultCode() {
        return resultCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setChequeAmountResponse(List<ChequeAmountResponse> chequeAmountResponse) {
        this.chequeAmountResponse = chequeAmountResponse;
    }



    @Override
    public int describeContents() {
        // Returns 0 because only strings are written to the parcel, with no file descriptors.
        return 0;
    }



    public String getAccountNo() {
        return accountNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getChequeAccountNo() {
        return chequeAccountNo;
    }

    public List<ChequeAmountResponse> getChequeAmountResponse() {
        return chequeAmountResponse;
    }

    public void setHasError(String hasError) {
        this.hasError = hasError;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    /**
     * Only these four strings are written. Amount, chequeNo, accountCode, the response lists and
     * the result fields are not written and are lost when the object is unparcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountNo);
        dest.writeString(numberOfCheques);
        dest.writeString(chequeNumberFrom);
        dest.writeString(chequeAccountNo);
    }

    /**
     * Required by Parcelable, and every object it creates goes through the protected Parcel
     * constructor.
     */
    public static final Creator<BatchChequeAmount> CREATOR = new Creator<BatchChequeAmount>() {
        @Override
        public BatchChequeAmount createFromParcel(Parcel in) {
            return new BatchChequeAmount(in);
        }

        @Override
        public BatchChequeAmount[] newArray(int size) {
            return new BatchChequeAmount[size];
        }
    };

    public String getChequeNumberFrom() {
        return chequeNumberFrom;
    }
}
