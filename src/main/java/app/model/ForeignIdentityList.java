/*
 * Serializable wrapper around a list of ForeignIdentity. The list is null until setItems and is
 * stored by reference.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class ForeignIdentityList implements Serializable {

    private List<ForeignIdentity> items;

    public List<ForeignIdentity> getItems() {
        return items;
    }

    public void setItems(List<ForeignIdentity> items) {
        this.items = items;
    }
}
