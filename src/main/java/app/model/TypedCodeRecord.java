/*
 * Serializable record of a name, number, code and TokenType behind private fields read through
 * getters; name, number and code have setters that store values unchanged, and all four fields
 * start as null.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.TokenType;

import java.io.Serializable;

public class TypedCodeRecord implements Serializable {
    private String name;
    private String number;
    private String code;
    private TokenType type;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public TokenType getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
