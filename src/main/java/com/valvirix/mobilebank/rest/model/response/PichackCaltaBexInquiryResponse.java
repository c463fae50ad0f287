/*
 * Copies a cheque inquiry reply field by field into PaymentDetails2 and rebuilds the holder list
 * as PersonalIdInfo entries. Strings, including amount and due date, are passed unparsed. The int
 * status fields stay 0 when the reply did not set them.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.PaymentDetails2;
import app.model.PersonalIdInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.ArrayList;
import java.util.List;

public class PichackCaltaBexInquiryResponse extends AbstractResponse implements
        IModelConverter<PaymentDetails2> {

    /**
     * Belnotix id
     */
    private String belnotixID;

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
     * Give back flag
     */
    private int giveBack;

    private String curTransferDescription;

    private String curTransferReason;

    /**
     * Holders info
     */
    private List<QuavodexTransferHolderResponse> holders;

    @Override
    public PaymentDetails2 toModel() {
        PaymentDetails2 paymentDetails2 = new PaymentDetails2();
        paymentDetails2.setBelnotixId(belnotixID);
        paymentDetails2.setSerialNo(serialNo);
        paymentDetails2.setSeriesNo(seriesNo);
        paymentDetails2.setFromIban(fromIBAN);
        paymentDetails2.setAmount(amount);
        paymentDetails2.setDueDate(dueDate);
        paymentDetails2.setDescription(description);
        paymentDetails2.setReason(reason);
        paymentDetails2.setBankCode(bankCode);
        paymentDetails2.setBranchCode(branchCode);
        paymentDetails2.setCurrency(currency);
        // The type, media, status, guarantee, block, locked and give-back codes are passed through
        // as raw ints, with no enum lookup here.
        paymentDetails2.setChequeType(chequeType);
        paymentDetails2.setChequeMedia(chequeMedia);
        paymentDetails2.setChequeStatus(chequeStatus);
        paymentDetails2.setGuaranteeStatus(guaranteeStatus);
        paymentDetails2.setBlockStatus(blockStatus);
        paymentDetails2.setLocked(locked);
        paymentDetails2.setGiveBack(giveBack);
        paymentDetails2.setCurTransferDescription(curTransferDescription);
        paymentDetails2.setCurTransferReason(curTransferReason);

        // A null holders list still yields an empty list rather than null, so the model's personal
        // id infos are always set to a list.
        List<PersonalIdInfo> holders = new ArrayList<>();
        if (this.holders != null) {
            for (QuavodexTransferHolderResponse holderInfo : this.holders) {
                PersonalIdInfo info = new PersonalIdInfo();
                info.setName(holderInfo.getName());
                // The holder fields map across slots: idCode becomes idNo, acceptTransfer becomes
                // personType, and lastActionDate becomes reference. For example, a holder with
                // acceptTransfer 1 gets a PersonalIdInfo whose personType is 1.
                info.setIdNo(holderInfo.getIdCode());
                info.setPersonType(holderInfo.getAcceptTransfer());
                info.setReference(holderInfo.getLastActionDate());
                holders.add(info);
            }
        }

        // The order of the personal id infos matches the order of holders in the reply.
        paymentDetails2.setPersonalIdInfos(holders);


        return paymentDetails2;
    }
}
