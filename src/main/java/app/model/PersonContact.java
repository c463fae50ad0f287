/*
 * Holds a person's names, national id, email and an array of phone numbers.
 */
package app.model;

import java.io.Serializable;

public class PersonContact implements Serializable {
    /**
     * The fields are package-private, so classes in app.model can reach them without the
     * accessors.
     */
    String[] phones;
    String firstName;
    String lastName;
    String nationalId;
    String email;

    /**
     * Stores the array itself, so later changes to the caller's array appear through getPhones,
     * which returns that same array.
     */
    public void setPhones(String[] phones) {
        this.phones = phones;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getEmail() {
        return email;
    }

    public String[] getPhones() {
        return phones;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
