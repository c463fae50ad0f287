/*
 * Holds a person type, id number, reference, name and id type, and maps an id type to a string
 * resource for its label. getIdTypeLabelResource uses its parameter, not the idType field, so
 * callers choose which value to look up.
 */
package app.model;

import com.valvirix.tosenew.R;

import java.io.Serializable;

public class PersonalIdInfo implements Serializable {

    private int personType;
    private String idNo;
    private String reference;
    private String name;
    private int idType;

    public void setName(String name) {
        this.name = name;
    }

    public int getPersonType() {
        return personType;
    }

    public String getIdNo() {
        return idNo;
    }

    public int getIdType() {
        return idType;
    }

    public String getReference() {
        return reference;
    }

    public String getName() {
        return name;
    }

    /**
     * Example: 2 gives cheque_receiver_impersonal_id, 3 gives the personal foreigners label and 4
     * the impersonal foreigners label. 0, 1 and any other value, such as -1 or 7, fall to
     * cheque_receiver_personal_id.
     */
    public int getIdTypeLabelResource(int idType) {
        switch (idType) {
            case 0:
            case 1:
            default:
                return R.string.cheque_receiver_personal_id;
            case 2:
                return R.string.cheque_receiver_impersonal_id;
            case 3:
                return R.string.cheque_receiver_personal_foreigners_id;
            case 4:
                return R.string.cheque_receiver_impersonal_foreigners_id;
        }
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
