/*
 * Turns an inquiry response into a TransactionRecord by copying each of its sixteen string fields
 * into a separate setter of that model, with no parsing, lookup or null check.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.TransactionRecord;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class InquiryPolRespParams extends AbstractResponse implements IModelConverter<TransactionRecord> {

    String amount;
    String babat;
    String chargeAmount;
    String dateTime;
    String destBankCode;
    String destIBAN;
    String destName;
    String paymentId;
    String rejectionReason;
    String slogan;
    String srcAccountNo;
    String srcBankCode;
    String srcIBAN;
    String srcName;
    String status;
    String traceNo;

    public TransactionRecord toModel() {
        TransactionRecord transactionRecord = new TransactionRecord();
        // The slots do not follow the field names: amount goes to date, dateTime to description
        // and chargeAmount to code, so anyone reading the record has to go by this mapping rather
        // than by the setter names.
        transactionRecord.setDate(amount);
        transactionRecord.setTime(srcBankCode);
        transactionRecord.setAmount(srcIBAN);
        transactionRecord.setCurrency(srcName);
        transactionRecord.setStatus(destBankCode);
        transactionRecord.setBranch(destIBAN);
        transactionRecord.setOwner(destName);
        transactionRecord.setTrackingNumber(traceNo);
        transactionRecord.setDescription(dateTime);
        transactionRecord.setTitle(paymentId);
        transactionRecord.setType(status);
        transactionRecord.setSubject(rejectionReason);
        transactionRecord.setCode(chargeAmount);
        transactionRecord.setNote(srcAccountNo);
        transactionRecord.setChannel(babat);
        transactionRecord.setDestination(slogan);
        return transactionRecord;
    }
}
