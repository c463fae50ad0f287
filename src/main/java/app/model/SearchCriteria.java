/*
 * Carries a search keyword with an offset and a page size for paged lookups; the ints start at
 * zero and are stored as given, so nothing rejects negative or zero values.
 */
package app.model;

import java.io.Serializable;

public class SearchCriteria implements Serializable {

    private String keyword;
    private int offset;
    private int pageSize;

    public String getKeyword() {
        return this.keyword;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
