/*
 * Gathers the details of a Quavodex request in one Serializable object: cheque number, bank name
 * and branch code, the person's name, national id, phone, address, email and postal code, sheet,
 * page and count numbers, a status, a reference, a signer list and free text. Each field has a
 * getter and a setter that store values unchanged. A new object has null Strings and signer list,
 * zero in every int field and an empty notes string.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;

import java.io.Serializable;
import java.util.List;

public class QuavodexRequestDetails implements Serializable {
    private String chequeNumber;
    private String bankName;
    private String branchCode;
    private String fullName;
    private String nationalId;
    private String phone;
    private String address;
    private String email;
    private String postalCode;
    /**
     * The ints default to 0 when never set, so a caller cannot tell an unset count from a real
     * zero.
     */
    private int totalSheets;
    private int pageCount;
    /**
     * Stored as a raw int code; nothing here maps it to a label or limits its range.
     */
    private int status;
    private String reference;
    /**
     * setSigners keeps the caller's list reference, so later changes to that list are seen through
     * getSigners.
     */
    private List<QuavodexOwnerReceiverSigner> signers;
    private int rank;
    private int count;
    private String description;
    /**
     * Starts as an empty string, unlike the other Strings, so getNotes returns non-null until
     * setNotes is given null.
     */
    private String notes = "";


    public void setStatus(int status) {
        this.status = status;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDescription() {
        return description;
    }

    public List<QuavodexOwnerReceiverSigner> getSigners() {
        return signers;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public void setSigners(List<QuavodexOwnerReceiverSigner> signers) {
        this.signers = signers;
    }

    public String getBankName() {
        return bankName;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getEmail() {
        return email;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getCount() {
        return count;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setTotalSheets(int totalSheets) {
        this.totalSheets = totalSheets;
    }

    public int getRank() {
        return rank;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public int getTotalSheets() {
        return totalSheets;
    }

    public String getReference() {
        return reference;
    }

    public int getStatus() {
        return status;
    }
}
