/*
 * Serializable code and description pair tagged with a category string.
 */
package app.model;

import java.io.Serializable;

public class CodeLabel implements Serializable {

    /**
     * Written by setCategory; getCode and getDescription do not include it.
     */
    private String category;
    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
