/*
 * Holds a user's account and contact data, a role, a secret string, a referral code and a locked
 * flag. Every method is a plain accessor that stores or returns a field unchanged, so nothing here
 * checks formats or keeps fields consistent with each other.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.TokenType;

import java.io.Serializable;

public class UserProfile implements Serializable {

    /**
     * userId, username and nickname are three separate strings; setting one does not fill the
     * others.
     */
    private String userId;
    private String username;
    private String nickname;
    /**
     * mobile and phone are independent fields with separate accessors.
     */
    private String mobile;
    private String phone;
    private String email;
    private String address;
    private String city;
    /**
     * Stored as text so leading zeros survive, and no format is checked.
     */
    private String postcode;
    private String country;
    /**
     * company and department are free text with no link between them.
     */
    private String company;
    private String department;
    /**
     * Kept as a plain String, and getSecret returns the same instance that setSecret stored.
     */
    private String secret;
    private String referralCode;
    /**
     * Typed as TokenType and null until setRole is called.
     */
    private TokenType role;
    /**
     * The explicit false matches the Java default, and setLocked is the only method in this class
     * that changes it.
     */
    private boolean locked = false;

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole(TokenType role) {
        this.role = role;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getCountry() {
        return country;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public TokenType getRole() {
        return role;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getNickname() {
        return nickname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSecret() {
        return secret;
    }

    public String getUserId() {
        return userId;
    }

    public String getDepartment() {
        return department;
    }
}
