/*
 * Holds four string lists named first to fourth. The constructor starts each one empty, and
 * setters can swap any of them for another list. isEmpty reports whether the first, third and
 * fourth lists all have no entries.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class MessageLists {
    private List<String> first;
    private List<String> third;
    private List<String> fourth;

    public List<String> getFirst() {
        return first;
    }

    private List<String> second;

    public List<String> getSecond() {
        return second;
    }

    public List<String> getThird() {
        return third;
    }

    public List<String> getFourth() {
        return fourth;
    }

    /**
     * Creating all four lists here means the getters return a usable list, and isEmpty is true
     * straight after construction.
     */
    public MessageLists() {
        first = new ArrayList<>();
        third = new ArrayList<>();
        fourth = new ArrayList<>();
        second = new ArrayList<>();
    }

    /**
     * Calls size() on each list it checks, so a null passed to setFirst, setThird or setFourth
     * makes this throw NullPointerException.
     */
    public boolean isEmpty() {
        return first.size() == 0 && third.size() == 0 && fourth.size() == 0;
    }

    /**
     * Stores the caller's list itself, not a copy, so outside changes to it affect later results.
     */
    public void setFirst(List<String> first) {
        this.first = first;
    }

    public void setSecond(List<String> second) {
        this.second = second;
    }

    public void setThird(List<String> third) {
        this.third = third;
    }

    public void setFourth(List<String> fourth) {
        this.fourth = fourth;
    }
}
