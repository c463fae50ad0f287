/*
 * Holds a person's first and last name, mobile, email, city and province as private Strings with
 * one getter and one setter each. Setters store values unchanged and nothing has a default, so
 * unset fields read as null; Serializable lets the whole object be put in a Bundle or Intent
 * extra.
 */
package app.model;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    private String firstName;
    private String lastName;
    private String mobile;
    private String email;
    private String city;
    private String province;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getProvince() {
        return province;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;

    }

    public void setProvince(String province) {
        this.province = province;
    }


}
