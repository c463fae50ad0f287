/*
 * Wraps one text string in a serializable bean; it is null until set.
 */
package app.model;

import java.io.Serializable;

public class Memo implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
