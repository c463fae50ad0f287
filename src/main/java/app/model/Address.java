/*
 * Mutable holder for an address's postal and contact fields. Each field is a String with a
 * matching getter and setter, and no validation or formatting is applied. All fields start null.
 * ExtendedAddress builds on this class; because it is Serializable, these fields are written along
 * with a subclass's own state.
 */
package app.model;

import java.io.Serializable;

public class Address implements Serializable {

    /**
     * Field named address, read back through getAddress.
     */
    private String address;
    private String district;
    private String country;
    private String province;
    private String city;
    private String postalCode;
    private String email;
    private String fax;
    private String mobile;

    /**
     * Setters store values exactly as given, so null and empty strings are kept apart and neither
     * is replaced.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry() {
        return country;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getFax() {
        return fax;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
