/*
 * Holds a person's first, middle, last and nick names plus a verified flag. The names start null
 * and verified starts false. Setters store values as given, so an unset middle or nick name reads
 * back as null rather than empty.
 */
package app.model;

import java.io.Serializable;

public class PersonName implements Serializable {

    private String firstName;
    private String lastName;
    private String middleName;
    private String nickName;
    private boolean verified;

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
