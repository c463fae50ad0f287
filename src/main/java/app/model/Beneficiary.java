/*
 * Describes a transfer beneficiary with twelve string fields covering identifiers, card and IBAN
 * data, bank and branch, status and name. Each field has a matching getter and setter that store
 * and return the value unchanged, and an unset field reads back as null.
 */
package app.model;

import java.io.Serializable;

public class Beneficiary implements Serializable {
    /**
     * customerId, beneficiaryId, beneficiaryClientId and bankId are separate fields; nothing in
     * the class derives one from another or checks that they agree.
     */
    private String customerId;
    /**
     * cardId and cardNo are independent, so setting one leaves the other unchanged.
     */
    private String cardId;
    private String iban;
    private String bankName;
    private String branch;
    /**
     * Free text; no fixed set of values is enforced here.
     */
    private String status;
    private String bankId;
    private String beneficiaryId;
    private String beneficiaryClientId;
    /**
     * Held as a plain String and returned exactly as set, with no masking.
     */
    private String sourceCardToken;
    private String cardNo;
    private String name;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIban() {
        return iban;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getStatus() {
        return status;
    }

    public String getBranch() {
        return branch;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getBeneficiaryClientId() {
        return beneficiaryClientId;
    }

    public void setBeneficiaryClientId(String beneficiaryClientId) {
        this.beneficiaryClientId = beneficiaryClientId;
    }

    public String getSourceCardToken() {
        return sourceCardToken;
    }

    public void setSourceCardToken(String sourceCardToken) {
        this.sourceCardToken = sourceCardToken;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
