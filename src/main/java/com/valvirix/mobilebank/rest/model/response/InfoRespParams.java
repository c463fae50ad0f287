/*
 * Turns an info response into TransferDetails. Its string fields are copied into the model's
 * slots, the nested user info is converted through its own toModel, and three lists of
 * TransferDescriptionResponse are handed to the model.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.TransferDetails;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.List;

public class InfoRespParams extends AbstractResponse implements IModelConverter<TransferDetails> {

    private String bank;
    private String date;
    private String st;
    private String time;
    private String bin;
    private String clientLatestVersion;
    private String clientLatestVersionLink;
    /**
     * Nested response that toModel converts separately; it can be absent, and toModel allows for
     * that.
     */
    private UserInfoRespParams userInfo;

    private List<TransferDescriptionResponse> babatList;

    private List<TransferDescriptionResponse> quavodexBabatList;
    private List<TransferDescriptionResponse> englishQuavodexBabatList;
    private String reasonMandatoryValue;
    private String reasonMandatoryMidevexValue;

    public TransferDetails toModel() {
        TransferDetails transferDetails = new TransferDetails();
        transferDetails.setBankName(bank);
        transferDetails.setBankCode(date);
        transferDetails.setAccountNumber(time);
        transferDetails.setBranchName(bin);
        transferDetails.setIban(clientLatestVersion);
        transferDetails.setCurrency(st);
        // Skipped when userInfo is null, so a response without user info leaves the model's
        // account unset instead of failing on a call on null.
        if (userInfo != null) {
            transferDetails.setAccount(userInfo.toModel());
        }
        transferDetails.setTransferId(clientLatestVersionLink);
        // babatList, quavodexBabatList and englishQuavodexBabatList go to the descriptions,
        // scheduled transfers and recent transfers, in that order.
        transferDetails.setTransferDescriptions(babatList);
        transferDetails.setScheduledTransfers(quavodexBabatList);
        transferDetails.setRecentTransfers(englishQuavodexBabatList);
        transferDetails.setPurpose(reasonMandatoryValue);
        transferDetails.setComment(reasonMandatoryMidevexValue);

        return transferDetails;
    }
}
