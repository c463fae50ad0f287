/*
 * Converts an issuer-side cheque inquiry reply into a QuavodexReceiverResponse. Most fields map
 * one to one. Two are remapped: issueDate lands in trackingCode, and the receiver list is rebuilt
 * as new QuavodexReceiverSignerRespParam objects. Amount, due date and issue date stay as unparsed
 * strings. The int status fields default to 0 when absent.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.QuavodexReceiverResponse;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Issuer-side cheque inquiry reply, converted into QuavodexReceiverResponse.
 */
public class QuavodexIssuerInquiryResponse extends AbstractResponse implements
        IModelConverter<QuavodexReceiverResponse> {

    /**
     * Belnotix id
     */
    private String belnotixId;

    /**
     * Serial no
     */
    private String serialNo;

    /**
     * Series no
     */
    private String seriesNo;

    /**
     * Source IBAN
     */
    private String fromIBAN;

    /**
     * Amount
     */
    private String amount;

    /**
     * Due date
     */
    private String dueDate;

    /**
     * Description
     */
    private String description;

    /**
     * Reason
     */
    private String reason;

    /**
     * Bank code
     */
    private String bankCode;

    private String branchCode;

    /**
     * Quavodex currency
     */
    private String currency;

    /**
     * Pichack type
     */
    private int chequeType;

    /**
     * Pichack media
     */
    private int chequeMedia;

    private int chequeStatus;

    /**
     * Pichack guarantee status
     */
    private int guaranteeStatus;

    /**
     * Block status of pichack
     */
    private int blockStatus;

    /**
     * Locked flag
     */
    private int locked;

    /**
     * Issue date
     */
    private String issueDate;

    /**
     * Receivers info
     */
    private List<QuavodexReceiverSignerRespParam> receivers;

    @Override
    public QuavodexReceiverResponse toModel() {
        QuavodexReceiverResponse quavodexReceiverResponse = new QuavodexReceiverResponse();
        // belnotixId is stored as the model's quavodexId.
        quavodexReceiverResponse.setQuavodexId(belnotixId);
        quavodexReceiverResponse.setSerialNo(serialNo);
        quavodexReceiverResponse.setSeriesNo(seriesNo);
        quavodexReceiverResponse.setFromIban(fromIBAN);
        quavodexReceiverResponse.setAmount(amount);
        quavodexReceiverResponse.setDueDate(dueDate);
        quavodexReceiverResponse.setDescription(description);
        quavodexReceiverResponse.setReason(reason);
        quavodexReceiverResponse.setBankCode(bankCode);
        quavodexReceiverResponse.setBranchCode(branchCode);
        quavodexReceiverResponse.setCurrency(currency);
        // These status codes are copied as plain ints, with no translation to enums.
        quavodexReceiverResponse.setChequeType(chequeType);
        quavodexReceiverResponse.setChequeMedia(chequeMedia);
        quavodexReceiverResponse.setChequeStatus(chequeStatus);
        quavodexReceiverResponse.setGuaranteeStatus(guaranteeStatus);
        quavodexReceiverResponse.setBlockStatus(blockStatus);
        quavodexReceiverResponse.setLocked(locked);
        // The model has no issue-date slot used here, so the issue date is carried in
        // trackingCode. Readers of the model must look there for it.
        quavodexReceiverResponse.setTrackingCode(issueDate);
        // The copies are new objects, so later changes to the returned receiver entries do not
        // touch this response's own entries.
        List<QuavodexReceiverSignerRespParam> receivers = new ArrayList<>();
        // A null receivers list gives an empty receiver list in the model, not null.
        if (this.receivers != null) {
            for (QuavodexReceiverSignerRespParam receiver : this.receivers) {
                // A new signer starts with the class defaults for idType and shahabId. All four
                // setters then overwrite them with the source entry's values, so the source's own
                // values are the ones that survive.
                QuavodexReceiverSignerRespParam pichackReceiverSigner = new QuavodexReceiverSignerRespParam();
                pichackReceiverSigner.setName(receiver.getName());
                pichackReceiverSigner.setIdCode(receiver.getIdCode());
                pichackReceiverSigner.setIdType(receiver.getIdType());
                pichackReceiverSigner.setShahabId(receiver.getShahabId());
                receivers.add(pichackReceiverSigner);
            }
        }

        quavodexReceiverResponse.setReceivers(receivers);


        return quavodexReceiverResponse;
    }
}
