/*
 * Holds a rel and href pair alongside a list of Link entries as a serializable bean; getters
 * return what the setters stored, and setLinks keeps the caller's list reference rather than a
 * copy.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.response.Link;

import java.io.Serializable;
import java.util.List;

public class LinkCollection implements Serializable {

    private String rel;
    private String href;
    private List<Link> links;

    public List<Link> getLinks() {
        return links;
    }

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }


}
