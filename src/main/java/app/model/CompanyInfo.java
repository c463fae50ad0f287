/*
 * Carries a company's code, name, street, city, phone, fax and website as private Strings, each
 * with a getter and a setter that store the value as given. Nothing is validated or defaulted, so
 * any field never set reads as null, and being Serializable the whole object can be passed in a
 * Bundle or Intent extra.
 */
package app.model;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    private String code;
    private String name;
    private String street;
    private String city;
    private String phone;
    private String fax;
    private String website;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCode() {
        return code;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getFax() {
        return fax;
    }

    public String getStreet() {
        return street;
    }

    public String getWebsite() {
        return website;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
