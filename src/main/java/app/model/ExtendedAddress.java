/*
 * Adds a PO box and a website to Address. poBox has a getter and setter; website has only a
 * setter.
 */
package app.model;

public class ExtendedAddress extends Address {

    private String poBox;
    private String website;

    public String getPoBox() {
        return poBox;
    }

    public void setPoBox(String poBox) {
        this.poBox = poBox;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
