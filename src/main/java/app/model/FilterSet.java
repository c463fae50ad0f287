/*
 * Pairs a named filter with a list of string items in a serializable bean; the list is kept by
 * reference, so later changes a caller makes to it show up here.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class FilterSet implements Serializable {
    private String filter;
    private String name;
    private List<String> items;

    public List<String> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getFilter() {
        return filter;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
