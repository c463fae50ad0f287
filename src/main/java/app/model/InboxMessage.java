/*
 * Serializable inbox entry with a title, sender, content, date and an int priority. A
 * three-argument constructor fills the title, date and sender, and setters cover every field.
 */
package app.model;

import java.io.Serializable;

public class InboxMessage implements Serializable {

    /**
     * A primitive int, so it reads 0 until setPriority runs, and 0 cannot be told apart from a
     * priority set to zero.
     */
    private int priority;
    private String title;
    private String sender;
    private String content;
    private String date;

    /**
     * Leaves every string null and the priority at 0.
     */
    public InboxMessage() {
    }

    /**
     * The parameters come in the order title, date, sender, which differs from the field order.
     * Content stays null and priority stays 0.
     */
    public InboxMessage(String title, String date, String sender) {
        this.title = title;
        this.date = date;
        this.sender = sender;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
