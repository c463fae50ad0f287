/*
 * Pairs a String id with a list of ForeignIdentity items; setItems keeps the given list reference,
 * so later changes to that list show through getItems.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class ItemGroup implements Serializable {

    private String id;
    private List<ForeignIdentity> items;

    public List<ForeignIdentity> getItems() {
        return items;
    }

    public String getId() {
        return id;
    }

    public void setItems(List<ForeignIdentity> items) {
        this.items = items;
    }

    public void setId(String id) {
        this.id = id;
    }
}
