/*
 * Describes a document with a header, title, footer, date, status text and a list of
 * ForeignIdentity items; fields are stored and returned as given.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class DocumentSummary implements Serializable {

    private String code;
    private String title;
    /**
     * remark, status, reference, signature and note have getters declared here but no setters.
     */
    private String remark;
    /**
     * Kept as a string, so no date format is checked or parsed.
     */
    private String date;
    private String status;
    private String reference;
    private String signature;
    private String footer;
    private String header;
    private String note;
    /**
     * The list reference is stored and returned as is, so a caller that changes the returned list
     * changes this object's items; it is null until setItems is called.
     */
    private List<ForeignIdentity> items;

    public String getDate() {
        return date;
    }

    public String getFooter() {
        return footer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<ForeignIdentity> items) {
        this.items = items;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public String getReference() {
        return reference;
    }

    public String getRemark() {
        return remark;
    }

    public String getSignature() {
        return signature;
    }

    public List<ForeignIdentity> getItems() {
        return items;
    }

    public String getHeader() {
        return header;
    }

    public String getCode() {
        return code;
    }
}
