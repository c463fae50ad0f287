/*
 * Holds a person's name, surname, father's name, address, gender, birth place, nationality, birth
 * date and phone. Every one is a plain String with a getter and setter. The fields are
 * package-private, so classes in app.model can reach them directly. No format or allowed set is
 * enforced for gender, dates or phone. All start null.
 */
package app.model;

import java.io.Serializable;

public class PersonalInfo implements Serializable {

    String name;
    String surname;
    String fatherName;
    String address;
    String gender;
    String birthPlace;
    String nationality;
    String birthDate;
    String phone;

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSurname() {
        return surname;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getAddress() {
        return address;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getNationality() {
        return nationality;
    }
}
