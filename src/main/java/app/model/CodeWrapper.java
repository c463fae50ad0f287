/*
 * Wraps a single code string in a serializable object; the value starts null.
 */
package app.model;

import java.io.Serializable;

public class CodeWrapper implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
