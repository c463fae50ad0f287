/*
 * Holds a customer's identity, contact and status data, with an optional request id given at
 * construction. The other fields are filled through setters, and the three status flags are
 * independent booleans that nothing in the class reconciles, so an instance can be active and
 * blocked at the same time.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.TokenType;

import java.io.Serializable;

public class CustomerDetails implements Serializable {
    private String requestId;
    private String firstName;
    private String lastName;
    /**
     * Kept apart from firstName and lastName and not built from them, so setting both names leaves
     * customerName null until it is set itself.
     */
    private String customerName;
    /**
     * Typed as TokenType and null until setKycLevel is called.
     */
    private TokenType kycLevel;
    private String bankCode;
    private String branchName;
    /**
     * Stored as given, with no length or digit check.
     */
    private String nationalCode;
    /**
     * mobileNo and phone are two separate fields with their own accessors.
     */
    private String mobileNo;
    private String address;
    private String postalCode;
    private String city;
    private String occupation;
    /**
     * Not validated as an email address.
     */
    private String email;
    private String phone;
    /**
     * active has no initializer but still defaults to false as a Java boolean field, the same as
     * verified and blocked.
     */
    private boolean active;
    private boolean verified = false;
    private boolean blocked = false;

    /**
     * Leaves every reference field null and all three flags false.
     */
    public CustomerDetails() {
    }

    /**
     * Sets only requestId; every other field starts as with the no-argument constructor, and
     * setRequestId can replace the id later.
     */
    public CustomerDetails(String requestId) {
        this.requestId = requestId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getAddress() {
        return address;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public boolean isActive() {
        return active;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setKycLevel(TokenType kycLevel) {
        this.kycLevel = kycLevel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCity() {
        return city;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getEmail() {
        return email;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
