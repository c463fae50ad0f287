/*
 * Converts one transaction history entry into a TransferRecord, mostly by placing each reply field
 * into a fixed model slot whose name differs from the field. It also derives a few values. The
 * transaction type comes from command and ftType, and the transfer, bill and operator types are
 * set only when their conditions hold. The sequence key is built from the log date and time. The
 * instant flag comes from topup, and the account name falls back to "-".
 */
package com.valvirix.mobilebank.rest.model.response;

import android.text.TextUtils;

import app.model.TransferRecord;

import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.OperatorType;
import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class TransactionRespParams extends AbstractResponse implements
        IModelConverter<TransferRecord> {

    /**
     * Transaction command code
     */
    private String command;

    /**
     * Transaction id
     */
    private String id;

    /**
     * Mobile no
     */
    private String mobileNo;

    /**
     * Transfer type code
     */
    private String ftType;

    /**
     * Amount
     */
    private String amount;

    /**
     * Bill type code
     */
    private String billType;

    /**
     * Bill id
     */
    private String billId;

    /**
     * Sim card Type Code
     */
    private String simType;

    /**
     * Charge amount
     */
    private String chargeAmount;

    /**
     * Charge pin
     */
    private String chargePin;

    /**
     * Charge serial no
     */
    private String chargeSerialNo;

    /**
     * Payment id
     */
    private String paymentId;

    /**
     * Transaction log date
     */
    private String logDate;

    /**
     * Transaction log time
     */
    private String logTime;

    /**
     * Babat
     */
    private String babat;

    /**
     * Description or id
     */
    private String descriptionOrId;

    /**
     * Batch id
     */
   	private String batchId;

    /**
     * Destination
     */
    private String dest;

    /**
     * Source
     */
    private String src;

    /**
     * Destination name
     */
    private String destName;

    /**
     * Source name
     */
    private String srcName;

    /**
     * Slogan
     */
    private String slogan;

    /**
     * Transaction status
     */
    private String status;

    /**
     * Top up flag
     */
    private String topup;

    /**
     * Transaction trace number
     */
    private String traceNo;

    /**
     * Login name
     */
    private String loginName;

    /**
     * Mobile to charge
     */
    private String motileToCharge;

    /**
     * Message gateway
     */
    private String msgGateway;

    /**
     * Payment token
     */
    private String paymentToken;

    /**
     * Rejection reason
     */
    private String rejectionReason;

    /**
     * Insurance id
     */
    private String insuranceId;

    /**
     * Service name
     */
    private String serviceName;

    /**
     * Organization name
     */
    private String organizationName;

    @Override
    public TransferRecord toModel() {

        TransferRecord transferRecord = new TransferRecord();
        // The slots are reused, so for example the mobile number is read back through getBankCode
        // and the amount through getNote.
        transferRecord.setBankCode(mobileNo);
        transferRecord.setTransactionId(id);
        transferRecord.setNote(amount);
        transferRecord.setOriginalAmount(ftType);
        // The recurrence slot holds the TransactionType that both command and ftType decide. Only
        // a TRANSFER result goes on to resolve a TransferType from ftType.
        transferRecord.setRecurrence(TransactionType.getTransactionTypeByCode(command, ftType));
        if (transferRecord.getRecurrence().equals(TransactionType.TRANSFER)) {
            transferRecord.setTransferType(TransferType.getTransferTypeByFtType(ftType));
        }

        // command must be non-null here. Bill type and bill id are recorded only when command
        // contains the BILL code, and the bill type only when it is non-empty.
        if (command.contains(TransactionType.BILL.getCode())) {
            if (!TextUtils.isEmpty(billType)) {
                transferRecord.setKind(BillType.getBillTypeByCode(billType));
            }
            transferRecord.setCreationDate(billId);
        }

        // The operator type is looked up only for a non-null, non-empty simType. Otherwise feeType
        // is left unset.
        if (!TextUtils.isEmpty(simType)) {
            transferRecord.setFeeType(OperatorType.getOperatorTypeByCode(simType));
        }

        transferRecord.setEndDate(chargePin);
        transferRecord.setStartDate(chargeSerialNo);
        transferRecord.setSourceIban(logDate);
        transferRecord.setDestinationIban(logTime);
        // A missing or empty logTime is replaced by six zeros. For a logTime of six characters,
        // this keeps every sequence at the length of logDate plus six, so entries without a time
        // order as the start of their day.
        transferRecord.setSequence(logDate + (TextUtils.isEmpty(logTime) ? "000000" : logTime));
        transferRecord.setStatusText(loginName);
        transferRecord.setExpiryDate(motileToCharge);
        transferRecord.setFee(msgGateway);
        transferRecord.setDestinationName(dest);
        transferRecord.setPhoneNumber(destName);
        transferRecord.setMemo(srcName);
        transferRecord.setSourceName(src);
        transferRecord.setLastUpdate(paymentId);
        // Only the string "1", matched case-insensitively, marks the record as instant. A null or
        // any other value gives false.
        transferRecord.setInstant(topup != null && topup.equalsIgnoreCase("1"));
        transferRecord.setMessage(traceNo);
        transferRecord.setDescription(insuranceId);
        transferRecord.setValueDate(organizationName);
        transferRecord.setReference(serviceName);
        transferRecord.setBankName(paymentToken);
        transferRecord.setBeneficiaryName(batchId);
        transferRecord.setAmount(babat);
        // A null or empty descriptionOrId becomes "-", so the account name slot is never empty.
        transferRecord.setAccountName(descriptionOrId != null && !descriptionOrId.equals("") ? descriptionOrId : "-");
        transferRecord.setCurrency(slogan);
        transferRecord.setComment(status);
        transferRecord.setPayerName(rejectionReason);
        transferRecord.setPayeeName(chargeAmount);
        return transferRecord;
    }
}
