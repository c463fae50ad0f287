/*
 * Holds the outcome of an operation: a count, status, code, description and comment. comment
 * starts as "", so getComment never returns null unless setComment(null) is called. count starts
 * at 0, and the other strings start null.
 */
package app.model;

import java.io.Serializable;

public class ProcessResult implements Serializable {

    private int count;
    private String status;
    private String code;
    private String description;
    /**
     * Empty-string default, unlike the other string fields.
     */
    private String comment = "";


    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
