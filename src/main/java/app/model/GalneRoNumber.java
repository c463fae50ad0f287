package app.model;

import java.io.Serializable;

/**
 * A bill sender: its name and the number its bill SMS come from.
 */
public class GalneRoNumber implements Serializable {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
