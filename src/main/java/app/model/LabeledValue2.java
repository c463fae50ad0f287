/*
 * Serializable record of a code, a label, a value, a hint and a TokenType kind, each with a getter
 * and a setter that store the argument unchanged; unset Strings and kind read as null.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.TokenType;

import java.io.Serializable;

public class LabeledValue2 implements Serializable {
    private String code;

    private String label;
    private String value;
    private String hint;

    /**
     * Typed as the TokenType enum rather than a String, so only that enum's constants or null can
     * be stored.
     */
    private TokenType kind;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }


    public String getHint() {
        return hint;
    }

    public TokenType getKind() {
        return kind;
    }

    public String getCode() {
        return code;
    }


    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setKind(TokenType kind) {
        this.kind = kind;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
