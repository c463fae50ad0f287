/*
 * Menu entry for a section header; getEntryType returns 1, distinguishing it from MenuItem2's 2.
 */
package app.menu;

public class SectionHeaderItem implements MenuEntry {
    private int type;

    public SectionHeaderItem (int type) {
        setType(type);
    }

    private void setType(int type) {
        this.type = type;
    }

    @Override
    public int getEntryType() {
        return 1;
    }
}
