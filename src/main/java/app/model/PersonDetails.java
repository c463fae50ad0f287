/*
 * Holds a person's first and last name, national code, phone, email and birth date as strings.
 * Each has a getter and setter. The fields are package-private, so classes in app.model can also
 * access them directly. No format is checked for the birth date, phone or email.
 */
package app.model;

import java.io.Serializable;

public class PersonDetails implements Serializable {

    String firstName;
    String lastName;
    String nationalCode;
    String phone;
    String email;
    String birthDate;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }
}
